// Stand-in for Minecraft 1.20.1's Entity: position, box, motion and Forge's persistent data; no physics.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    public int f_19797_;
    public boolean f_19864_;
    private Level level;
    private double x, y, z;
    private final float width, height;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean onGround, removed;
    private final UUID uuid = UUID.randomUUID();
    private final RandomSource random = RandomSource.create();
    private final CompoundTag persistentData = new CompoundTag();

    protected Entity(Level level, float width, float height) {
        this.level = level;
        this.width = width;
        this.height = height;
    }

    public Level m_9236_() { return level; }

    protected void setLevel(Level level) { this.level = level; }

    public double m_20185_() { return x; }

    public double m_20186_() { return y; }

    public double m_20189_() { return z; }

    public Vec3 position() { return new Vec3(x, y, z); }

    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public void m_6021_(double x, double y, double z) { m_6034_(x, y, z); }

    public BlockPos m_20183_() { return BlockPos.containing(x, y, z); }

    public AABB m_20191_() { return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2); }

    public Vec3 m_20184_() { return deltaMovement; }

    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }

    public boolean m_20096_() { return onGround; }

    public void setOnGround(boolean onGround) { this.onGround = onGround; }

    public UUID m_20148_() { return uuid; }

    public RandomSource m_217043_() { return random; }

    public CompoundTag getPersistentData() { return persistentData; }

    public DamageSources m_269291_() { return level.damageSources(); }

    public double m_20238_(Vec3 to) {
        double dx = x - to.f_82479_, dy = y - to.f_82480_, dz = z - to.f_82481_;
        return dx * dx + dy * dy + dz * dz;
    }

    public double m_20280_(Entity other) { return m_20238_(other.position()); }

    /**
     * Unlike Minecraft, this returns false without setting f_19864_.
     */
    public boolean m_6469_(DamageSource source, float amount) { return false; }

    /**
     * Only the tick counter advances, with none of Minecraft's base tick such as fire or air.
     */
    public void m_8119_() { f_19797_++; }

    public void m_146870_() {
        removed = true;
        level.entities.remove(this);
    }

    public boolean isRemoved() { return removed; }
}
