// Stand-in for Minecraft 1.20.1's AvoidEntityGoal: finds the nearest matching entity and runs
// straight away from it.
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    protected final PathfinderMob f_25015_;
    protected T toAvoid;
    private final Class<T> avoidClass;
    private final float maxDist;
    private final double walkSpeedModifier, sprintSpeedModifier;
    private final Predicate<LivingEntity> predicate;

    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, float maxDist, double walkSpeedModifier,
                           double sprintSpeedModifier, Predicate<LivingEntity> predicate) {
        this.f_25015_ = mob;
        this.avoidClass = avoidClass;
        this.maxDist = maxDist;
        this.walkSpeedModifier = walkSpeedModifier;
        this.sprintSpeedModifier = sprintSpeedModifier;
        this.predicate = predicate;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        // There is no line-of-sight check, unlike Minecraft's targeting conditions.
        toAvoid = f_25015_.m_9236_().m_45976_(avoidClass, f_25015_.m_20191_().m_82377_(maxDist, 3.0D, maxDist)).stream()
                .filter(predicate).min(Comparator.comparingDouble(f_25015_::m_20280_)).orElse(null);
        return toAvoid != null;
    }

    @Override
    public void m_8056_() {
        // The mob flees straight away by maxDist with no path check, where Minecraft picks a
        // random reachable spot.
        double dx = f_25015_.m_20185_() - toAvoid.m_20185_(), dz = f_25015_.m_20189_() - toAvoid.m_20189_();
        double length = Math.max(Math.sqrt(dx * dx + dz * dz), 1.0E-3);
        f_25015_.m_21573_().m_26519_(f_25015_.m_20185_() + dx / length * maxDist, f_25015_.m_20186_(),
                f_25015_.m_20189_() + dz / length * maxDist, walkSpeedModifier);
    }

    @Override
    public void m_8041_() { toAvoid = null; }

    @Override
    public void m_8037_() {
        if (toAvoid != null) f_25015_.m_21573_().setSpeedModifier(f_25015_.m_20280_(toAvoid) < 49.0D ? sprintSpeedModifier : walkSpeedModifier);
    }
}
