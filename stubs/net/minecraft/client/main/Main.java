// Stand-in for the game around the mod: loads it through the stand-in loader, puts one player of the integrated
// server in the world, then plays the commands read from standard input, one a line, each followed by a tick.
package net.minecraft.client.main;

import com.zenrator.vtier.api.VTierAPI;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Main {
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = new ServerLevel(server);
    public ServerPlayer player;
    public final LivingEntity mob = new LivingEntity("Zombie", level);
    private final Map<String, MobEffect> effects = new HashMap<>();
    private final Map<String, String> language = new HashMap<>();

    public Main() throws IOException {
        String modId = ModLoader.load();
        try (InputStream lang = Main.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json")) {
            Matcher entry = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\"([^\"]*)\"").matcher(new String(lang.readAllBytes(), StandardCharsets.UTF_8));
            while (entry.find()) language.put(entry.group(1), entry.group(2));
        }
        spawn();
    }

    private void spawn() {
        player = new ServerPlayer("Player", level);
        SimpleChannel.connectedPlayer = player;
    }

    /**
     * Minecraft's own main parses launch options and starts the client; this one ignores its
     * arguments and plays commands from standard input, printing a message for a bad number,
     * unknown name or missing value instead of stopping.
     */
    public static void main(String[] args) throws IOException {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        Main game = new Main();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line.trim());
            try {
                game.run(line.trim().split("\\s+"));
            } catch (NumberFormatException e) {
                System.out.println("not a number in: " + line.trim());
            } catch (IllegalArgumentException e) {
                System.out.println(e.getMessage());
            } catch (ArrayIndexOutOfBoundsException e) {
                System.out.println("missing a value in: " + line.trim());
            }
        }
    }

    /** Plays one command, then ticks: the server runs its queued tasks. */
    public void run(String... words) {
        switch (words[0]) {
            case "effect" -> player.m_7292_(new MobEffectInstance(effect(words[1]), -1, words.length > 2 ? Integer.parseInt(words[2]) : 0, false, false, false));
            case "cure" -> player.m_21220_().clear();
            case "drink" -> MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(player, new ItemStack(item(words[1]))));
            case "attack" -> System.out.println("the mob takes " + hurt(mob, "player_attack", player, Float.parseFloat(words[1])));
            case "hurt" -> System.out.println("the player takes " + hurt(player, words.length > 2 ? words[2] : "mob_attack", words.length > 2 ? null : mob, Float.parseFloat(words[1])));
            case "knockback" -> System.out.println("knockback strength " + knockback(Float.parseFloat(words[1])));
            case "press" -> press(words[1]);
            case "config" -> ModLoader.setConfig(words[1], words[2]);
            case "stats" -> System.out.printf("hasVPowers %s, sourceType %s, powerClass %s, amplifier %d, strengthMultiplier %s, rawStrengthMultiplier %s,"
                            + " damageReduction %s, knockbackReduction %s, limitedMode %s%n", VTierAPI.hasVPowers(player), VTierAPI.getSourceType(player),
                    VTierAPI.getPowerClass(player), VTierAPI.getAmplifier(player), VTierAPI.getStrengthMultiplier(player), VTierAPI.getRawStrengthMultiplier(player),
                    VTierAPI.getDamageReduction(player), VTierAPI.getKnockbackReduction(player), VTierAPI.isLimitedMode(player));
            case "controls" -> ModLoader.KEY_MAPPINGS.forEach(mapping -> System.out.println(
                    language.getOrDefault(mapping.category, mapping.category) + ": " + language.getOrDefault(mapping.name, mapping.name)));
            case "die" -> {
                ServerPlayer original = player;
                spawn();
                System.out.println("the player died and respawned");
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, original, true));
            }
            default -> throw new IllegalArgumentException("unknown command: " + words[0]);
        }
        server.runAllTasks();
    }

    private MobEffect effect(String name) {
        if (!effects.containsKey(name)) {
            try {
                effects.put(name, (MobEffect) Class.forName("blueduck.compound_v.effect." + name).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new IllegalArgumentException("unknown effect: " + name);
            }
        }
        return effects.get(name);
    }

    private static Item item(String id) {
        String[] parts = id.split(":", 2);
        Item item = ForgeRegistries.ITEMS.getValue(parts.length == 2 ? new ResourceLocation(parts[0], parts[1]) : new ResourceLocation("minecraft", id));
        if (item == null) throw new IllegalArgumentException("unknown item: " + id);
        return item;
    }

    /** The amount the target takes after the mod's listeners. */
    public float hurt(LivingEntity target, String damageType, LivingEntity attacker, float amount) {
        ResourceKey<DamageType> type = new ResourceKey<>(new ResourceLocation("minecraft", damageType));
        LivingHurtEvent event = new LivingHurtEvent(target, new DamageSource(type, attacker), amount);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getAmount();
    }

    /** The strength the player is knocked back with after the mod's listeners. */
    public float knockback(float strength) {
        LivingKnockBackEvent event = new LivingKnockBackEvent(player, strength);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getStrength();
    }

    /** The client presses and releases a letter or digit key. */
    private static void press(String key) {
        if (!key.matches("[A-Za-z0-9]")) throw new IllegalArgumentException("unknown key: " + key);
        KeyMapping.click(Character.toUpperCase(key.charAt(0)));
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key());
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key());
    }
}
