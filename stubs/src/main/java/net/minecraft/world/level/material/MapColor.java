// Stand-in for Minecraft 1.20.1's MapColor.
package net.minecraft.world.level.material;

public record MapColor(int col) {
    public static final MapColor f_283947_ = new MapColor(0x707070);
    public static final MapColor f_283889_ = new MapColor(0x7F3FB2);
}
