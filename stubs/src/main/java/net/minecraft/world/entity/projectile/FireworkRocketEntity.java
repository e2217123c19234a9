// Stand-in for Minecraft 1.20.1's FireworkRocketEntity: holds its stack; it does not fly.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class FireworkRocketEntity extends Entity {
    private final ItemStack item;

    public FireworkRocketEntity(Level level, double x, double y, double z, ItemStack stack) { this(level, stack, x, y, z, false); }

    /**
     * shotAtAngle is ignored, and no motion or lifetime is set.
     */
    public FireworkRocketEntity(Level level, ItemStack stack, double x, double y, double z, boolean shotAtAngle) {
        super(level, 0.25F, 0.25F);
        m_6034_(x, y, z);
        this.item = stack;
    }

    public ItemStack getItem() { return item; }
}
