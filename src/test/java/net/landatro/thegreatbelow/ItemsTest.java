/*
 * Tests for the mod's items, effects and enchantment, run on TestWorld levels and read through
 * four small helpers: effect duration with 0 for absent, plain tooltip strings, summed attribute
 * modifiers, and counts of FearedGoal entries. Items are driven the way play would: food through
 * m_5922_, gear equipped into slots and run by level ticks, and axe kills through player damage.
 * Client-side results come from the test Minecraft instance joined to a player, and key state from
 * InputConstants.HELD, which a test must clear afterwards.
 */
package net.landatro.thegreatbelow;

import static net.landatro.thegreatbelow.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import com.mojang.blaze3d.platform.InputConstants;

import net.landatro.thegreatbelow.effects.ModEffects;
import net.landatro.thegreatbelow.enchantment.ModEnchantments;
import net.landatro.thegreatbelow.entity.ai.goal.FearedGoal;
import net.landatro.thegreatbelow.item.ModItems;
import net.landatro.thegreatbelow.item.SoulReaverAxe;
import net.landatro.thegreatbelow.network.packets.SoulParticlePacket;
import net.landatro.thegreatbelow.sound.ModSounds;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.RecordItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.Level;

class ItemsTest {

    /**
     * Returns 0 when the effect is absent, so expiry and presence can be asserted as numbers
     * without null checks.
     */
    private static int duration(LivingEntity entity, MobEffect effect) {
        MobEffectInstance instance = entity.m_21124_(effect);
        return instance == null ? 0 : instance.m_19557_();
    }

    /**
     * Calls m_7373_ with a null level and a null flag, so tooltip code under test must not use
     * them; each line comes back as its plain string.
     */
    private static List<String> tooltip(Item item, ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        item.m_7373_(stack, null, lines, null);
        return lines.stream().map(Component::getString).toList();
    }

    /**
     * Sums every main-hand modifier of one attribute from the stack-aware lookup, so base stats
     * and bonuses stored on the stack add up into one total.
     */
    private static double total(ItemStack axe, Attribute attribute) {
        return axe.m_41720_().getAttributeModifiers(EquipmentSlot.MAINHAND, axe).get(attribute).stream().mapToDouble(AttributeModifier::amount).sum();
    }

    /**
     * Counts only goals whose wrapped goal is a FearedGoal, so repeat kills can be checked for
     * duplicate fear goals.
     */
    private static long fearedGoals(Mob mob) {
        return mob.f_21345_.m_148105_().stream().filter(g -> g.m_26015_() instanceof FearedGoal).count();
    }

    /**
     * On players, soul vision and the mod's night vision keep vanilla f_19611_ above 200, and the
     * mod's night vision sets it to 220 after one tick. The shh effect gives none, and mobs get
     * none from soul vision. After soul vision ends at tick 101, the leftover f_19611_ is gone
     * within 220 more ticks.
     */
    @Test
    void visionEffectsKeepVanillaNightVisionOnForPlayers() {
        ServerLevel level = level(OVERWORLD);
        ServerPlayer soul = player(level, 0, 0), night = player(level, 5, 0), quiet = player(level, 10, 0);
        PathfinderMob mob = mob(level, 15, 0);
        soul.m_7292_(new MobEffectInstance(ModEffects.SOUL_VISION.get(), 100));
        mob.m_7292_(new MobEffectInstance(ModEffects.SOUL_VISION.get(), 100));
        night.m_7292_(new MobEffectInstance(ModEffects.NIGHT_VISION.get(), 100));
        quiet.m_7292_(new MobEffectInstance(ModEffects.SHH_EFFECT.get(), 100));
        tick(level, 1);
        assertEquals(220, duration(night, MobEffects.f_19611_));
        for (int i = 0; i < 10; i++) {
            assertTrue(duration(soul, MobEffects.f_19611_) > 200);
            tick(level, 1);
        }
        // At least 219 after 11 ticks, not 209, so the effect is topped up each tick instead of
        // counting down.
        assertTrue(duration(night, MobEffects.f_19611_) >= 219);
        assertFalse(quiet.m_21023_(MobEffects.f_19611_));
        assertFalse(mob.m_21023_(MobEffects.f_19611_));
        tick(level, 90);
        assertFalse(soul.m_21023_(ModEffects.SOUL_VISION.get()));
        tick(level, 220);
        assertFalse(soul.m_21023_(MobEffects.f_19611_));
    }

