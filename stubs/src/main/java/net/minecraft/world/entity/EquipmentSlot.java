// Stand-in for Minecraft 1.20.1's EquipmentSlot.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND(Type.HAND), OFFHAND(Type.HAND), FEET(Type.ARMOR), LEGS(Type.ARMOR), CHEST(Type.ARMOR), HEAD(Type.ARMOR);

    public enum Type { HAND, ARMOR }

    private final Type type;

    EquipmentSlot(Type type) { this.type = type; }

    public Type getType() { return type; }
}
