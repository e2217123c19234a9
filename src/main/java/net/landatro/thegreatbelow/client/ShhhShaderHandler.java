/*
 * Turns the renderer's post shader shaders/post/wobble.json on while the local player has
 * ModEffects.SHH_EFFECT and off when it ends, with isShaderApplied tracking which state it is in.
 * The check runs in the END phase of each client tick.
 */
package net.landatro.thegreatbelow.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.landatro.thegreatbelow.effects.ModEffects;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "thegreatbelow", value = Dist.CLIENT)
public class ShhhShaderHandler {
    /**
     * Set only inside the queued calls, so a tick that runs before they do can queue the same
     * change again.
     */
    private static boolean isShaderApplied = false;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;

        boolean hasEffect = mc.f_91074_.m_21023_(ModEffects.SHH_EFFECT.get());

        if (hasEffect && !isShaderApplied) {
            RenderSystem.recordRenderCall(() -> {
                mc.f_91063_.m_109128_(new ResourceLocation("minecraft", "shaders/post/wobble.json"));
                isShaderApplied = true;
            });
        } else if (!hasEffect && isShaderApplied) {
            RenderSystem.recordRenderCall(() -> {
                mc.f_91063_.m_109086_();
                isShaderApplied = false;
            });
        }
    }
}
