// Stand-in for Minecraft 1.20.1's GoalSelector: stops what can't continue, starts what can be used,
// ticks what runs; each pass iterates the live goal set, as the host's does.
package net.minecraft.world.entity.ai.goal;

import java.util.LinkedHashSet;
import java.util.Set;

public class GoalSelector {
    private final Set<WrappedGoal> goals = new LinkedHashSet<>();

    public void m_25352_(int priority, Goal goal) { goals.add(new WrappedGoal(priority, goal)); }

    public Set<WrappedGoal> m_148105_() { return goals; }

    public void tick() {
        for (WrappedGoal wrapped : goals) {
            if (wrapped.isRunning() && !wrapped.m_26015_().m_8045_()) wrapped.stop();
        }
        // No flag locks or priority, unlike Minecraft.
        for (WrappedGoal wrapped : goals) {
            if (!wrapped.isRunning() && wrapped.m_26015_().m_8036_()) wrapped.start();
        }
        for (WrappedGoal wrapped : goals) {
            if (wrapped.isRunning()) wrapped.m_26015_().m_8037_();
        }
    }
}
