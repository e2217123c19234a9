/*
 * Client-side camera shake: triggerShake sets a budget of 10 frames, and each AFTER_SKY render
 * stage while budget remains nudges the pose stack by a small random X/Y offset and spends one
 * frame. Calling triggerShake mid-shake restarts the budget at 10 rather than adding to it.
 */
package net.landatro.thegreatbelow.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientScreenshakeHandler {

    private static int shakeFrames = 0;

    public static void triggerShake() {
        shakeFrames = 10; // 10 frames of shake
    }

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        if (shakeFrames > 0 && event.getStage() == RenderLevelStageEvent.Stage.AFTER_SKY) {
            PoseStack poseStack = event.getPoseStack();

            // Calculate tiny random offsets with a constant strength
            double strength = 0.05;
            // Math.random() - 0.5 lies in [-0.5, 0.5), so each offset stays within about ±0.025.
            double offsetX = (Math.random() - 0.5) * strength;
            double offsetY = (Math.random() - 0.5) * strength;

            // Apply the shake to the whole world rendering matrix
            poseStack.m_85837_(offsetX, offsetY, 0);

            shakeFrames--;
        }
    }
}
