// Stand-in for Minecraft 1.20.1's IntTag.
package net.minecraft.nbt;

public record IntTag(int getAsInt) implements Tag {
    public static IntTag m_128679_(int value) { return new IntTag(value); }
}
