// Stand-in for Minecraft 1.20.1's BlockHitResult.
package net.minecraft.world.phys;

/**
 * Empty here; Minecraft's carries the hit position, face and block.
 */
public class BlockHitResult {
}
