package net.landatro.thegreatbelow.network.packets;

import java.util.function.Supplier;

import net.landatro.thegreatbelow.effects.ModEffects;
import net.landatro.thegreatbelow.sound.ModSounds;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client to server, from the Precision goggles' key: the sender gets the same ping as the goggles'
 * timed one.
 */
public class EchoPingPacket {

    public EchoPingPacket() {
    }

    public EchoPingPacket(FriendlyByteBuf buf) {
    }

    public void encode(FriendlyByteBuf buf) {
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            ServerPlayer player = context.get().getSender();
            if (player == null) return;
            player.m_7292_(new MobEffectInstance(ModEffects.SOUL_VISION.get(), 200));
            player.m_9236_().m_5594_(null, player.m_20183_(), ModSounds.ECHO_PING.get(), SoundSource.PLAYERS, 0.1f, 1.0f);
            player.m_9236_().m_142346_(player, GameEvent.f_157777_, player.m_20183_());
        });
        context.get().setPacketHandled(true);
    }
}
