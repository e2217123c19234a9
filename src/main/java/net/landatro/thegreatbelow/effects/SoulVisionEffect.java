package net.landatro.thegreatbelow.effects;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

public class SoulVisionEffect extends MobEffect {

    /**
     * Shares the night vision colour, so both effects show the same particle tint.
     */
    public SoulVisionEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x88CCFF); // Same light blue color
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // This method is called every tick when the effect is active
        if (!entity.m_9236_().f_46443_ && entity instanceof ServerPlayer player) {
            // Force night vision to be applied server-side every tick, with 220 ticks left so it
            // never drops under the 200-tick point where the vanilla screen starts to flicker
            player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 220, 0, true, false));
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // Always apply the effect logic every tick to refresh night vision
        return true;
    }
}
