// Stand-in for Minecraft 1.20.1's MemoryModuleType.
package net.minecraft.world.entity.ai.memory;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;

public class MemoryModuleType<U> {
    public static final MemoryModuleType<LivingEntity> f_26372_ = new MemoryModuleType<>();
    public static final MemoryModuleType<BlockPos> f_217783_ = new MemoryModuleType<>();
}
