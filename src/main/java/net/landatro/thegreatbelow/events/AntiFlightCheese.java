package net.landatro.thegreatbelow.events;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "thegreatbelow")
public class AntiFlightCheese {

    private static final ResourceLocation DIMENSION_ID = new ResourceLocation("thegreatbelow", "thegreatbelow");
    /**
     * Last-message game time per player; cleared on logout or leaving the dimension so the map
     * does not keep entries for them.
     */
    private static final Map<UUID, Long> messageCooldowns = new HashMap<>();
    private static final long MESSAGE_COOLDOWN_TICKS = 200L;

    // Disable flight when player changes dimension
    @SubscribeEvent
    public static void onDimensionChange(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // Creative and spectator players keep their flight.
        if (player.m_7500_() || player.m_5833_()) return;

        if (player.m_9236_().m_46472_().m_135782_().equals(DIMENSION_ID)) {
            // Disable flight abilities
            if (player.m_150110_().f_35935_) {
                player.m_150110_().f_35935_ = false;
                // Sends the changed abilities to the client; without it the client would keep
                // flying.
                player.m_6885_();
            }
            if (player.m_21255_()) {
                player.m_36321_();
            }
        } else {
            // Reset cooldown if player leaves dimension
            messageCooldowns.remove(player.m_20148_());
        }
    }

    // Clear cooldown when player logs out
    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        messageCooldowns.remove(event.getEntity().m_20148_());
    }

    // Disable flight every tick
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs once per tick at END, after movement has been applied.
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        // Server only; the client is corrected by the abilities sync.
        if (player.m_9236_().m_5776_()) return;

        // Skip creative or spectator players
        if (player.m_7500_() || player.m_5833_()) return;

        // Only disable flight in the dimension
        if (!player.m_9236_().m_46472_().m_135782_().equals(DIMENSION_ID)) {
            // Reset cooldown when leaving dimension
            messageCooldowns.remove(player.m_20148_());
            return;
        }

        boolean attemptedFlight = false;

        // Disable creative flight
        if (player.m_150110_().f_35935_) {
            player.m_150110_().f_35935_ = false;
            player.m_6885_();
            attemptedFlight = true;
        }

        // Stop Elytra gliding
        if (player.m_21255_()) {
            player.m_36321_();
            attemptedFlight = true;
        }

        // Reset upward motion to prevent jumping/levitation; the client moves the player, so the
        // new motion is marked to be sent to it.
        if (!player.m_20096_() && player.m_20184_().f_82480_ > 0.2) {
            player.m_20334_(player.m_20184_().f_82479_, 0.0, player.m_20184_().f_82481_);
            player.f_19864_ = true;
        }

        if (attemptedFlight) {
            // Game time; a missing entry reads as 0, so the first message always shows.
            long currentTick = player.m_9236_().m_46467_(); // current game time
            long lastMessageTick = messageCooldowns.getOrDefault(player.m_20148_(), 0L);
            // A message at most every 200 ticks, which is 10 seconds, even though flight is cut
            // every tick.
            if (currentTick - lastMessageTick >= MESSAGE_COOLDOWN_TICKS) {
                player.m_5661_(
                        Component.m_237113_("§7Something is keeping you from flying... Perhaps fear.. Or something else.."),
                        false
                );
                messageCooldowns.put(player.m_20148_(), currentTick);
            }
        }
    }
}
