package net.landatro.thegreatbelow.item;

import java.util.UUID;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tiers;

/**
 * Netherite axe that counts the souls it claims and keeps the milestone bonuses in its stack's tag.
 * FearedGoal matches this class by its simple name, so it must keep it.
 */
public class SoulReaverAxe extends AxeItem {
    /**
     * Each stat has its own constant id, so every rebuild of the map gives the same three ids.
     */
    private static final UUID BONUS_DAMAGE_UUID = UUID.fromString("5b0f3c52-8d7e-4a51-9c2e-1f4a6d3b7e01");
    private static final UUID BONUS_SPEED_UUID = UUID.fromString("5b0f3c52-8d7e-4a51-9c2e-1f4a6d3b7e02");
    private static final UUID BONUS_KNOCKBACK_UUID = UUID.fromString("5b0f3c52-8d7e-4a51-9c2e-1f4a6d3b7e03");

    public SoulReaverAxe() {
        // 5.0 plus the netherite tier's 4 gives +9 damage, which is 10 with the player's base of
        // 1. Speed 4 - 3 leaves 1.0 swing a second.
        super(Tiers.NETHERITE, 5.0F, -3.0F, new Item.Properties());
    }

    /**
     * A stack that was never counted reads 0.
     */
    public static int getSoulsClaimed(ItemStack stack) {
        return stack.m_41784_().m_128451_("SoulsClaimed");
    }

    /**
     * The count is stored as an int, and nothing here bounds it.
     */
    public static void setSoulsClaimed(ItemStack stack, int souls) {
        stack.m_41784_().m_128405_("SoulsClaimed", souls);
    }

    /**
     * Damage is stored as an int and the other two as floats, the types ModEvents reads them back with.
     */
    public static void setBonusStats(ItemStack stack, int damage, float speed, float knockback) {
        CompoundTag tag = stack.m_41784_();
        // These keys must match the ones read in getAttributeModifiers.
        tag.m_128405_("BonusDamage", damage);
        tag.m_128350_("BonusSpeed", speed);
        tag.m_128350_("BonusKnockback", knockback);
    }

    /**
     * Adds the stored bonuses to the axe's own main-hand modifiers.
     */
    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        Multimap<Attribute, AttributeModifier> modifiers = super.getAttributeModifiers(slot, stack);
        // This can be null, and an untagged stack then gets only the axe's base modifiers.
        CompoundTag tag = stack.m_41783_();
        if (slot != EquipmentSlot.MAINHAND || tag == null) return modifiers;

        // A new immutable map is built, and the map from super is never added to in place. A tag
        // holding only SoulsClaimed still adds all three modifiers, each with amount 0.
        return ImmutableMultimap.<Attribute, AttributeModifier>builder()
                .putAll(modifiers)
                .put(Attributes.f_22281_, new AttributeModifier(BONUS_DAMAGE_UUID, "Soul bonus damage",
                        tag.m_128451_("BonusDamage"), AttributeModifier.Operation.ADDITION))
                .put(Attributes.f_22283_, new AttributeModifier(BONUS_SPEED_UUID, "Soul bonus speed",
                        tag.m_128457_("BonusSpeed"), AttributeModifier.Operation.ADDITION))
                .put(Attributes.f_22282_, new AttributeModifier(BONUS_KNOCKBACK_UUID, "Soul bonus knockback",
                        tag.m_128457_("BonusKnockback"), AttributeModifier.Operation.ADDITION))
                .build();
    }
}
