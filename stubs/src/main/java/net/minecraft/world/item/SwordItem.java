// Stand-in for Minecraft 1.20.1's SwordItem.
package net.minecraft.world.item;

/**
 * No cobweb speed or durability loss on hit.
 */
public class SwordItem extends TieredItem {
    private final float attackDamage;

    public SwordItem(Tier tier, int attackDamageModifier, float attackSpeedModifier, Properties properties) {
        super(tier, attackDamageModifier + tier.getAttackDamageBonus(), attackSpeedModifier, properties);
        this.attackDamage = attackDamageModifier + tier.getAttackDamageBonus();
    }

    public float getDamage() { return attackDamage; }
}
