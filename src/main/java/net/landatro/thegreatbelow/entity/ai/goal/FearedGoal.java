package net.landatro.thegreatbelow.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.player.Player;

/**
 * Flee goal that stops when its time runs out or the tracked player is gone.
 */
public class FearedGoal extends AvoidEntityGoal<Player> {
    private final Player player;
    private final int fearDuration;
    private int startTime;
    private boolean finished;

    public FearedGoal(PathfinderMob mob, Player player, int fearDuration) {
        // Flees players within 16 blocks whose main-hand item class is simply named
        // "SoulReaverAxe"; the speed is 1.5 walking and 3.2 sprinting.
        super(mob, Player.class, 16.0F, 1.5D, 3.2D,
                p -> p.m_21205_().m_41720_().getClass().getSimpleName().equals("SoulReaverAxe"));
        this.player = player;
        this.fearDuration = fearDuration;
    }


    @Override
    public void m_8056_() {
        super.m_8056_(); // Call the superclass m_8056_() to ensure correct path calculation setup
        // Start tick, used to time the fear duration.
        this.startTime = f_25015_.f_19797_;
    }

    @Override
    public boolean m_8045_() {
        // Continue running if mob is close to the player and fear duration hasn't elapsed
        return f_25015_.m_20280_(player) < 2048.0D && f_25015_.f_19797_ - startTime < fearDuration;
    }

    @Override
    public boolean m_8036_() {
        // Each fear instance runs only once.
        return !finished && super.m_8036_();
    }

    @Override
    public void m_8041_() {
        super.m_8041_();
        // The selector is iterating its goals here, so the goal can't remove itself; ModEvents
        // removes a finished one before the mob's next fear.
        finished = true;
    }

    public boolean isFinished() { return finished; }
}
