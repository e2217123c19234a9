/*
 * Sends a point as three doubles from server to client and, on arrival, spawns ten
 * ParticleTypes.f_123746_ particles at that point in the client's current level.
 */
package net.landatro.thegreatbelow.network.packets;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server to client: soul particles where the Soul Reaver Axe claimed a soul.
 */
public class SoulParticlePacket {
    private final double x, y, z;

    public SoulParticlePacket(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public SoulParticlePacket(FriendlyByteBuf buf) {
        // Reads x, y and z in the same order encode writes them; a mismatch in either order would
        // move the particles.
        this(buf.readDouble(), buf.readDouble(), buf.readDouble());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeDouble(x).writeDouble(y).writeDouble(z);
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            ClientLevel level = Minecraft.m_91087_().f_91073_;
            // With no client level loaded, the packet is dropped without spawning anything.
            if (level == null) return;
            for (int i = 0; i < 10; i++) {
                // Each particle's x and z speed is (m_188500_() - 0.5) * 0.1 and its y speed a
                // fixed 0.05; a draw of 0.8 gives (0.8 - 0.5) * 0.1 = 0.03.
                level.m_7106_(ParticleTypes.f_123746_, x, y, z,
                        (level.f_46441_.m_188500_() - 0.5) * 0.1, 0.05, (level.f_46441_.m_188500_() - 0.5) * 0.1);
            }
        });
        context.get().setPacketHandled(true);
    }
}
