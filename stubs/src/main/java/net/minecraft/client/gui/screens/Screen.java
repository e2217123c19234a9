// Stand-in for Minecraft 1.20.1's Screen: reads the stand-in keyboard's shift keys.
package net.minecraft.client.gui.screens;

import org.lwjgl.glfw.GLFW;

import com.mojang.blaze3d.platform.InputConstants;

public class Screen {
    public static boolean m_96638_() {
        return InputConstants.isKeyDown(0L, GLFW.GLFW_KEY_LEFT_SHIFT) || InputConstants.isKeyDown(0L, GLFW.GLFW_KEY_RIGHT_SHIFT);
    }
}
