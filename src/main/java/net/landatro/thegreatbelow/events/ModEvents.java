/*
 * Hooks game events for a kill-counting axe, warden distraction and two echo-ping paths. On a kill
 * with a SoulReaverAxe, onEntityKilled adds one to the count stored on the stack and asks the
 * killer's client to show particles. At fixed milestones it also raises the axe's bonus stats, and
 * after every such kill it calls applyFearToNearbyMobs, whose tier depends on the new count.
 * Wardens flagged by markDistracted have two memory types passed to m_21936_ on each server level
 * tick. TickHandler pings on the server every 300 ticks for goggles without Precision, while
 * ClientTickHandler lets goggles with Precision request a ping by keybind, limited by a ten-second
 * cooldown per player.
 */
package net.landatro.thegreatbelow.events;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.landatro.thegreatbelow.effects.ModEffects;
import net.landatro.thegreatbelow.enchantment.ModEnchantments;
import net.landatro.thegreatbelow.entity.ai.goal.FearedGoal;
import net.landatro.thegreatbelow.item.EchoLocationGogglesItem;
import net.landatro.thegreatbelow.item.SoulReaverAxe;
import net.landatro.thegreatbelow.keybinds.ModKeyBindings;
import net.landatro.thegreatbelow.network.ModNetworking;
import net.landatro.thegreatbelow.network.packets.EchoPingPacket;
import net.landatro.thegreatbelow.network.packets.SoulParticlePacket;
import net.landatro.thegreatbelow.sound.ModSounds;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkDirection;

@Mod.EventBusSubscriber
public class ModEvents 
{
    @SubscribeEvent
    public static void onEntityKilled(LivingDeathEvent event) 
    {
        // Only kills whose source yields a Player through m_7639_ count; any other result, null
        // included, fails the instanceof and nothing happens.
        if (event.getSource().m_7639_() instanceof Player player) 
        {
            ItemStack stack = player.m_21205_();
            // The axe must be the stack returned by m_21205_; a kill made with anything else
            // changes no axe, even one carried elsewhere.
            if (!(stack.m_41720_() instanceof SoulReaverAxe)) return;

            // The count is stored before the milestone check so that check sees this kill: an axe
            // at 49 becomes 50 and triggers that milestone.
            int souls = SoulReaverAxe.getSoulsClaimed(stack) + 1;
            SoulReaverAxe.setSoulsClaimed(stack, souls);

            // The packet is sent only when f_46443_ is false and the player is a ServerPlayer; it
            // carries the victim's coordinates and goes to this killer's connection alone.
            if (!player.m_9236_().f_46443_ && player instanceof ServerPlayer serverPlayer) 
            {
                ModNetworking.CHANNEL.sendTo(
                    new SoulParticlePacket(
                        event.getEntity().m_20185_(),
                        event.getEntity().m_20186_(),
                        event.getEntity().m_20189_()
                    ),
                    serverPlayer.f_8906_.f_9742_,
                    NetworkDirection.PLAY_TO_CLIENT
                );
            }

            // The match is exact and the count rises by one per kill, so each of the 15 values
            // fires only on the kill that lands on it; an axe starting with no bonus has gained
            // +75 damage, +1.5 speed and +3.75 knockback by 10000.
            if (milestones.contains(souls)) 
            {
                // Bonuses are read back from the stack's tag so each milestone adds to the earlier
                // gains instead of replacing them.
                int currentDamage = stack.m_41784_().m_128451_("BonusDamage");
                float currentSpeed = stack.m_41784_().m_128457_("BonusSpeed");
                float currentKnockback = stack.m_41784_().m_128457_("BonusKnockback");
                SoulReaverAxe.setBonusStats(stack, currentDamage + 5, currentSpeed + 0.1f, currentKnockback + 0.25f);

                player.m_9236_().m_5594_(
                    null,
                    event.getEntity().m_20183_(),
                    SoundEvents.f_215762_,
                    SoundSource.PLAYERS,
                    1.5f,
                    1.0f
                );

                // Duration 100 ticks (five seconds), amplifier 0, not ambient, no particles, icon
                // shown.
                player.m_7292_(
                    new MobEffectInstance(
                        MobEffects.f_216964_,
                        100,
                        0,
                        false,
                        false,
                        true
                    )
                );

                // The last milestone has its own closing message; any other milestone reports the
                // new count, e.g. reaching 500 shows 500 SOULS.
                String message = (souls == 10000)
                    ? "§8The Soulreavers hunger appears to be satiated... For now... You have done good my child... \u2138 \u0323\u2351\u2237\u254e\u234a\u14b7"
                    : "§bYour Soulreaver rewards you for feeding it §b" + souls + " §b§lSOULS!";

                player.m_5661_(Component.m_237113_(message), true);
            }

            // Fear runs after every axe kill, not only at milestones, and uses the count just
            // stored.
            applyFearToNearbyMobs(player, stack);
        }
    }

