// Stand-in for Minecraft 1.20.1's Style: colour and italics.
package net.minecraft.network.chat;

public record Style(TextColor color, Boolean italic) {
    public static final Style EMPTY = new Style(null, null);

    public Style m_131148_(TextColor color) { return new Style(color, italic); }

    public Style m_131155_(Boolean italic) { return new Style(color, italic); }
}