    /**
     * Soup is consumed to count 0 and gives 1200 ticks of the shh effect plus 180 of f_216964_.
     * Pizza gives 100 ticks of f_19605_ with 1 in m_19564_ plus 180 of f_216964_. The sculkshroom
     * gives only 160 ticks of the shh effect.
     */
    @Test
    void foodsGiveTheirEffectsAndShowTheirGlint() {
        ServerLevel level = level(OVERWORLD);
        ServerPlayer soupEater = player(level, 0, 0), pizzaEater = player(level, 2, 0), shroomEater = player(level, 4, 0);
        ItemStack soup = new ItemStack(ModItems.SCULK_SOUP.get());
        soup.m_41720_().m_5922_(soup, level, soupEater);
        ModItems.SCULK_PIZZA.get().m_5922_(new ItemStack(ModItems.SCULK_PIZZA.get()), level, pizzaEater);
        ModItems.SCULKSHROOM_ITEM.get().m_5922_(new ItemStack(ModItems.SCULKSHROOM_ITEM.get()), level, shroomEater);

        assertEquals(0, soup.getCount());
        assertEquals(1200, duration(soupEater, ModEffects.SHH_EFFECT.get()));
        assertEquals(180, duration(soupEater, MobEffects.f_216964_));
        assertEquals(100, duration(pizzaEater, MobEffects.f_19605_));
        assertEquals(1, pizzaEater.m_21124_(MobEffects.f_19605_).m_19564_());
        assertEquals(180, duration(pizzaEater, MobEffects.f_216964_));
        assertEquals(160, duration(shroomEater, ModEffects.SHH_EFFECT.get()));
        assertFalse(shroomEater.m_21023_(MobEffects.f_216964_));

        // Soup and pizza glint, the sculkshroom does not, and the soup tooltip is exactly one
        // line.
        for (Item glinting : List.of(ModItems.SCULK_PIZZA.get(), ModItems.SCULK_SOUP.get())) assertTrue(glinting.m_5812_(new ItemStack(glinting)));
        assertFalse(ModItems.SCULKSHROOM_ITEM.get().m_5812_(new ItemStack(ModItems.SCULKSHROOM_ITEM.get())));
        assertEquals(List.of("Known to be wildly psychoactive"), tooltip(ModItems.SCULK_SOUP.get(), soup));
    }

