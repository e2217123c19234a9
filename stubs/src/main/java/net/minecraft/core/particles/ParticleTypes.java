// Stand-in for Minecraft 1.20.1's ParticleTypes: the particles the mod shows.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_123745_ = new SimpleParticleType("soul_fire_flame");
    public static final SimpleParticleType f_123746_ = new SimpleParticleType("soul");
    public static final SimpleParticleType f_175829_ = new SimpleParticleType("wax_off");
    public static final SimpleParticleType f_235898_ = new SimpleParticleType("sculk_soul");
    public static final SimpleParticleType f_235900_ = new SimpleParticleType("sculk_charge_pop");
}
