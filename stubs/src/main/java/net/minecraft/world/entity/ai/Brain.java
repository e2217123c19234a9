// Stand-in for Minecraft 1.20.1's Brain: memories only.
package net.minecraft.world.entity.ai;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class Brain<E extends LivingEntity> {
    private final Map<MemoryModuleType<?>, Object> memories = new HashMap<>();

    /**
     * Any type is accepted, whereas Minecraft ignores types the brain lacks.
     */
    public <U> void setMemory(MemoryModuleType<U> type, U value) { memories.put(type, value); }

    @SuppressWarnings("unchecked")
    public <U> Optional<U> getMemory(MemoryModuleType<U> type) { return Optional.ofNullable((U) memories.get(type)); }

    public void m_21936_(MemoryModuleType<?> type) { memories.remove(type); }
}
