// Stand-in for Minecraft 1.20.1's BlockPos.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) { super(x, y, z); }

    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /**
     * A zero offset gives a new pos here; real BlockPos returns this.
     */
    public BlockPos m_7918_(int dx, int dy, int dz) { return new BlockPos(m_123341_() + dx, m_123342_() + dy, m_123343_() + dz); }

    public BlockPos m_121945_(Direction direction) { return m_7918_(direction.dx, direction.dy, direction.dz); }

    public BlockPos m_7494_() { return m_7918_(0, 1, 0); }

    public Vec3 m_252807_() { return Vec3.m_82512_(this); }
}
