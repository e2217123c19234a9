// Stand-in for Minecraft 1.20.1's PathfinderMob; constructible as a plain 20-health mob.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class PathfinderMob extends Mob {
    public PathfinderMob(Level level) { this(level, 0.6F, 1.8F, 20.0F); }

    protected PathfinderMob(Level level, float width, float height, float maxHealth) { super(level, width, height, maxHealth); }
}
