// Stand-in for Forge 47's mod loader: reads the mod id from META-INF/mods.toml, constructs the @Mod
// class, subscribes the @Mod.EventBusSubscriber classes, then posts the registry and setup events.
// Its main is the project's start: load, print, and run a few ticks of the mod's dimension.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryManager;

public final class StandInLauncher {
    public static final List<ResourceKey<? extends Registry<?>>> REGISTRIES = List.of(
            ForgeRegistries.BLOCKS.getRegistryKey(), ForgeRegistries.ITEMS.getRegistryKey(),
            ForgeRegistries.BLOCK_ENTITY_TYPES.getRegistryKey(), ForgeRegistries.MOB_EFFECTS.getRegistryKey(),
            ForgeRegistries.ENCHANTMENTS.getRegistryKey(), Registries.f_279569_, Registries.f_256833_,
            ForgeRegistries.SOUND_EVENTS.getRegistryKey());
    public static final List<Class<?>> SUBSCRIBERS = new ArrayList<>();
    private static boolean loaded;

    private StandInLauncher() {}

    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        try {
            URL manifest = StandInLauncher.class.getClassLoader().getResource("META-INF/mods.toml");
            if (manifest == null) throw new IllegalStateException("No META-INF/mods.toml on the classpath");
            String modId;
            try (InputStream in = manifest.openStream()) {
                // Only the first modId in the file is taken as the mod; Forge's loader loads every
                // mod that the file declares.
                Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                if (!m.find()) throw new IllegalStateException("No modId in " + manifest);
                modId = m.group(1);
            }
            List<Class<?>> classes = scan(Path.of(manifest.toURI()).getParent().getParent());
            IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
            Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                    .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class"));
            modClass.getConstructor().newInstance();
            for (Class<?> c : classes) {
                Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber == null || !subscriber.modid().isEmpty() && !subscriber.modid().equals(modId)
                        || !Arrays.asList(subscriber.value()).contains(FMLEnvironment.dist)) continue;
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
                SUBSCRIBERS.add(c);
            }
            // RegisterEvent is posted only for the eight keys in REGISTRIES, in that order; Forge
            // posts one for every registry, so entries for any other registry get no event here.
            REGISTRIES.forEach(key -> modBus.post(new RegisterEvent(key)));
            // Setup events run one after another on the calling thread, and client setup always
            // runs; Forge dispatches setup events to mods in parallel and posts client setup only
            // on the client.
            modBus.post(new FMLCommonSetupEvent());
            modBus.post(new FMLClientSetupEvent());
            modBus.post(new RegisterKeyMappingsEvent(Minecraft.m_91087_().keyMappings));
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException("The stand-in loader could not load the mod", e);
        }
    }

    private static List<Class<?>> scan(Path root) throws IOException, ClassNotFoundException {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, StandInLauncher.class.getClassLoader()));
            }
        }
        return classes;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void main(String[] args) {
        load();
        for (ResourceKey<? extends Registry<?>> key : REGISTRIES) {
            System.out.println(key.location() + ": " + RegistryManager.ACTIVE.getRegistry((ResourceKey) key).getKeys());
        }
        SUBSCRIBERS.forEach(c -> System.out.println("subscriber: " + c.getName()));
        ServerLevel level = new ServerLevel(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("thegreatbelow", "thegreatbelow")));
        ServerPlayer player = new ServerPlayer(level);
        level.m_7967_(player);
        for (int i = 0; i < 20; i++) level.tick();
        System.out.println("ran 20 ticks of " + level.m_46472_().location() + " with one " + player.f_8941_.m_9290_() + " player");
        for (Player.Message message : player.messages) System.out.println("player was told: " + message.text().getString());
        if (player.messages.isEmpty()) System.out.println("player was told nothing");
    }
}
