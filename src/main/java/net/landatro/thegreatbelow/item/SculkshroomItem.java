package net.landatro.thegreatbelow.item;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;

/**
 * The edible item of the sculkshroom block; the block is looked up when the item is made.
 */
public class SculkshroomItem extends BlockItem {
    /**
     * The block is fetched during construction, so this item can only be built once the block is
     * registered.
     */
    public SculkshroomItem(Supplier<Block> block, Properties properties) {
        super(block.get(), properties);
    }
}
