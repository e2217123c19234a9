// Stand-in for Minecraft 1.20.1's Warden: 500 health, its target is its brain's ATTACK_TARGET; no AI of its own.
package net.minecraft.world.entity.monster.warden;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class Warden extends Monster {
    public Warden(Level level) { super(level, 0.9F, 2.9F, 500.0F); }

    @Override
    public LivingEntity m_5448_() { return m_6274_().getMemory(MemoryModuleType.f_26372_).orElse(null); }
}
