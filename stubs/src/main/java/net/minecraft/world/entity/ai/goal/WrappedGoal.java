// Stand-in for Minecraft 1.20.1's WrappedGoal.
package net.minecraft.world.entity.ai.goal;

public class WrappedGoal {
    private final Goal goal;
    private boolean running;

    /**
     * Priority is not stored, unlike Minecraft.
     */
    public WrappedGoal(int priority, Goal goal) {
        this.goal = goal;
    }

    public Goal m_26015_() { return goal; }

    public boolean isRunning() { return running; }

    public void start() {
        running = true;
        goal.m_8056_();
    }

    public void stop() {
        running = false;
        goal.m_8041_();
    }
}
