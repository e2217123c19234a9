// Stand-in for Minecraft 1.20.1's SoundType.
package net.minecraft.world.level.block;

/**
 * Only a name; no sounds.
 */
public record SoundType(String name) {
    public static final SoundType f_56742_ = new SoundType("stone");
    public static final SoundType f_154654_ = new SoundType("amethyst");
    public static final SoundType f_154677_ = new SoundType("deepslate");
}
