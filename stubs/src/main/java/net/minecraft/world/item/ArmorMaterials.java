// Stand-in for Minecraft 1.20.1's ArmorMaterials.
package net.minecraft.world.item;

public enum ArmorMaterials implements ArmorMaterial {
    NETHERITE
}
