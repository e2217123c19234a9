// Stand-in for Forge 47's NetworkEvent: the context a message handler gets.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        @Nullable
        private final ServerPlayer sender;
        private boolean packetHandled;

        public Context(@Nullable ServerPlayer sender) { this.sender = sender; }

        @Nullable
        public ServerPlayer getSender() { return sender; }

        /**
         * Runs the work at once here; Forge hands it to the main thread.
         */
        public CompletableFuture<Void> enqueueWork(Runnable work) { return CompletableFuture.runAsync(work, Runnable::run); }

        public void setPacketHandled(boolean packetHandled) { this.packetHandled = packetHandled; }
    }
}