    /**
     * Chooses a fear duration and radius from the axe's count, then gives a FearedGoal to each
     * nearby PathfinderMob whose m_21233_ value is within that count's limit.
     */
    private static void applyFearToNearbyMobs(Player player, ItemStack stack) 
    {
        int souls = SoulReaverAxe.getSoulsClaimed(stack);

        int fearDuration;
        int fearRadius;

        // Thresholds are checked from the highest down, so the first match wins; e.g. 6200 souls
        // falls in the 5000 tier with duration 400 and radius 30.
        if (souls >= 10000) 
        {
            fearDuration = 500;
            fearRadius = 50;
        } 
        else if (souls >= 5000) 
        {
            fearDuration = 400;
            fearRadius = 30;
            // Only the 5000 tier also gives the killer an effect, lasting the same 400 ticks at
            // amplifier 2.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, fearDuration, 2, false, false, true));
        }
        else if (souls >= 1000) 
        {
            fearDuration = 300;
            fearRadius = 25;
        } 
        else if (souls >= 100) 
        {
            fearDuration = 250;
            fearRadius = 15;
        } 
        else if (souls >= 10) 
        {
            fearDuration = 250;
            fearRadius = 15;
        } 
        else 
        {
            fearDuration = 250;
            fearRadius = 15;
        }

        // fearRadius sizes the box passed to m_45933_, built from m_20191_ through m_82400_; every
        // entity returned is a candidate.
        for (Entity entity : player.m_9236_().m_45933_(player, player.m_20191_().m_82400_(fearRadius))) 
        {
            if (entity instanceof PathfinderMob mob) 
            {
                // Stronger mobs can only be frightened once more souls have been claimed
                if (mob.m_21233_() <= (50 + (souls / 10))) 
                {
                    // A finished FearedGoal is removed here, outside the selector's tick; skipping
                    // mobs that still hold one stops repeated kills from stacking fear goals.
                    mob.f_21345_.m_148105_().removeIf(goal -> goal.m_26015_() instanceof FearedGoal feared && feared.isFinished());
                    // This check runs after the removeIf above, so only a fear goal that is still
                    // running blocks a new one.
                    boolean alreadyFeared = mob.f_21345_.m_148105_().stream()
                        .anyMatch(goal -> goal.m_26015_() instanceof FearedGoal);

                    if (!alreadyFeared) 
                    {
                        // Added at priority 1 with the tier's duration and the killer as the
                        // goal's player.
                        mob.f_21345_.m_25352_(1, new FearedGoal(mob, player, fearDuration));

                        if (souls >= 10000) 
                        {
                            // At the top tier each newly frightened mob also gets ExplodeTimer 40
                            // in its persistent data; mobs skipped as already feared get no timer.
                            mob.getPersistentData().m_128405_("ExplodeTimer", 40);
                        }
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onWardenTick(TickEvent.LevelTickEvent event) 
    {
        // Work is done once per tick, at the END phase, and only on the server.
        if (event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel level)) return;

        // Every loaded warden is checked, wherever it stands.
        for (Entity entity : level.m_8583_()) 
        {
            // Distracted wardens keep forgetting who they were after
            if (entity instanceof Warden warden && warden.getPersistentData().m_128471_("IsDistracted")) 
            {
                // This repeats for as long as IsDistracted stays true; nothing in this class sets
                // it back to false.
                warden.m_6274_().m_21936_(MemoryModuleType.f_26372_);
                warden.m_6274_().m_21936_(MemoryModuleType.f_217783_);
            }
        }
    }

    /**
     * An immutable set of 15 kill counts; order does not matter because only contains is used.
     */
    private static final Set<Integer> milestones = Set.of(10, 50, 100, 150, 300, 500, 750, 1000, 1500, 3000, 3500, 5000, 6200, 8000, 10000);

    /**
     * Sets the flag that onWardenTick checks, stored in the warden's persistent data rather than
     * in a field here.
     */
    public static void markDistracted(Warden warden) 
    {
        warden.getPersistentData().m_128379_("IsDistracted", true);
    }

    /**
     * Server-side timer: counts ticks for each player wearing goggles without Precision and calls
     * ping every TICKS_BETWEEN_EFFECTS ticks.
     */
    @Mod.EventBusSubscriber(modid = "thegreatbelow")
    public static class TickHandler 
    {
        private static final int TICKS_BETWEEN_EFFECTS = 300;
        private static final int EFFECT_DURATION = 200;
        /**
         * Keyed by player UUID; a player who takes the goggles off keeps their count, because the
         * early returns skip the put, so wearing them again resumes it.
         */
        private static final Map<UUID, Integer> tickCounters = new HashMap<>();

        @SubscribeEvent
        public static void onPlayerTick(TickEvent.PlayerTickEvent event) 
        {
            // Runs only in the END phase and only when m_5776_ is false, so the counter moves once
            // per player tick.
            if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_()) return;

            Player player = event.player;
            ItemStack headItem = player.m_6844_(EquipmentSlot.HEAD);

            if (!(headItem.m_41720_() instanceof EchoLocationGogglesItem)) return;
            // Goggles with Precision skip the timer; their pings come from the keybind in
            // ClientTickHandler.
            if (EnchantmentHelper.m_44843_(ModEnchantments.PRECISION.get(), headItem) > 0) return;

            UUID playerId = player.m_20148_();
            // Starting from 0, the 300th tick reaches TICKS_BETWEEN_EFFECTS, pings and stores 0,
            // so pings repeat every 300 ticks (15 seconds).
            int ticks = tickCounters.getOrDefault(playerId, 0) + 1;

            if (ticks >= TICKS_BETWEEN_EFFECTS) 
            {
                ping(player);
                ticks = 0;
            }

            tickCounters.put(playerId, ticks);
        }

        /**
         * The echo ping itself; the Precision keybind's EchoPingPacket sends the same one.
         */
        public static void ping(Player player) 
        {
            // SOUL_VISION lasts EFFECT_DURATION, 200 ticks, which is shorter than the 300-tick
            // interval, so with the timer alone the effect is absent for about 100 ticks between
            // pings.
            player.m_7292_(new MobEffectInstance(ModEffects.SOUL_VISION.get(), EFFECT_DURATION));
            // The sound plays at the player's position with volume 0.1 and pitch 1.0.
            player.m_9236_().m_5594_(
                null,
                player.m_20183_(),
                ModSounds.ECHO_PING.get(),
                SoundSource.PLAYERS,
                0.1f,
                1.0f
            );
            // Emits a game event at the player's position, with the player as its source.
            player.m_9236_().m_142346_(player, GameEvent.f_157777_, player.m_20183_());
        }
    }

    /**
     * Client-only handler that turns a key press into an EchoPingPacket when the worn goggles
     * carry Precision.
     */
    @Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "thegreatbelow")
    public static class ClientTickHandler 
    {
        private static final Map<UUID, Long> lastUsed = new HashMap<>();
        /**
         * 10,000 ms of wall-clock time from System.currentTimeMillis, not game ticks, so the
         * cooldown keeps counting even when ticks do not.
         */
        private static final long COOLDOWN_MS = 10 * 1000;

        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) 
        {
            // Returns while there is no local player.
            if (event.phase != TickEvent.Phase.END || Minecraft.m_91087_().f_91074_ == null) return;

            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            if (!ModKeyBindings.ECHO_PING_KEY.m_90859_()) return;

            ItemStack headItem = player.m_6844_(EquipmentSlot.HEAD);
            if (!(headItem.m_41720_() instanceof EchoLocationGogglesItem)) return;
            boolean hasPrecision = EnchantmentHelper.m_44843_(ModEnchantments.PRECISION.get(), headItem) > 0;
            if (!hasPrecision) return;

            long current = System.currentTimeMillis();
            // A player with no entry defaults to 0, so the first press always clears the cooldown.
            long last = lastUsed.getOrDefault(player.m_20148_(), 0L);

            // A press 4,000 ms after the last sent ping is ignored; from 10,000 ms on, a new ping
            // is sent.
            if ((current - last) < COOLDOWN_MS) return;

            ModNetworking.sendToServer(new EchoPingPacket());
            // The time is stored only after a send, so rejected presses do not restart the
            // cooldown.
            lastUsed.put(player.m_20148_(), current);
        }
    }
}
