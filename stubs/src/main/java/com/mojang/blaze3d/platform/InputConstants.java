// Stand-in for Minecraft 1.20.1's InputConstants: the stand-in keyboard's held keys.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public class InputConstants {
    public static final Set<Integer> HELD = new HashSet<>();

    /**
     * This ignores the window, unlike Minecraft, which asks GLFW about that window's key.
     */
    public static boolean isKeyDown(long window, int key) { return HELD.contains(key); }

    public record Key(int value) {}
}
