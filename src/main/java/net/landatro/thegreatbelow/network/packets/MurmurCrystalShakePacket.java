/*
 * Carries one block position from server to client; decoding reads the position encode wrote, and
 * handle queues ClientScreenshakeHandler.triggerShake on the client's main thread. It matches
 * HeartbeatShakePacket on the wire but has its own channel id, so the two stay separate message
 * types.
 */
package net.landatro.thegreatbelow.network.packets;

import java.util.function.Supplier;

import net.landatro.thegreatbelow.client.ClientScreenshakeHandler;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server to client: a murmur crystal's pulse shakes the screen.
 */
public class MurmurCrystalShakePacket {
    private final BlockPos pos;

    public MurmurCrystalShakePacket(BlockPos pos) {
        this.pos = pos;
    }

    public MurmurCrystalShakePacket(FriendlyByteBuf buf) {
        this.pos = buf.m_130135_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(ClientScreenshakeHandler::triggerShake);
        context.get().setPacketHandled(true);
    }
}
