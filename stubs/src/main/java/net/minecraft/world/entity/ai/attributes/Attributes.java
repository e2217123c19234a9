// Stand-in for Minecraft 1.20.1's Attributes: the three a weapon changes.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22281_ = new Attribute("attribute.name.generic.attack_damage");
    public static final Attribute f_22282_ = new Attribute("attribute.name.generic.attack_knockback");
    public static final Attribute f_22283_ = new Attribute("attribute.name.generic.attack_speed");
}
