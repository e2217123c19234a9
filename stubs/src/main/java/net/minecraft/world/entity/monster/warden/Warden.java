// Stand-in for Minecraft 1.20.1's Warden: a 500-health monster with no AI of its own.
package net.minecraft.world.entity.monster.warden;

import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class Warden extends Monster {
    public Warden(Level level) { super(level, 0.9F, 2.9F, 500.0F); }
}
