// Stand-in for Minecraft 1.20.1's Mob: goals run on the server tick; navigation only records; the
// target is the brain's ATTACK_TARGET.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation();

    protected Mob(Level level, float width, float height, float maxHealth) { super(level, width, height, maxHealth); }

    public PathNavigation m_21573_() { return navigation; }

    public LivingEntity m_5448_() { return m_6274_().getMemory(MemoryModuleType.f_26372_).orElse(null); }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Picks goals each tick; Minecraft, every other tick.
        if (!m_9236_().f_46443_ && !isRemoved()) f_21345_.tick();
    }
}
