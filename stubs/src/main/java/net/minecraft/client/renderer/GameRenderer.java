// Stand-in for Minecraft 1.20.1's GameRenderer: the current post effect.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class GameRenderer {
    public ResourceLocation postEffect;

    public void m_109128_(ResourceLocation effect) { postEffect = effect; }

    public void m_109086_() { postEffect = null; }
}
