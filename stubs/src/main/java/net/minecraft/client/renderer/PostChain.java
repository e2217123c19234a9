// Stand-in for Minecraft 1.20.1's PostChain: records its shader, size, passes and closing.
package net.minecraft.client.renderer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.pipeline.RenderTarget;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class PostChain implements AutoCloseable {
    public static final List<PostChain> CREATED = new ArrayList<>();
    public final ResourceLocation name;
    public int width, height, processed;
    public boolean closed;

    /**
     * Ignores three arguments and never throws; the real PostChain loads the named effect and can
     * throw.
     */
    public PostChain(TextureManager textures, ResourceManager resources, RenderTarget target, ResourceLocation name) throws IOException {
        this.name = name;
        CREATED.add(this);
    }

    public void m_110025_(int width, int height) { this.width = width; this.height = height; }

    public void m_110023_(float partialTick) { processed++; }

    @Override
    public void close() { closed = true; }
}
