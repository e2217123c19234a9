/*
 * Places entities at height 64 in a level built for a dimension key, advances the level tick by
 * tick, and counts the sounds it recorded or the packets a player's connection received, so a test
 * can assert on those counts.
 */
package net.landatro.thegreatbelow;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.StandInLauncher;

/**
 * Loads the mod as the host does, then makes stand-in levels and entities for the tests.
 */
final class TestWorld {
    static final ResourceKey<Level> GREAT_BELOW = dimension("thegreatbelow", "thegreatbelow");
    static final ResourceKey<Level> OVERWORLD = dimension("minecraft", "overworld");

    private TestWorld() {}

    /**
     * Keys a level by namespace and path in the dimension registry, the same way GREAT_BELOW and
     * OVERWORLD are built.
     */
    static ResourceKey<Level> dimension(String namespace, String path) {
        return ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(namespace, path));
    }

    static ServerLevel level(ResourceKey<Level> dimension) {
        // Loading first fills the registries; LoadingTest checks that a second load registers
        // nothing again.
        StandInLauncher.load();
        return new ServerLevel(dimension);
    }

    /**
     * Gives the coordinates to m_6034_ before the entity goes to the level m_9236_ returns, then
     * returns the same object with its own type.
     */
    static <T extends Entity> T spawn(T entity, double x, double y, double z) {
        entity.m_6034_(x, y, z);
        entity.m_9236_().m_7967_(entity);
        return entity;
    }

    static ServerPlayer player(ServerLevel level, double x, double z) { return spawn(new ServerPlayer(level), x, 64, z); }

    static Warden warden(ServerLevel level, double x, double z) { return spawn(new Warden(level), x, 64, z); }

    static PathfinderMob mob(ServerLevel level, double x, double z) { return spawn(new PathfinderMob(level), x, 64, z); }

    /**
     * Calls the level's tick once per requested tick, so zero or a negative count runs none.
     */
    static void tick(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    static long sounds(Level level, SoundEvent sound) { return level.sounds.stream().filter(s -> s.sound().equals(sound)).count(); }

    /**
     * isInstance also counts subclasses of the given packet class.
     */
    static long received(ServerPlayer player, Class<?> packet) { return player.f_8906_.f_9742_.received.stream().filter(packet::isInstance).count(); }
}
