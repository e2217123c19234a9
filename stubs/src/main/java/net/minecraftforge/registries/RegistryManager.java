// Stand-in for Forge 47's RegistryManager: one registry per registry key, made on first use.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class RegistryManager {
    public static final RegistryManager ACTIVE = new RegistryManager();
    private final Map<ResourceLocation, ForgeRegistry<?>> registries = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <V> ForgeRegistry<V> getRegistry(ResourceKey<? extends Registry<V>> key) {
        // Forge gives null here for unknown keys.
        return (ForgeRegistry<V>) registries.computeIfAbsent(key.location(), k -> new ForgeRegistry<>((ResourceKey<Registry<V>>) key));
    }
}
