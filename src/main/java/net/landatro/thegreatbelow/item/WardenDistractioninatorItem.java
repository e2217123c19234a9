/*
 * A BlockItem subclass that hands its block and properties straight to BlockItem and overrides
 * nothing.
 */
package net.landatro.thegreatbelow.item;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;

/**
 * Places the warden distractioninator.
 */
public class WardenDistractioninatorItem extends BlockItem {
    public WardenDistractioninatorItem(Block block, Properties properties) {
        super(block, properties);
    }
}
