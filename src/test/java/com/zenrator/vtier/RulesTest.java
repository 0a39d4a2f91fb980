/*
 * Checks the rules the jobs depend on, each on a fresh game from GameTestBase with config restored
 * afterwards: which item ids count as which drink, which effects count as powers, when a second
 * drink rerolls or upgrades, when the toggle is refused, how damage and knockback scale between
 * players and mobs, and when a clone copies stats.
 */
package com.zenrator.vtier;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenrator.vtier.api.VTierAPI;
import com.zenrator.vtier.data.VStatsData;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

/** The rules the jobs rest on. */
class RulesTest extends GameTestBase {

    @Test
    void itemIdsDecideTheSource() {
        // Both items are registered by the test itself, since only the base mod's drinks exist
        // after loading.
        ForgeRegistries.ITEMS.register(new ResourceLocation("othermod", "compound_v1"), new Item());
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", "potion"), new Item());
        // minecraft:potion must grant nothing even with a power effect active, while an item from
        // another namespace whose path is compound_v1 is still read as a v1 source.
        play("effect SpeedsterEffect", "drink minecraft:potion");
        assertFalse(VTierAPI.hasVPowers(game.player));
        play("drink othermod:compound_v1");
        assertEquals("v1", VTierAPI.getSourceType(game.player));
    }

    @Test
    void onlyBaseModEffectsWithoutNegativeArePowers() {
        // Main resolves this name to blueduck.compound_v.effect.negative.TestEffect, a class in
        // the base mod's package whose name holds "negative"; it must not count as a power.
        play("effect negative.TestEffect", "drink compound_v:compound_v");
        assertFalse(VTierAPI.hasVPowers(game.player));
        // An anonymous MobEffect is declared outside the base mod's package, so it must not count
        // either, even alongside the earlier effect.
        game.player.m_7292_(new MobEffectInstance(new MobEffect() { }, -1, 0, false, false, false));
        play("drink compound_v:compound_v");
        assertFalse(VTierAPI.hasVPowers(game.player));
    }

    @Test
    void aSecondCompoundVDoesNotReroll() {
        // Drinking compound_v again must keep the first rolled strength.
        play("effect SpeedsterEffect", "drink compound_v:compound_v");
        double strength = VTierAPI.getRawStrengthMultiplier(game.player);
        play("drink compound_v:compound_v");
        assertEquals(strength, VTierAPI.getRawStrengthMultiplier(game.player));
    }

    @Test
    void noToggleWithoutPowerOrWithTheToggleDisabled() {
        // With no power a press prints no MODE message and changes nothing.
        assertFalse(shown("press H").contains("MODE"));
        assertFalse(VTierAPI.isLimitedMode(game.player));
        // With the toggle disabled in config, a powered player's press also leaves limited mode
        // off.
        play("effect SpeedsterEffect", "drink compound_v:compound_v", "config enableStrengthToggle false", "press H");
        assertFalse(VTierAPI.isLimitedMode(game.player));
    }

    @Test
    void weakStatsAreReplacedBeforeAnUpgrade() {
        // Equal bounds fix the compound strength at 0.5 and the boost at +100%; the expected 3.0
        // is not 0.5 × 2 = 1.0, so the weak stats must be replaced before the boost applies.
        play("config compoundMinStrength 0.5", "config compoundMaxStrength 0.5", "config v1UpgradeBoostMin 1.0",
                "config v1UpgradeBoostMax 1.0", "effect SpeedsterEffect", "drink compound_v:compound_v", "drink compound_v:v1");
        assertEquals(3.0, VTierAPI.getRawStrengthMultiplier(game.player));
        assertEquals(0.1, VTierAPI.getDamageReduction(game.player));
        assertEquals(0.375, VTierAPI.getKnockbackReduction(game.player));
    }

    @Test
    void noUpgradeWhileV1UpgradeIsDisabled() {
        play("effect SpeedsterEffect", "drink compound_v:compound_v", "config enableV1Upgrade false");
        double strength = VTierAPI.getRawStrengthMultiplier(game.player);
        play("drink compound_v:v1");
        assertEquals(strength, VTierAPI.getRawStrengthMultiplier(game.player));
        assertEquals("compound", VTierAPI.getSourceType(game.player));
    }

    @Test
    void bothSidesScaleWhenPoweredPlayersFightAndMobsAreLeftAlone() {
        // The attacker's strength of 2.0 doubles the 4 point hit to 8, and the defender's
        // durability then scales that, so both sides apply.
        play("effect SpeedsterEffect", "drink compound_v:compound_v");
        Player attacker = new ServerPlayer("Attacker", game.level);
        VStatsData.setHasPower(attacker, true);
        VStatsData.setStrength(attacker, 2.0);
        assertEquals((float) (8 * VTierAPI.getDamageReduction(game.player)), game.hurt(game.player, "player_attack", attacker, 4));

        // A mob hitting a mob keeps its 4 points, and a mob's knockback keeps its strength of 1.
        assertEquals(4f, game.hurt(game.mob, "mob_attack", game.mob, 4));
        LivingKnockBackEvent knockback = new LivingKnockBackEvent(game.mob, 1);
        MinecraftForge.EVENT_BUS.post(knockback);
        assertEquals(1f, knockback.getStrength());
    }

    @Test
    void aCloneThatIsNoDeathCopiesNothing() {
        // The clone event with wasDeath false stands for leaving the End; even with
        // persistStatsOnDeath on, the new player must get no powers.
        play("effect SpeedsterEffect", "drink compound_v:compound_v", "config persistStatsOnDeath true");
        Player returned = new ServerPlayer("Player", game.level);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(returned, game.player, false));
        assertFalse(VTierAPI.hasVPowers(returned));
    }
}
