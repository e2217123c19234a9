/*
 * Builds the single SimpleChannel "thegreatbelow:main" and registers its four packet classes with
 * consecutive ids. register must run once before any packet is sent or received; TheGreatBelow's
 * constructor calls it.
 */
package net.landatro.thegreatbelow.network;

import net.landatro.thegreatbelow.misc.HeartbeatShakePacket;
import net.landatro.thegreatbelow.network.packets.EchoPingPacket;
import net.landatro.thegreatbelow.network.packets.MurmurCrystalShakePacket;
import net.landatro.thegreatbelow.network.packets.SoulParticlePacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's one channel and its four packets.
 */
public class ModNetworking {
    private static final String PROTOCOL_VERSION = "1";

    /**
     * The supplier reports the local version, and the two equals checks accept a remote client or
     * server only when its version string is exactly "1".
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("thegreatbelow", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);

    public static void register() {
        // Ids follow registration order, giving 0 heartbeat, 1 murmur crystal, 2 soul particles
        // and 3 echo ping; both sides must register in this same order, so a new packet belongs at
        // the end, and the last call uses id without incrementing since nothing follows.
        int id = 0;
        CHANNEL.registerMessage(id++, HeartbeatShakePacket.class, HeartbeatShakePacket::encode, HeartbeatShakePacket::new, HeartbeatShakePacket::handle);
        CHANNEL.registerMessage(id++, MurmurCrystalShakePacket.class, MurmurCrystalShakePacket::encode, MurmurCrystalShakePacket::new, MurmurCrystalShakePacket::handle);
        CHANNEL.registerMessage(id++, SoulParticlePacket.class, SoulParticlePacket::encode, SoulParticlePacket::new, SoulParticlePacket::handle);
        CHANNEL.registerMessage(id, EchoPingPacket.class, EchoPingPacket::encode, EchoPingPacket::new, EchoPingPacket::handle);
    }

    public static <MSG> void sendToServer(MSG message) {
        CHANNEL.sendToServer(message);
    }
}
