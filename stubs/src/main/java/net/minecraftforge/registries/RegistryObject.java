// Stand-in for Forge 47's RegistryObject: looks its entry up, and fails until it is registered.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceKey<? extends Registry<?>> registryKey;
    private final ResourceLocation name;

    RegistryObject(ResourceKey<? extends Registry<?>> registryKey, ResourceLocation name) {
        this.registryKey = registryKey;
        this.name = name;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public T get() {
        Object value = RegistryManager.ACTIVE.getRegistry((ResourceKey) registryKey).getValue(name);
        return (T) Objects.requireNonNull(value, () -> "Registry Object not present: " + name);
    }

    public ResourceLocation getId() { return name; }
}
