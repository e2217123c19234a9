// Stand-in for Minecraft 1.20.1's Tiers.
package net.minecraft.world.item;

public enum Tiers implements Tier {
    /**
     * Only the damage bonus is kept.
     */
    NETHERITE(4.0F);

    private final float damage;

    Tiers(float damage) { this.damage = damage; }

    @Override
    public float getAttackDamageBonus() { return damage; }
}
