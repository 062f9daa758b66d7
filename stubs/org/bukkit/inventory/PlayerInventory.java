// Stand-in for Bukkit's PlayerInventory: 36 slots; armour is boots, leggings, chestplate, helmet.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory {
    private ItemStack[] contents = new ItemStack[36];
    private final ItemStack[] armor = new ItemStack[4];

    public ItemStack[] getContents() {
        return contents.clone();
    }

    public void setContents(ItemStack[] items) {
        contents = Arrays.copyOf(items, 36);
    }

    public void clear() {
        Arrays.fill(contents, null);
    }

    /**
     * Unlike Bukkit, which merges into matching stacks and returns leftovers, each item takes the
     * first empty slot or is silently dropped.
     */
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            int slot = Arrays.asList(contents).indexOf(null);
            if (slot >= 0) {
                contents[slot] = item;
            }
        }
    }

    public void setItem(int slot, ItemStack item) {
        contents[slot] = item;
    }

    public ItemStack[] getArmorContents() {
        return armor.clone();
    }

    public void setArmorContents(ItemStack[] items) {
        for (int i = 0; i < 4; i++) {
            armor[i] = items == null ? null : items[i];
        }
    }

    public void setBoots(ItemStack boots) {
        armor[0] = boots;
    }

    public void setLeggings(ItemStack leggings) {
        armor[1] = leggings;
    }

    public void setChestplate(ItemStack chestplate) {
        armor[2] = chestplate;
    }

    public void setHelmet(ItemStack helmet) {
        armor[3] = helmet;
    }
}
