// Stand-in for Minecraft 1.20.1's TextColor.
package net.minecraft.network.chat;

public record TextColor(int value) {
    public static TextColor m_131266_(int rgb) { return new TextColor(rgb); }
}
