// Stand-in for Bukkit's BlockPlaceEvent.
package org.bukkit.event.block;

import org.bukkit.block.Block;

/**
 * Not cancellable, unlike Bukkit's.
 */
public class BlockPlaceEvent {
    private final Block block;

    public BlockPlaceEvent(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }
}
