/*
 * Creates the echo ping key mapping once as a static field and adds that same instance to the game
 * when the mod bus posts RegisterKeyMappingsEvent, on the client side only.
 */
package net.landatro.thegreatbelow.keybinds;

import org.lwjgl.glfw.GLFW;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "thegreatbelow", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModKeyBindings {
    /**
     * Sends an echo ping from Precision goggles; K by default.
     */
    public static final KeyMapping ECHO_PING_KEY = new KeyMapping(
            "key.thegreatbelow.echo_ping", GLFW.GLFW_KEY_K, "key.categories.thegreatbelow");

    /**
     * The event registers ECHO_PING_KEY under the "key.categories.thegreatbelow" category given in
     * its constructor.
     */
    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(ECHO_PING_KEY);
    }
}
