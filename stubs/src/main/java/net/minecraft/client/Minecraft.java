// Stand-in for Minecraft 1.20.1's client: joins as a server player, and ticks and draws frames when
// told to. A frame replays recorded render calls, posts RenderLevelStageEvent AFTER_SKY, renders the
// block entities that have a renderer, then posts AFTER_WEATHER.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public final GameRenderer f_91063_ = new GameRenderer();
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public ServerPlayer joinedAs;
    /**
     * The window is fixed at 854 by 480 in this stub, while the real window's size changes when it
     * is resized.
     */
    private final Window window = new Window(854, 480);
    private final TextureManager textureManager = new TextureManager();
    private final ResourceManager resourceManager = new ResourceManager() {};
    private final RenderTarget mainRenderTarget = new RenderTarget();
    private final Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = new HashMap<>();

    public static Minecraft m_91087_() { return INSTANCE; }

    public TextureManager m_91097_() { return textureManager; }

    public ResourceManager m_91098_() { return resourceManager; }

    public RenderTarget m_91385_() { return mainRenderTarget; }

    public Window m_91268_() { return window; }

    public void join(ServerPlayer player) {
        joinedAs = player;
        f_91073_ = new ClientLevel(player.m_9236_().m_46472_());
        f_91074_ = new LocalPlayer(f_91073_);
        f_91074_.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_());
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91073_ != null) f_91073_.setGameTime(f_91073_.m_46467_() + 1);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public PoseStack render(float partialTick) {
        RenderSystem.replayQueue();
        PoseStack poseStack = new PoseStack();
        // Only these two stages are posted in this stub; the real level renderer posts several
        // more stages.
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_SKY, poseStack, partialTick));
        if (f_91073_ != null) {
            for (BlockEntity blockEntity : List.copyOf(f_91073_.blockEntities.values())) {
                BlockEntityRendererProvider provider = BlockEntityRenderers.PROVIDERS.get(blockEntity.getType());
                if (provider == null) continue;
                BlockEntityRenderer renderer = renderers.computeIfAbsent(blockEntity.getType(), type -> provider.create(new BlockEntityRendererProvider.Context()));
                // Every renderer gets full-bright light, zero overlay and the one untranslated
                // pose stack, whereas the real dispatcher passes the light at each block and moves
                // the pose to that block.
                renderer.m_6922_(blockEntity, partialTick, poseStack, new MultiBufferSource() {}, 0xF000F0, 0);
            }
        }
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_WEATHER, poseStack, partialTick));
        return poseStack;
    }
}
