package com.zenrator.vtier;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import com.zenrator.vtier.api.VTierAPI;
import com.zenrator.vtier.config.VTierConfig;

import net.minecraft.client.main.Main;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** A new game for each test, with the mod loaded once; changed config values go back afterwards. */
abstract class GameTestBase {
    Main game;

    @BeforeEach
    void newGame() throws IOException {
        game = new Main();
    }

    @AfterEach
    void restoreConfig() {
        VTierConfig.SPEC.values.values().forEach(GameTestBase::reset);
        ModLoader.reloadConfigs();
    }

    private static <T> void reset(ForgeConfigSpec.ConfigValue<T> value) {
        value.set(value.defaultValue);
    }

    /** Plays the example's commands, each followed by a tick. */
    void play(String... commands) {
        for (String command : commands) {
            game.run(command.split(" "));
        }
    }

    /** What the commands printed: the messages shown to the player among them. */
    String shown(String... commands) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        try {
            play(commands);
        } finally {
            System.setOut(out);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }

    /** Strength and durability lie in [low, high), knockback is exact. */
    void assertStats(double strengthLow, double strengthHigh, double durabilityLow, double durabilityHigh, double knockback) {
        double strength = VTierAPI.getRawStrengthMultiplier(game.player);
        double durability = VTierAPI.getDamageReduction(game.player);
        assertTrue(strength >= strengthLow && strength < strengthHigh, "strength " + strength);
        assertTrue(durability >= durabilityLow && durability < durabilityHigh, "durability " + durability);
        assertEquals(knockback, VTierAPI.getKnockbackReduction(game.player));
    }
}
