// Stand-in for Forge 47's SimpleChannel: each message is written with its index, read back and handed
// to its handler. Server to client reaches the stand-in client when it joined as that connection's
// player; client to server comes from the player the client joined as.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        Message<M> message = new Message<>(index, encoder, decoder, handler);
        if (byIndex.putIfAbsent(index, message) != null) throw new IllegalArgumentException("Duplicate message index " + index + " on " + name);
        byType.put(messageType, message);
    }

    public <M> void sendTo(M message, Connection connection, NetworkDirection direction) {
        Object received = transcode(message);
        connection.received.add(received);
        ServerPlayer joined = Minecraft.m_91087_().joinedAs;
        if (direction == NetworkDirection.PLAY_TO_CLIENT && joined != null && joined.f_8906_.f_9742_ == connection) {
            // The handler runs at once on the calling thread, with no sender in its context. In
            // Forge the message goes over the network instead, and its handler runs when the
            // receiving side reads it.
            handle(received, new NetworkEvent.Context(null));
        }
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) { sendTo(message, target.connection(), NetworkDirection.PLAY_TO_CLIENT); }

    public <M> void sendToServer(M message) {
        ServerPlayer sender = Minecraft.m_91087_().joinedAs;
        // Here too the handler runs at once on the calling thread, while in Forge it runs only
        // when the server reads the packet.
        if (sender != null) handle(transcode(message), new NetworkEvent.Context(sender));
    }

    @SuppressWarnings("unchecked")
    private <M> Object transcode(M message) {
        Message<M> codec = (Message<M>) byType.get(message.getClass());
        if (codec == null) throw new IllegalArgumentException("Invalid message " + message.getClass().getName() + " on " + name);
        FriendlyByteBuf buffer = new FriendlyByteBuf().writeInt(codec.index());
        codec.encoder().accept(message, buffer);
        return byIndex.get(buffer.readInt()).decoder().apply(buffer);
    }

    @SuppressWarnings("unchecked")
    private <M> void handle(M message, NetworkEvent.Context context) {
        ((Message<M>) byType.get(message.getClass())).handler().accept(message, () -> context);
    }
}
