// Stand-in for Forge 47's ForgeRegistry: named entries in order; a registered BlockItem becomes its
// block's item.
package net.minecraftforge.registries;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    ForgeRegistry(ResourceKey<Registry<V>> key) { this.key = key; }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() { return key; }

    @Override
    public V getValue(ResourceLocation name) { return entries.get(name); }

    @Override
    public ResourceLocation getKey(V value) {
        return entries.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    @Override
    public Set<ResourceLocation> getKeys() { return Collections.unmodifiableSet(entries.keySet()); }

    void register(ResourceLocation name, V value) {
        if (entries.putIfAbsent(name, value) != null) throw new IllegalStateException("Duplicate registration " + name + " in " + key.location());
        if (value instanceof BlockItem blockItem) Item.BY_BLOCK.put(blockItem.getBlock(), blockItem);
    }
}
