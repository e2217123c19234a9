// Stand-in for Minecraft 1.20.1's Items: the vanilla items the mod checks for or makes.
package net.minecraft.world.item;

public class Items {
    public static final Item f_41852_ = new Item(new Item.Properties());
    public static final Item f_42398_ = new Item(new Item.Properties());
    public static final Item f_42409_ = new Item(new Item.Properties().m_41503_(64));
    public static final Item f_42688_ = new Item(new Item.Properties());
}
