// Stand-in for Minecraft 1.20.1's ClientboundSetEntityMotionPacket: the motion the server sets on an entity.
package net.minecraft.network.protocol.game;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public record ClientboundSetEntityMotionPacket(Vec3 motion) {
    /**
     * The motion is kept exact here, while Minecraft clamps each axis to ±3.9 before sending.
     */
    public ClientboundSetEntityMotionPacket(Entity entity) { this(entity.m_20184_()); }
}
