/*
 * Strips vanilla night vision from survival players in the thegreatbelow dimension unless one of
 * the mod's vision effects is active, and applies another effect for 400 ticks in its place. On
 * the first strip of each visit it also plays a warden ambient sound and applies Darkness. Two
 * per-player collections carry state across ticks: cooldowns limits stripping to once every 80
 * ticks, and warnedPlayers marks who has already had the sound and Darkness. Both are cleared for
 * a player who is ticked outside the dimension.
 */
package net.landatro.thegreatbelow.events;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.landatro.thegreatbelow.effects.ModEffects;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class DarknessConsumesYouMuahaha {

    /**
     * This is compared with the dimension key's string form, which joins namespace and path with a
     * colon.
     */
    private static final String DIMENSION_NAME = "thegreatbelow:thegreatbelow";
    private static final Set<UUID> warnedPlayers = new HashSet<>();
    private static final Map<UUID, Long> cooldowns = new HashMap<>();
    /**
     * 80 ticks is four seconds at the standard 20 ticks per second.
     */
    private static final long COOLDOWN_TICKS = 80L;

    private static final SoundEvent WARDEN_IDLE_SOUND =
            SoundEvent.m_262824_(new ResourceLocation("minecraft", "entity.warden.ambient"));

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // Only the server-side player is handled, so the effect changes and chat messages happen
        // on the server.
        if (!(event.player instanceof ServerPlayer player)) return;

        // Only affect players in survival mode
        if (!player.f_8941_.m_9290_().m_46409_()) return;

        Level level = player.m_9236_();

        if (level.m_46472_().m_135782_().toString().equals(DIMENSION_NAME)) {
            // An instance counts only if it is not both ambient and hidden; the mod effects add
            // theirs with ambient true and visible false, so theirs is never counted, while a
            // potion's instance is not ambient and does count.
            MobEffectInstance nightVision = player.m_21124_(MobEffects.f_19611_);
            // The mod effects give theirs ambient and hidden; once they end it wears off by itself.
            boolean hasNightVision = nightVision != null && !(nightVision.m_19571_() && !nightVision.m_19572_());
            boolean hasSoulVision = player.m_21023_(ModEffects.SOUL_VISION.get());
            boolean hasModNightVision = player.m_21023_(ModEffects.NIGHT_VISION.get());

            // Only vanilla night vision from other sources is stripped; while either mod effect is
            // active, all vanilla night vision is left alone.
            if (hasNightVision && !hasSoulVision && !hasModNightVision) {
                long currentTick = level.m_46467_();
                // A missing entry defaults to 0, so once the world's game time is past 80, a
                // player's first strip fires at once.
                long lastTrigger = cooldowns.getOrDefault(player.m_20148_(), 0L);

                if (currentTick - lastTrigger >= COOLDOWN_TICKS) {
                    player.m_5661_(Component.m_237113_("§7Nightvision removed."), false);
                    player.m_5661_(Component.m_237113_("§8A dark haze envelopes The Great Below... " +
                            "§8§oYour Night Vision will be of no use here.."), false);
                    player.m_21195_(MobEffects.f_19611_);
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 400, 0));

                    // The sound and Darkness come once per stay, because warnedPlayers is cleared
                    // only by the else branch when the player ticks outside the dimension.
                    if (!warnedPlayers.contains(player.m_20148_())) {
                        level.m_5594_(
                                null,
                                player.m_20183_(),
                                WARDEN_IDLE_SOUND,
                                SoundSource.PLAYERS,
                                0.8f,
                                0.6f + player.m_217043_().m_188501_() * 0.2f
                        );
                        // Apply Darkness effect for 45 seconds (900 ticks)
                        player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 900, 0, true, false, false));
                        warnedPlayers.add(player.m_20148_());
                    }

                    // The cooldown is stamped only after a strip, so a steady night-vision source
                    // is stripped again at most every 80 ticks.
                    cooldowns.put(player.m_20148_(), currentTick);
                }
            }
        } else {
            // Leaving resets both, so the next entry gets an immediate strip and the warning
            // again.
            warnedPlayers.remove(player.m_20148_());
            cooldowns.remove(player.m_20148_());
        }
    }
}
