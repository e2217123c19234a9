// Stand-in for Minecraft 1.20.1's LivingEntity: health with vanilla's hurt cooldown and Forge's events,
// effects that tick, equipment, a brain and eating.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Brain<?> brain = new Brain<>();
    private final float maxHealth;
    private float health, lastHurt;
    private boolean dead;
    protected boolean fallFlying;
    public int f_19802_;

    protected LivingEntity(Level level, float width, float height, float maxHealth) {
        super(level, width, height);
        this.maxHealth = maxHealth;
        this.health = maxHealth;
    }

    public float m_21233_() { return maxHealth; }

    public float m_21223_() { return health; }

    public void m_21153_(float health) { this.health = Math.max(0, Math.min(health, maxHealth)); }

    public Brain<?> m_6274_() { return brain; }

    public boolean m_21255_() { return fallFlying; }

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }

    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }

    /**
     * This is empty, whereas Minecraft starts the swing animation.
     */
    public void m_21190_(InteractionHand hand) {}

    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }

    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }

    public boolean m_21195_(MobEffect effect) { return effects.remove(effect) != null; }

    /**
     * No Forge effect events are posted and no can-be-affected check is made, unlike Minecraft.
     */
    public boolean m_7292_(MobEffectInstance instance) {
        MobEffectInstance current = effects.putIfAbsent(instance.m_19544_(), instance);
        return current == null || current.update(instance);
    }

    /**
     * Unlike Minecraft, this shrinks the stack even in creative and adds no nutrition.
     */
    public ItemStack m_5584_(Level level, ItemStack food) {
        FoodProperties properties = food.m_41720_().getFoodProperties();
        if (properties != null) {
            properties.effects().forEach(e -> { if (level.f_46441_.m_188501_() < e.getValue()) m_7292_(e.getKey().get()); });
        }
        food.m_41774_(1);
        return food;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_19802_ > 0) f_19802_--;
        for (MobEffectInstance instance : List.copyOf(effects.values())) {
            if (!instance.tick(this)) effects.remove(instance.m_19544_(), instance);
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || health <= 0) return false;
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        if (f_19802_ > 10) {
            if (amount <= lastHurt) return false;
            actuallyHurt(source, amount - lastHurt);
            lastHurt = amount;
        } else {
            lastHurt = amount;
            f_19802_ = 20;
            actuallyHurt(source, amount);
        }
        // The entity is removed at once, where Minecraft plays a death animation first.
        if (health <= 0 && !MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source)) && !dead) {
            dead = true;
            m_146870_();
        }
        return true;
    }

    /**
     * There is no armor, resistance or absorption reduction and no LivingDamageEvent, unlike
     * Minecraft.
     */
    private void actuallyHurt(DamageSource source, float amount) {
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (!MinecraftForge.EVENT_BUS.post(event) && event.getAmount() > 0) m_21153_(health - event.getAmount());
    }
}
