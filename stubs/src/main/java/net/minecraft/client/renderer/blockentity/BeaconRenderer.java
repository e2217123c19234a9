// Stand-in for Minecraft 1.20.1's BeaconRenderer: records each beam it is asked to draw.
package net.minecraft.client.renderer.blockentity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;

public class BeaconRenderer {
    public static final ResourceLocation f_112102_ = new ResourceLocation("textures/entity/beacon_beam.png");
    public static final List<Beam> BEAMS = new ArrayList<>();

    public record Beam(ResourceLocation texture, long gameTime, int yOffset, int height, float[] colors, float beamRadius, float glowRadius) {}

    /**
     * Draws nothing and ignores the pose, buffers, tick and scale; the real method renders the
     * beam.
     */
    public static void m_112184_(PoseStack poseStack, MultiBufferSource bufferSource, ResourceLocation texture, float partialTick,
                                 float textureScale, long gameTime, int yOffset, int height, float[] colors, float beamRadius, float glowRadius) {
        BEAMS.add(new Beam(texture, gameTime, yOffset, height, colors.clone(), beamRadius, glowRadius));
    }
}
