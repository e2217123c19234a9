/*
 * On client setup, links the beam block entity type to BeamBlockRenderer, whose constructor acts
 * as the factory that builds the renderer.
 */
package net.landatro.thegreatbelow.client;

import net.landatro.thegreatbelow.block.BeamBlockRenderer;
import net.landatro.thegreatbelow.block.ModBlockEntities;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@OnlyIn(Dist.CLIENT)
public class ClientModEvents {

    public static void onClientSetup(final FMLClientSetupEvent event) {
        // Forge may run setup handlers in parallel, so enqueueWork runs the lambda later on the
        // main thread.
        event.enqueueWork(() ->
            BlockEntityRenderers.m_173590_(
                ModBlockEntities.BEAM_BLOCK_ENTITY.get(),
                BeamBlockRenderer::new
            )
        );
    }
}
