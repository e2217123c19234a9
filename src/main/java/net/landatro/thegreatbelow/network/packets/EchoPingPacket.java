package net.landatro.thegreatbelow.network.packets;

import java.util.function.Supplier;

import net.landatro.thegreatbelow.events.ModEvents;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client to server, from the Precision goggles' key: the sender gets the same ping as the goggles'
 * timed one.
 */
public class EchoPingPacket {

    /**
     * Carries no data, because the server takes the player from the connection.
     */
    public EchoPingPacket() {
    }

    public EchoPingPacket(FriendlyByteBuf buf) {
    }

    public void encode(FriendlyByteBuf buf) {
    }

    /**
     * The ping runs on the server thread. The sender is null when no server player sent the
     * packet, and then nothing happens.
     */
    public void handle(Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            ServerPlayer player = context.get().getSender();
            if (player != null) ModEvents.TickHandler.ping(player);
        });
        context.get().setPacketHandled(true);
    }
}
