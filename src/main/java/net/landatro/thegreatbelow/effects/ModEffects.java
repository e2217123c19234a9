/*
 * Registers three mob effects under the thegreatbelow namespace through one deferred register.
 * Each RegistryObject resolves only after register(bus) has attached MOB_EFFECTS to the mod event
 * bus, so that call has to happen before the registry events fire.
 */
package net.landatro.thegreatbelow.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {

    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "thegreatbelow");

    /**
     * The registry name is "shhh" with three h's, while the field is SHH_EFFECT; any lookup by
     * name needs the registry spelling.
     */
    public static final RegistryObject<MobEffect> SHH_EFFECT = MOB_EFFECTS.register(
            "shhh",
            ShhhEffect::new
    );

    public static final RegistryObject<MobEffect> NIGHT_VISION = MOB_EFFECTS.register(
            "night_vision",
            NightVisionEffect::new
    );

    public static final RegistryObject<MobEffect> SOUL_VISION = MOB_EFFECTS.register(
            "soul_vision",
            SoulVisionEffect::new
    );

    public static void register(IEventBus bus) {
        MOB_EFFECTS.register(bus);
    }
}
