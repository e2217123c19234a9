// Stand-in for Minecraft 1.20.1's GameEvent: the vibrations the mod emits.
package net.minecraft.world.level.gameevent;

public record GameEvent(String name) {
    public static final GameEvent f_223702_ = new GameEvent("block_activate");
    public static final GameEvent f_157794_ = new GameEvent("block_destroy");
    public static final GameEvent f_157777_ = new GameEvent("projectile_land");
}
