/*
 * Registers both cluster features under the thegreatbelow namespace through a Forge
 * DeferredRegister. The suppliers run only after FEATURES is registered with an event bus, so the
 * features are not available before then.
 */
package net.landatro.thegreatbelow.world;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModFeatures {
    public static final DeferredRegister<Feature<?>> FEATURES =
            DeferredRegister.create(Registries.f_256833_, "thegreatbelow");

    /**
     * Each entry passes NoneFeatureConfiguration.f_67815_ as the codec, and the feature
     * constructor hands it on to Feature.
     */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> MURMUR_CRYSTAL =
            FEATURES.register("murmur_crystal", () -> new MurmurCrystalFeature(NoneFeatureConfiguration.f_67815_));

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> ECHO_DEEPSLATE =
            FEATURES.register("echo_deepslate", () -> new EchoDeepslateFeature(NoneFeatureConfiguration.f_67815_));
}
