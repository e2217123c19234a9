/*
 * Queues the mod's sound events in a deferred register, each supplier building its SoundEvent from
 * "thegreatbelow:" plus the same name used as the registry key. Nothing exists until register
 * hooks SOUND_EVENTS to the mod bus; only after that can the RegistryObject fields be resolved.
 */
package net.landatro.thegreatbelow.sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's sound events, each named after its id under "thegreatbelow".
 */
public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "thegreatbelow");

    public static final RegistryObject<SoundEvent> BEACON_POWER_UP = registerSoundEvent("beacon_power_up");
    public static final RegistryObject<SoundEvent> WARDEN_HEARTBEAT = registerSoundEvent("warden_heartbeat");
    public static final RegistryObject<SoundEvent> ECHO_PING = registerSoundEvent("echo_ping");
    public static final RegistryObject<SoundEvent> GHOSTS = registerSoundEvent("ghosts");
    public static final RegistryObject<SoundEvent> GONE = registerSoundEvent("gone");

    /**
     * For "gone", both the registry entry and the sound's location are thegreatbelow:gone.
     */
    private static RegistryObject<SoundEvent> registerSoundEvent(String name) {
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("thegreatbelow", name)));
    }

    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
