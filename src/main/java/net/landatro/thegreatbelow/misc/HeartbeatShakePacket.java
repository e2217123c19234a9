/*
 * Carries one block position from server to client; the FriendlyByteBuf constructor reads exactly
 * what encode writes, and handle queues ClientScreenshakeHandler.triggerShake on the main thread.
 */
package net.landatro.thegreatbelow.misc;

import java.util.function.Supplier;

import net.landatro.thegreatbelow.client.ClientScreenshakeHandler;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server to client: the beam block's heartbeat shakes the screen.
 */
public class HeartbeatShakePacket {
    private final BlockPos pos;

    public HeartbeatShakePacket(BlockPos pos) {
        this.pos = pos;
    }

    public HeartbeatShakePacket(FriendlyByteBuf buf) {
        this.pos = buf.m_130135_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        // The shake is deferred with enqueueWork, while setPacketHandled is set straight away,
        // before that queued work runs.
        context.get().enqueueWork(ClientScreenshakeHandler::triggerShake);
        context.get().setPacketHandled(true);
    }
}