    @Test
    void soulReaverAxeClaimsSoulsRewardsMilestonesAndFrightensMobs() {
        ServerLevel level = level(OVERWORLD);
        ServerPlayer player = player(level, 0, 0);
        // Joining the test client to the player routes soul particle packets into the client level
        // read below.
        Minecraft.m_91087_().join(player);
        ItemStack axe = new ItemStack(ModItems.SOUL_REAVER_AXE.get());
        player.m_8061_(EquipmentSlot.MAINHAND, axe);
        PathfinderMob bystander = mob(level, 5, 0), distant = mob(level, 20, 0);
        Warden strong = warden(level, -5, 0);
        // Base totals taken before any kill, so the milestone bonuses can be checked as exact
        // differences.
        double damage = total(axe, Attributes.f_22281_), speed = total(axe, Attributes.f_22283_);

        // Each kill with the axe in hand claims one soul; the milestone sound plays only on the
        // tenth, so its count is 0 before and 1 at 10.
        for (int souls = 1; souls <= 10; souls++) {
            PathfinderMob victim = mob(level, 2, souls);
            victim.m_6469_(player.m_269291_().m_269075_(player), 100.0F);
            assertTrue(victim.isRemoved());
            assertEquals(souls, SoulReaverAxe.getSoulsClaimed(axe));
            assertEquals(souls == 10 ? 1 : 0, sounds(level, SoundEvents.f_215762_));
        }
        // One SoulParticlePacket per kill, and the client spawns its particle at the last victim's
        // spot, x 2, y 64, z 10.
        assertEquals(10, received(player, SoulParticlePacket.class));
        assertTrue(Minecraft.m_91087_().f_91073_.particles.stream().anyMatch(p -> p.type() == ParticleTypes.f_123746_
                && p.x() == 2 && p.y() == 64 && p.z() == 10));

        // At 10 souls the stack stores BonusDamage 5, BonusSpeed 0.1 and BonusKnockback 0.25,
        // which the attribute totals pick up. The knockback total is 0.25 alone, so the base has
        // none. The player also gets 100 ticks of f_216964_ and one action-bar message naming 10.
        assertEquals(5, axe.m_41783_().m_128451_("BonusDamage"));
        assertEquals(0.1f, axe.m_41783_().m_128457_("BonusSpeed"));
        assertEquals(0.25f, axe.m_41783_().m_128457_("BonusKnockback"));
        assertEquals(damage + 5, total(axe, Attributes.f_22281_), 1e-6);
        assertEquals(speed + 0.1, total(axe, Attributes.f_22283_), 1e-6);
        assertEquals(0.25, total(axe, Attributes.f_22282_), 1e-6);
        assertEquals(100, duration(player, MobEffects.f_216964_));
        assertEquals(1, player.messages.size());
        assertTrue(player.messages.get(0).actionBar() && player.messages.get(0).text().getString().contains("10"));

        // A kill frightens the mob 5 blocks away but neither the warden nor the mob 20 blocks
        // away.
        assertEquals(1, fearedGoals(bystander));
        assertEquals(0, fearedGoals(strong) + fearedGoals(distant));

        // Souls are claimed the same way in the dimension, with one packet per kill there too.
        ServerLevel below = level(GREAT_BELOW);
        ServerPlayer reaper = player(below, 0, 0);
        ItemStack reaver = new ItemStack(ModItems.SOUL_REAVER_AXE.get());
        reaper.m_8061_(EquipmentSlot.MAINHAND, reaver);
        mob(below, 2, 0).m_6469_(reaper.m_269291_().m_269075_(reaper), 40.0F);
        assertEquals(1, SoulReaverAxe.getSoulsClaimed(reaver));
        assertEquals(1, received(reaper, SoulParticlePacket.class));

        // A kill with another item in hand leaves the axe's count at 10.
        player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42398_));
        mob(level, 3, 3).m_6469_(player.m_269291_().m_269075_(player), 100.0F);
        assertEquals(10, SoulReaverAxe.getSoulsClaimed(axe));

        // After one tick the frightened bystander's navigation target lies at a greater first
        // coordinate than its own, away from the player at x 0.
        player.m_8061_(EquipmentSlot.MAINHAND, axe);
        tick(level, 1);
        assertTrue(bystander.m_21573_().target.f_82479_ > bystander.m_20185_());
        // Adds a goal that can never start, so once the fear ends after 250 ticks, no goal at all
        // should be running.
        bystander.f_21345_.m_25352_(2, new Goal() { public boolean m_8036_() { return false; } });
        tick(level, 250);
        assertTrue(bystander.f_21345_.m_148105_().stream().noneMatch(WrappedGoal::isRunning));
        // A new kill in range puts back exactly one fear goal, not a second, and it runs again.
        mob(level, 2, 12).m_6469_(player.m_269291_().m_269075_(player), 100.0F);
        tick(level, 1);
        assertEquals(1, fearedGoals(bystander));
        assertTrue(bystander.f_21345_.m_148105_().stream().anyMatch(WrappedGoal::isRunning));
    }

    /**
     * Unenchanted goggles ping on the 300th tick, none at 299: 200 ticks of soul vision, a ping at
     * volume 0.1 and a game event at the wearer's block. Goggles with Precision never ping.
     * Tooltip detail appears only while left shift is held, and only Precision is accepted at the
     * enchanting table.
     */
    @Test
    void echoLocationGogglesPingOnATimerWithoutPrecision() {
        ServerLevel level = level(OVERWORLD);
        Item goggles = ModItems.ECHO_LOCATION_GOGGLES.get();
        Enchantment precision = ModEnchantments.PRECISION.get();
        ServerPlayer timed = player(level, 0, 0), precise = player(level, 10, 0);
        timed.m_8061_(EquipmentSlot.HEAD, new ItemStack(goggles));
        ItemStack enchanted = new ItemStack(goggles);
        enchanted.m_41663_(precision, 1);
        precise.m_8061_(EquipmentSlot.HEAD, enchanted);

        tick(level, 299);
        assertFalse(timed.m_21023_(ModEffects.SOUL_VISION.get()));
        tick(level, 1);
        assertEquals(200, duration(timed, ModEffects.SOUL_VISION.get()));
        assertTrue(level.sounds.stream().anyMatch(s -> s.sound() == ModSounds.ECHO_PING.get() && s.volume() == 0.1f));
        assertTrue(level.gameEvents.contains(new Level.GameEventAt(GameEvent.f_157777_, new BlockPos(0, 64, 0), timed)));
        assertFalse(precise.m_21023_(ModEffects.SOUL_VISION.get()));
        assertEquals(1, sounds(level, ModSounds.ECHO_PING.get()));

        assertEquals("Hold SHIFT for more info!", tooltip(goggles, enchanted).get(1));
        InputConstants.HELD.add(GLFW.GLFW_KEY_LEFT_SHIFT);
        try {
            List<String> detail = tooltip(goggles, enchanted);
            assertEquals(2, detail.size());
            assertTrue(detail.get(1).startsWith("Can be enchanted with Precision"));
        } finally {
            // Cleared in finally so the held key cannot leak into other tests even if an assertion
            // fails.
            InputConstants.HELD.clear();
        }
        Enchantment other = new Enchantment(Enchantment.Rarity.COMMON, EnchantmentCategory.ARMOR_HEAD, new EquipmentSlot[]{EquipmentSlot.HEAD}) {};
        assertTrue(goggles.canApplyAtEnchantingTable(enchanted, precision));
        assertFalse(goggles.canApplyAtEnchantingTable(enchanted, other));
    }

    /**
     * Precision gives 1 from m_6586_ and 10 and 30 from the two level-1 cost methods; it fits the
     * echo goggles but not the sword or the high resonance goggles.
     */
    @Test
    void precisionIsOneLevelForTheEchoGogglesAlone() {
        level(OVERWORLD);
        Enchantment precision = ModEnchantments.PRECISION.get();
        assertEquals(1, precision.m_6586_());
        assertEquals(10, precision.m_6183_(1));
        assertEquals(30, precision.m_6175_(1));
        assertTrue(precision.m_6081_(new ItemStack(ModItems.ECHO_LOCATION_GOGGLES.get())));
        assertTrue(precision.canApplyAtEnchantingTable(new ItemStack(ModItems.ECHO_LOCATION_GOGGLES.get())));
        for (Item other : List.of(ModItems.PRIMORDIAL_SWORD.get(), ModItems.HIGH_RESONANCE_GOGGLES.get())) {
            assertFalse(precision.m_6081_(new ItemStack(other)));
            assertFalse(precision.canApplyAtEnchantingTable(new ItemStack(other)));
        }
    }

    @Test
    void highResonanceGogglesKeepModNightVisionRunning() {
        ServerLevel level = level(OVERWORLD);
        ServerPlayer wearer = player(level, 0, 0), bareheaded = player(level, 5, 0);
        wearer.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItems.HIGH_RESONANCE_GOGGLES.get()));
        // Every tick of 400 keeps the mod's night vision above 80, so the goggles renew it rather
        // than grant it once; it also brings vanilla f_19611_.
        for (int i = 0; i < 400; i++) {
            tick(level, 1);
            assertTrue(duration(wearer, ModEffects.NIGHT_VISION.get()) > 80);
        }
        assertTrue(wearer.m_21023_(MobEffects.f_19611_));
        assertFalse(bareheaded.m_21023_(ModEffects.NIGHT_VISION.get()));
        assertEquals(List.of("Provides low level ambient Nightvision in The Great Below."),
                tooltip(ModItems.HIGH_RESONANCE_GOGGLES.get(), new ItemStack(ModItems.HIGH_RESONANCE_GOGGLES.get())));
    }

    /**
     * Disc sounds and lengths in ticks, the sword's tier and damage, and a gem whose class must be
     * exactly Item, so any subclass fails the check.
     */
    @Test
    void musicDiscsSwordAndGemAreRegisteredWithTheirSoundsAndStats() {
        level(OVERWORLD);
        RecordItem ghosts = (RecordItem) ModItems.GHOSTS_MUSIC_DISC.get(), gone = (RecordItem) ModItems.GONE_MUSIC_DISC.get();
        assertSame(ModSounds.GHOSTS.get(), ghosts.getSound());
        assertSame(ModSounds.GONE.get(), gone.getSound());
        assertEquals(4520, ghosts.getLengthInTicks());
        assertEquals(3440, gone.getLengthInTicks());
        SwordItem sword = (SwordItem) ModItems.PRIMORDIAL_SWORD.get();
        assertSame(Tiers.NETHERITE, sword.getTier());
        assertEquals(9.0F, sword.getDamage());
        assertSame(Item.class, ModItems.PRIMORDIAL_GEM.get().getClass());
    }

    /**
     * Wardens with IsDistracted in their persistent data lose both memories after one tick,
     * including one in the overworld 200 blocks off, so this is not limited to the dimension. The
     * calm warden keeps its target and its second memory.
     */
    @Test
    void distractedWardensForgetTheirTargetEveryTick() {
        ServerLevel level = level(OVERWORLD);
        PathfinderMob prey = mob(level, 0, 0);
        Warden distracted = warden(level, 10, 10), calm = warden(level, 12, 10), outside = warden(level, 200, 0);
        for (Warden warden : List.of(distracted, calm, outside)) {
            warden.m_6274_().setMemory(MemoryModuleType.f_26372_, prey);
            warden.m_6274_().setMemory(MemoryModuleType.f_217783_, new BlockPos(1, 64, 1));
        }
        distracted.getPersistentData().m_128379_("IsDistracted", true);
        outside.getPersistentData().m_128379_("IsDistracted", true);
        tick(level, 1);
        for (Warden forgetful : List.of(distracted, outside)) {
            assertFalse(forgetful.m_6274_().getMemory(MemoryModuleType.f_26372_).isPresent());
            assertFalse(forgetful.m_6274_().getMemory(MemoryModuleType.f_217783_).isPresent());
        }
        assertSame(prey, calm.m_5448_());
        assertTrue(calm.m_6274_().getMemory(MemoryModuleType.f_217783_).isPresent());
    }
}
