/*
 * Checks each job of the mod end to end by playing Main's commands on one player and reading the
 * results back through VTierAPI or the damage and knockback Main returns. Each test gets a new
 * game and a fresh player from GameTestBase, and any value changed with a "config" command goes
 * back to its default afterwards, so a test may set config freely. A "die" command replaces
 * game.player with a new one, so later commands and checks in the same test apply to the respawned
 * player.
 */
package com.zenrator.vtier;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenrator.vtier.api.VTierAPI;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

/** One test a job of the mod, played through the stand-in game. */
class JobsTest extends GameTestBase {

    @Test
    void reloadedConfigReachesTheCache() {
        // The percentage changes only after the power is stored, so the message can read 30% only
        // if the toggle uses the value set by the config command; with the default the same press
        // reads 50%.
        play("effect SpeedsterEffect", "drink compound_v:compound_v", "config limitedModePercentage 0.3");
        assertTrue(shown("press H").contains("LIMITED MODE (30% strength)"));
    }

    @Test
    void compoundOrTempWithAPowerStoresStatsInTheirRanges() {
        // The trailing 2 is the amplifier of the Speedster effect, which getAmplifier is expected
        // to report back.
        play("effect SpeedsterEffect 2", "drink compound_v:temp_v");
        assertTrue(VTierAPI.hasVPowers(game.player));
        assertEquals("temp", VTierAPI.getSourceType(game.player));
        assertEquals("blueduck.compound_v.effect.SpeedsterEffect", VTierAPI.getPowerClass(game.player));
        assertEquals(2, VTierAPI.getAmplifier(game.player));
        // For temp_v with Speedster, strength must fall in [1.2, 1.8) and durability in [0.5,
        // 0.7), while knockback is a fixed 0.75.
        assertStats(1.2, 1.8, 0.5, 0.7, 0.75);

        // Without persistStatsOnDeath the respawned player starts with no stats, so this compound
        // drink stores fresh values, expected here in [1.9, 2.5) and [0.4, 0.5) with knockback 0.6
        // while DensityEffect is listed in genericPowerClasses.
        play("die", "config genericPowerClasses blueduck.compound_v.effect.DensityEffect",
                "effect DensityEffect", "drink compound_v:compound_v");
        assertEquals("compound", VTierAPI.getSourceType(game.player));
        assertStats(1.9, 2.5, 0.4, 0.5, 0.6);

        // This player stands in a plain Level rather than the game's server level, and the finish
        // event is posted to it directly, bypassing Main's drink command; it must end up with no
        // powers.
        Player onClient = new Player("Dev", new Level());
        MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(onClient,
                new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("compound_v", "compound_v")))));
        assertFalse(VTierAPI.hasVPowers(onClient));
    }

    @Test
    void v1FirstStoresTopTierOrAverageStats() {
        // v1 drunk with no earlier stats stores them directly, and the expected ranges depend on
        // the power: ChestBlast gives [3.5, 4.0) and [0.05, 0.15) with knockback 0.3.
        play("effect ChestBlastEffect", "drink compound_v:v1");
        assertEquals("v1", VTierAPI.getSourceType(game.player));
        assertStats(3.5, 4.0, 0.05, 0.15, 0.3);

        // After a death the fresh player with Speedster instead expects [3.0, 3.5), [0.2, 0.5) and
        // 0.4.
        play("die", "effect SpeedsterEffect", "drink compound_v:v1");
        assertStats(3.0, 3.5, 0.2, 0.5, 0.4);
    }

    @Test
    void v1OverCompoundUpgradesOnceAndEvolvesTheLaser() {
        // Setting both boost bounds to 1.0 makes the upgrade a fixed +100%, so the new strength is
        // exactly twice the old one; for example 1.6 becomes 3.2.
        play("config v1UpgradeBoostMin 1.0", "config v1UpgradeBoostMax 1.0", "config compoundKnockback 0.1",
                "effect LaserEyesEffect 1", "drink compound_v:compound_v");
        // Read before v1, so the doubling can be checked against it.
        double strength = VTierAPI.getRawStrengthMultiplier(game.player);

        String shown = shown("drink compound_v:v1");
        assertTrue(shown.contains("V1 UPGRADE!§r §7+100% strength §6✦ Laser Evolved! ✦"), shown);
        assertEquals(strength * 2, VTierAPI.getRawStrengthMultiplier(game.player));
        assertEquals(0.1, VTierAPI.getDamageReduction(game.player));
        assertEquals(0.1, VTierAPI.getKnockbackReduction(game.player));
        assertEquals("v1", VTierAPI.getSourceType(game.player));
        assertEquals("blueduck.compound_v.effect.LaserEyesAdvancedEffect", VTierAPI.getPowerClass(game.player));
        // After the upgrade the player holds exactly one effect: the registered advanced laser,
        // replacing LaserEyesEffect, with m_19564_ still 1 as given to the original laser.
        MobEffectInstance laser = game.player.m_21220_().iterator().next();
        assertEquals(1, game.player.m_21220_().size());
        assertSame(ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("compound_v", "laser_eyes_advanced")), laser.m_19544_());
        assertEquals(1, laser.m_19564_());

        // A second v1 over a v1 source must not upgrade again, so strength stays at twice the
        // compound value.
        play("drink compound_v:v1");
        assertEquals(strength * 2, VTierAPI.getRawStrengthMultiplier(game.player));

        // A power other than the laser upgraded by v1 reports a mutation instead, and the
        // speedster trail flag is expected in the player's persistent data.
        play("die", "effect SpeedsterEffect", "drink compound_v:compound_v");
        assertTrue(shown("drink compound_v:v1").contains("Power Mutated!"));
        assertTrue(game.player.getPersistentData().m_128471_("vtier_speed_trail"));
    }

    @Test
    void antiVClearsTheStats() {
        // The effects are cleared before anti_v, so clearing the stats must not depend on a power
        // effect still being active.
        play("effect SpeedsterEffect", "drink compound_v:compound_v", "cure", "drink compound_v:anti_v");
        assertFalse(VTierAPI.hasVPowers(game.player));
        assertEquals("", VTierAPI.getSourceType(game.player));
        // Once cleared, the source reads as the empty string and raw strength as 0.0.
        assertEquals(0.0, VTierAPI.getRawStrengthMultiplier(game.player));
    }

    @Test
    void outgoingDamageIsScaledByEffectiveStrength() {
        // With strength s, a 4 point hit on the mob must become 4·s, for example 6.0 when s is
        // 1.5; the cast matches the float amount the event carries.
        play("effect SpeedsterEffect", "drink compound_v:compound_v");
        double strength = VTierAPI.getRawStrengthMultiplier(game.player);
        assertEquals((float) (4 * strength), game.hurt(game.mob, "player_attack", game.player, 4));

        // In limited mode the default 50% halves the hit, so the same example gives 3.0.
        play("press H");
        assertEquals((float) (4 * strength * 0.5), game.hurt(game.mob, "player_attack", game.player, 4));
    }

    @Test
    void incomingDamageIsScaledByDurabilityButNotOutOfWorld() {
        // A 10 point mob hit becomes 10 times the stored durability value, for example 6.0 at 0.6,
        // while out_of_world damage must pass through unscaled.
        play("effect SpeedsterEffect", "drink compound_v:compound_v");
        double durability = VTierAPI.getDamageReduction(game.player);
        assertEquals((float) (10 * durability), game.hurt(game.player, "mob_attack", game.mob, 10));
        assertEquals(10f, game.hurt(game.player, "out_of_world", null, 10));
    }

    @Test
    void knockbackIsScaledByStoredKnockback() {
        // The stored knockback of 0.75 multiplies a strength of 1 into 0.75.
        play("effect SpeedsterEffect", "drink compound_v:compound_v");
        assertEquals(0.75f, game.knockback(1));
    }

    @Test
    void pressingHTogglesLimitedModeAndBack() {
        // Each press must flip limited mode and print the matching message, so two presses return
        // the player to full power.
        play("effect SpeedsterEffect", "drink compound_v:compound_v");
        assertTrue(shown("press H").contains("LIMITED MODE (50% strength)"));
        assertTrue(VTierAPI.isLimitedMode(game.player));
        assertTrue(shown("press H").contains("FULL POWER MODE (100% strength)"));
        assertFalse(VTierAPI.isLimitedMode(game.player));
    }

    @Test
    void apiReportsStoredValuesAndSetsLimitedMode() {
        // The API values must equal the raw doubles under the persistent keys vtier_strength,
        // vtier_durability and vtier_knockback.
        play("effect SpeedsterEffect 1", "drink compound_v:compound_v");
        Player player = game.player;
        double strength = player.getPersistentData().m_128459_("vtier_strength");
        assertEquals(strength, VTierAPI.getRawStrengthMultiplier(player));
        assertEquals(strength, VTierAPI.getStrengthMultiplier(player));
        assertEquals(player.getPersistentData().m_128459_("vtier_durability"), VTierAPI.getDamageReduction(player));
        assertEquals(player.getPersistentData().m_128459_("vtier_knockback"), VTierAPI.getKnockbackReduction(player));
        assertEquals(1, VTierAPI.getAmplifier(player));

        // Limited mode must halve only the effective strength; the raw value stays as stored.
        VTierAPI.setLimitedMode(player, true);
        assertTrue(VTierAPI.isLimitedMode(player));
        assertEquals(strength * 0.5, VTierAPI.getStrengthMultiplier(player));
        assertEquals(strength, VTierAPI.getRawStrengthMultiplier(player));
    }

    @Test
    void deathKeepsTheStatsOnlyWithPersistStatsOnDeath() {
        // With persistStatsOnDeath off by default, the player respawned by "die" has no powers.
        play("effect SpeedsterEffect", "drink compound_v:compound_v", "die");
        assertFalse(VTierAPI.hasVPowers(game.player));

        // These commands act on the respawned player, and the config is turned on only after the
        // drink, before the second death.
        play("effect SpeedsterEffect", "drink compound_v:compound_v", "config persistStatsOnDeath true");
        double strength = VTierAPI.getRawStrengthMultiplier(game.player);
        play("die");
        assertTrue(VTierAPI.hasVPowers(game.player));
        assertEquals(strength, VTierAPI.getRawStrengthMultiplier(game.player));
        assertEquals("compound", VTierAPI.getSourceType(game.player));
    }
}
