package net.landatro.thegreatbelow.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

/**
 * Marker effect with no behaviour of its own; other code can test whether an entity has it.
 */
public class ShhhEffect extends MobEffect {

    public ShhhEffect() {
        super(MobEffectCategory.BENEFICIAL, 0xAAAAAA); // Light grey color
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // No per-tick behaviour
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // This method determines if the effect should trigger effect actions each tick
        return true;
    }
}
