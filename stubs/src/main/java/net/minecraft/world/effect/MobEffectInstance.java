// Stand-in for Minecraft 1.20.1's MobEffectInstance: duration counts down by the tick.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration, amplifier;
    private boolean ambient, visible;

    public MobEffectInstance(MobEffect effect, int duration) { this(effect, duration, 0); }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true); }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this(effect, duration, amplifier, ambient, visible, visible);
    }

    /**
     * The showIcon flag is not stored.
     */
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
    }

    public MobEffect m_19544_() { return effect; }

    public int m_19557_() { return duration; }

    public int m_19564_() { return amplifier; }

    public boolean m_19571_() { return ambient; }

    public boolean m_19572_() { return visible; }

    /** A stronger or longer instance is taken with its ambient flag; a non-ambient one clears ambient either way, and visibility follows the newest. */
    public boolean update(MobEffectInstance other) {
        // A longer but weaker instance is dropped here, whereas Minecraft keeps it as a hidden
        // effect that resumes later.
        boolean taken = other.amplifier > amplifier || other.amplifier == amplifier && other.duration > duration;
        if (taken) {
            amplifier = other.amplifier;
            duration = other.duration;
        }
        if (taken || !other.ambient) ambient = other.ambient;
        visible = other.visible;
        return taken;
    }

    public boolean tick(LivingEntity entity) {
        if (duration > 0) {
            if (effect.m_6584_(duration, amplifier)) effect.m_6742_(entity, amplifier);
            duration--;
        }
        return duration > 0;
    }
}
