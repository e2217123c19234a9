// Stand-in for Minecraft 1.20.1's AxeItem.
package net.minecraft.world.item;

/**
 * No log stripping or mining speed.
 */
public class AxeItem extends TieredItem {
    public AxeItem(Tier tier, float attackDamageModifier, float attackSpeedModifier, Properties properties) {
        super(tier, attackDamageModifier + tier.getAttackDamageBonus(), attackSpeedModifier, properties);
    }
}
