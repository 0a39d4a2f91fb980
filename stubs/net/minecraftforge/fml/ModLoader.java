// Stand-in for Forge's mod loading at game start: finds the mod through its mods.toml, builds it, registers its
// @Mod.EventBusSubscriber classes, loads its configs and runs the setup events of a client with its integrated server.
package net.minecraftforge.fml;

import blueduck.compound_v.CompoundV;
import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class ModLoader {
    /** The key mappings the Controls screen lists. */
    public static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>();
    private static final IEventBus MOD_BUS = FMLJavaModLoadingContext.get().getModEventBus();
    private static String modId;

    /** Loads the mod once per JVM and returns its id. */
    public static synchronized String load() {
        if (modId != null) return modId;
        CompoundV.register();
        try {
            ClassLoader loader = ModLoader.class.getClassLoader();
            Path modsToml = Path.of(loader.getResource("META-INF/mods.toml").toURI());
            Matcher idLine = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(modsToml));
            if (!idLine.find()) throw new IllegalStateException("no modId in " + modsToml);
            String id = idLine.group(1);
            Path root = modsToml.getParent().getParent();
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
                }
            }
            for (Class<?> type : classes) {
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(id)) type.getDeclaredConstructor().newInstance();
            }
            for (Class<?> type : classes) {
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null && subscriber.modid().equals(id) && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? MOD_BUS : MinecraftForge.EVENT_BUS).register(type);
                }
            }
            modId = id;
        } catch (Exception e) {
            throw new IllegalStateException("the mod did not load", e);
        }
        reloadConfigs();
        // Posts on the calling thread and runs the queued work straight after; Forge dispatches
        // these events to mods in parallel, then runs enqueued work on the main thread.
        runWork(new FMLCommonSetupEvent());
        MOD_BUS.post(new RegisterKeyMappingsEvent(KEY_MAPPINGS));
        runWork(new FMLClientSetupEvent());
        return modId;
    }

    private static void runWork(ParallelDispatchEvent event) {
        MOD_BUS.post(event);
        event.work.forEach(Runnable::run);
    }

    /** Loads every registered config as from its file, then tells the mod. */
    public static void reloadConfigs() {
        for (ForgeConfigSpec spec : ModLoadingContext.get().configs) {
            spec.correct();
            // Posts one plain ModConfigEvent per spec to the one shared bus; Forge posts
            // ModConfigEvent.Loading or Reloading with the ModConfig to the owning mod's bus.
            MOD_BUS.post(new ModConfigEvent());
        }
    }

    /** Sets a config value as editing its file does, then reloads: an invalid value becomes its default. */
    @SuppressWarnings("unchecked")
    public static void setConfig(String name, String text) {
        for (ForgeConfigSpec spec : ModLoadingContext.get().configs) {
            ForgeConfigSpec.ConfigValue<Object> value = (ForgeConfigSpec.ConfigValue<Object>) spec.values.get(name);
            if (value == null) continue;
            if (value.defaultValue instanceof Boolean && !text.matches("true|false")) throw new IllegalArgumentException("not true or false: " + text);
            value.set(value.defaultValue instanceof Boolean ? Boolean.valueOf(text)
                    : value.defaultValue instanceof Double ? (Object) Double.valueOf(text) : List.of(text.split(",")));
            reloadConfigs();
            return;
        }
        throw new IllegalArgumentException("unknown config: " + name);
    }
}
