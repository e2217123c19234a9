/*
 * Draws the beam on the client as a vanilla beacon beam 256 blocks tall, animated only from world
 * time. Its colour drifts through a narrow hue band and its radius breathes, without reading the
 * colour that BeamBlockEntity computes.
 */
package net.landatro.thegreatbelow.block;

import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Color;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BeaconRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class BeamBlockRenderer implements BlockEntityRenderer<BeamBlockEntity> {

    public BeamBlockRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void m_6922_(BeamBlockEntity blockEntity, float partialTicks, PoseStack poseStack,
                       MultiBufferSource bufferSource, int combinedLight, int combinedOverlay) {

        // The world time from m_58904_() drives all the animation, so nothing is drawn without a
        // level.
        if (blockEntity.m_58904_() == null) return;

        long time = blockEntity.m_58904_().m_46467_();
        // Adding partialTicks keeps the animation smooth between game ticks.
        float ticks = time + partialTicks;

        // 1. 深海靛青渐变
        // 从靛蓝 (0.65) 到 石板青 (0.55)
        float minHue = 0.55f;
        float maxHue = 0.65f;
        float hueRange = maxHue - minHue;
        // Hue follows sin(ticks * 0.01) across [0.55, 0.65], one cycle every 628 ticks or so; sin
        // = 0 gives a hue of 0.60.
        float animatedHue = minHue + ((float)Math.sin(ticks * 0.01f) + 1.0f) / 2.0f * hueRange;

        // 2. 饱和度与明度
        float saturation = 0.65f;
        float brightness = 0.45f;

        Color color = Color.getHSBColor(animatedHue, saturation, brightness);

        float r = color.getRed() / 255.0f;
        float g = color.getGreen() / 255.0f;
        float b = color.getBlue() / 255.0f;

        // 3. 呼吸效果
        // 光束基础半径 0.22，波动幅度 0.03
        float pulse = (float) (0.22f + Math.sin(ticks * 0.04f) * 0.03f);

        // The breathing radius of 0.22 ± 0.03 has a period of about 157 ticks, and the outer
        // radius stays 0.04 larger; 0 and 256 set the beam's start and height.
        BeaconRenderer.m_112184_(
                poseStack,
                bufferSource,
                BeaconRenderer.f_112102_,
                partialTicks,
                1.0f,
                time,
                0,
                256,
                new float[]{r, g, b},
                pulse,
                pulse + 0.04f // 外层光晕半径
        );
    }
}
