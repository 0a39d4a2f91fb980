/*
 * Declares the mod's common config schema with Forge's spec builder, one entry per stat bound,
 * flag or power-class list, and mirrors every entry into a plain static field. The spec is built
 * once during class initialisation and handed to the loader by the main mod class. When the loader
 * fires a config event on the mod bus, onLoad copies each current value into its cache so other
 * code reads a field instead of calling get(). Until that first event the caches hold Java
 * defaults: false, 0.0 and null lists.
 */
package com.zenrator.vtier.config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.zenrator.vtier.VTierAddon;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

/**
 * Subscribing on the MOD bus is what routes ModConfigEvent to the static onLoad below; the game
 * bus never carries that event.
 */
@Mod.EventBusSubscriber(modid = VTierAddon.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class VTierConfig {

    /**
     * Shared by every entry: each define call records its key, default and bounds here, and only
     * entries defined before build() below become part of SPEC.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    // General Settings
    public static final ForgeConfigSpec.BooleanValue ENABLE_STRENGTH_TOGGLE = BUILDER
            .comment("Enable 50%/100% strength toggle with H key")
            .define("enableStrengthToggle", true);

    /**
     * Bounded to 0.1..0.9, so limited mode can never be configured as zero or as full strength;
     * the default 0.5 is the 50% half of the toggle.
     */
    public static final ForgeConfigSpec.DoubleValue LIMITED_MODE_PERCENTAGE = BUILDER
            .comment("Percentage of strength in limited mode (0.5 = 50%)")
            .defineInRange("limitedModePercentage", 0.5, 0.1, 0.9);

    public static final ForgeConfigSpec.BooleanValue PERSIST_STATS_ON_DEATH = BUILDER
            .comment("Whether V stats persist through death (if base mod also persists powers)")
            .define("persistStatsOnDeath", false);

    // Compound V Settings
    public static final ForgeConfigSpec.DoubleValue COMPOUND_MIN_STRENGTH = BUILDER
            .defineInRange("compoundMinStrength", 1.2, 0.1, 10.0);

    /**
     * Each strength bound is checked against 0.1..10.0 on its own; nothing in the spec forces a
     * min entry to stay below its max entry.
     */
    public static final ForgeConfigSpec.DoubleValue COMPOUND_MAX_STRENGTH = BUILDER
            .defineInRange("compoundMaxStrength", 1.8, 0.1, 10.0);

    public static final ForgeConfigSpec.DoubleValue COMPOUND_MIN_DURABILITY = BUILDER
            .defineInRange("compoundMinDurability", 0.7, 0.01, 1.0);

    /**
     * Durability entries are bounded 0.01..1.0 and the default max sits below the default min (0.5
     * vs 0.7), matching the convention in the upgrade cap comment that a lower durability means
     * more damage reduction, e.g. 0.1 is 90%.
     */
    public static final ForgeConfigSpec.DoubleValue COMPOUND_MAX_DURABILITY = BUILDER
            .defineInRange("compoundMaxDurability", 0.5, 0.01, 1.0);

    /**
     * Knockback entries may be set to 0.0, the bottom of the 0.0..1.0 range.
     */
    public static final ForgeConfigSpec.DoubleValue COMPOUND_KNOCKBACK = BUILDER
            .defineInRange("compoundKnockback", 0.75, 0.0, 1.0);

    // Generic Powers Settings
    public static final ForgeConfigSpec.DoubleValue GENERIC_MIN_STRENGTH = BUILDER
            .defineInRange("genericMinStrength", 1.9, 0.1, 10.0);

    public static final ForgeConfigSpec.DoubleValue GENERIC_MAX_STRENGTH = BUILDER
            .defineInRange("genericMaxStrength", 2.5, 0.1, 10.0);

    public static final ForgeConfigSpec.DoubleValue GENERIC_MIN_DURABILITY = BUILDER
            .defineInRange("genericMinDurability", 0.5, 0.01, 1.0);

    public static final ForgeConfigSpec.DoubleValue GENERIC_MAX_DURABILITY = BUILDER
            .defineInRange("genericMaxDurability", 0.4, 0.01, 1.0);

    public static final ForgeConfigSpec.DoubleValue GENERIC_KNOCKBACK = BUILDER
            .defineInRange("genericKnockback", 0.6, 0.0, 1.0);

    // V1 Amplified Settings - Average/Weaker V1
    public static final ForgeConfigSpec.DoubleValue V1_AVG_MIN_STRENGTH = BUILDER
            .defineInRange("v1AvgMinStrength", 3.0, 0.1, 10.0);

    public static final ForgeConfigSpec.DoubleValue V1_AVG_MAX_STRENGTH = BUILDER
            .defineInRange("v1AvgMaxStrength", 3.5, 0.1, 10.0);

    public static final ForgeConfigSpec.DoubleValue V1_AVG_MIN_DURABILITY = BUILDER
            .defineInRange("v1AvgMinDurability", 0.5, 0.01, 1.0);

    public static final ForgeConfigSpec.DoubleValue V1_AVG_MAX_DURABILITY = BUILDER
            .defineInRange("v1AvgMaxDurability", 0.2, 0.01, 1.0);

    public static final ForgeConfigSpec.DoubleValue V1_AVG_KNOCKBACK = BUILDER
            .defineInRange("v1AvgKnockback", 0.4, 0.0, 1.0);

    // V1 Amplified Settings - Top Tier V1 (Homelander, Soldier Boy, etc.)
    public static final ForgeConfigSpec.DoubleValue V1_TOP_MIN_STRENGTH = BUILDER
            .defineInRange("v1TopMinStrength", 3.5, 0.1, 10.0);

    public static final ForgeConfigSpec.DoubleValue V1_TOP_MAX_STRENGTH = BUILDER
            .defineInRange("v1TopMaxStrength", 4.0, 0.1, 10.0);

    public static final ForgeConfigSpec.DoubleValue V1_TOP_MIN_DURABILITY = BUILDER
            .defineInRange("v1TopMinDurability", 0.15, 0.01, 1.0);

    public static final ForgeConfigSpec.DoubleValue V1_TOP_MAX_DURABILITY = BUILDER
            .defineInRange("v1TopMaxDurability", 0.05, 0.01, 1.0);

    public static final ForgeConfigSpec.DoubleValue V1_TOP_KNOCKBACK = BUILDER
            .defineInRange("v1TopKnockback", 0.3, 0.0, 1.0);

    // V1 Upgrade Settings
    public static final ForgeConfigSpec.BooleanValue ENABLE_V1_UPGRADE = BUILDER
            .comment("Enable V1 upgrade system (drinking V1 while having Compound V upgrades stats)")
            .define("enableV1Upgrade", true);

    public static final ForgeConfigSpec.DoubleValue V1_UPGRADE_BOOST_MIN = BUILDER
            .comment("Minimum stat boost percentage when upgrading with V1 (0.5 = 50%)")
            .defineInRange("v1UpgradeBoostMin", 0.5, 0.1, 1.0);

    /**
     * Allowed up to 2.0, wider than the min boost's 0.1..1.0, so only the max boost can be
     * configured above 100%.
     */
    public static final ForgeConfigSpec.DoubleValue V1_UPGRADE_BOOST_MAX = BUILDER
            .comment("Maximum stat boost percentage when upgrading with V1 (1.0 = 100%)")
            .defineInRange("v1UpgradeBoostMax", 1.0, 0.1, 2.0);

    /**
     * By the convention in its comment the lowest setting, 0.05, means 95% reduction, so even the
     * loosest cap leaves some damage through.
     */
    public static final ForgeConfigSpec.DoubleValue V1_UPGRADE_DURABILITY_CAP = BUILDER
            .comment("Minimum durability cap (0.1 = 90% damage reduction, cannot go lower)")
            .defineInRange("v1UpgradeDurabilityCap", 0.1, 0.05, 0.5);

    public static final ForgeConfigSpec.BooleanValue V1_UPGRADE_LASER_EVOLUTION = BUILDER
            .comment("Allow Basic Laser Eyes to evolve into Advanced Laser Eyes when upgrading with V1")
            .define("v1UpgradeLaserEvolution", true);

    // Tier Lists - Power Classes that classify as "Top Tier V1"
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> V1_TOP_TIER_POWERS = BUILDER
            .comment("Power classes that get top tier V1 stats (Homelander/Soldier Boy level)")
            .defineList("v1TopTierPowers", Arrays.asList(
                    "blueduck.compound_v.effect.LaserEyesAdvancedEffect",
                    "blueduck.compound_v.effect.ChestBlastEffect"
            ), obj -> obj instanceof String);

    // Power Classes that classify as "Generic"
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> GENERIC_POWER_CLASSES = BUILDER
            .comment("Power classes that count as 'Generic' (no active ability, higher stats)")
            .defineList("genericPowerClasses", Collections.emptyList(), obj -> obj instanceof String);

    /**
     * Built after every define above; an entry declared after this line would not be part of the
     * spec registered with the loader.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();

    // Cached values
    public static boolean enableStrengthToggle;
    /**
     * Public mutable mirrors of the spec entries, each holding the value of the entry with the
     * matching key, rewritten together by onLoad.
     */
    public static double limitedModePercentage;
    public static boolean persistStatsOnDeath;
    public static double compoundMinStrength;
    public static double compoundMaxStrength;
    public static double compoundMinDurability;
    public static double compoundMaxDurability;
    public static double compoundKnockback;
    public static double genericMinStrength;
    public static double genericMaxStrength;
    public static double genericMinDurability;
    public static double genericMaxDurability;
    public static double genericKnockback;
    public static double v1AvgMinStrength;
    public static double v1AvgMaxStrength;
    public static double v1AvgMinDurability;
    public static double v1AvgMaxDurability;
    public static double v1AvgKnockback;
    public static double v1TopMinStrength;
    public static double v1TopMaxStrength;
    public static double v1TopMinDurability;
    public static double v1TopMaxDurability;
    public static double v1TopKnockback;
    public static boolean enableV1Upgrade;
    public static double v1UpgradeBoostMin;
    public static double v1UpgradeBoostMax;
    public static double v1UpgradeDurabilityCap;
    public static boolean v1UpgradeLaserEvolution;
    public static List<String> v1TopTierPowers;
    public static List<String> genericPowerClasses;

    /**
     * No check is made on which config the event belongs to: any ModConfigEvent this class
     * receives refreshes every cache. ModConfigEvent is the parent of both the loading and
     * reloading events, so values changed while the game runs are copied in here too.
     */
    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        enableStrengthToggle = ENABLE_STRENGTH_TOGGLE.get();
        limitedModePercentage = LIMITED_MODE_PERCENTAGE.get();
        persistStatsOnDeath = PERSIST_STATS_ON_DEATH.get();
        compoundMinStrength = COMPOUND_MIN_STRENGTH.get();
        compoundMaxStrength = COMPOUND_MAX_STRENGTH.get();
        compoundMinDurability = COMPOUND_MIN_DURABILITY.get();
        compoundMaxDurability = COMPOUND_MAX_DURABILITY.get();
        compoundKnockback = COMPOUND_KNOCKBACK.get();
        genericMinStrength = GENERIC_MIN_STRENGTH.get();
        genericMaxStrength = GENERIC_MAX_STRENGTH.get();
        genericMinDurability = GENERIC_MIN_DURABILITY.get();
        genericMaxDurability = GENERIC_MAX_DURABILITY.get();
        genericKnockback = GENERIC_KNOCKBACK.get();
        v1AvgMinStrength = V1_AVG_MIN_STRENGTH.get();
        v1AvgMaxStrength = V1_AVG_MAX_STRENGTH.get();
        v1AvgMinDurability = V1_AVG_MIN_DURABILITY.get();
        v1AvgMaxDurability = V1_AVG_MAX_DURABILITY.get();
        v1AvgKnockback = V1_AVG_KNOCKBACK.get();
        v1TopMinStrength = V1_TOP_MIN_STRENGTH.get();
        v1TopMaxStrength = V1_TOP_MAX_STRENGTH.get();
        v1TopMinDurability = V1_TOP_MIN_DURABILITY.get();
        v1TopMaxDurability = V1_TOP_MAX_DURABILITY.get();
        v1TopKnockback = V1_TOP_KNOCKBACK.get();
        enableV1Upgrade = ENABLE_V1_UPGRADE.get();
        v1UpgradeBoostMin = V1_UPGRADE_BOOST_MIN.get();
        v1UpgradeBoostMax = V1_UPGRADE_BOOST_MAX.get();
        v1UpgradeDurabilityCap = V1_UPGRADE_DURABILITY_CAP.get();
        v1UpgradeLaserEvolution = V1_UPGRADE_LASER_EVOLUTION.get();
        // List.copyOf yields an unmodifiable snapshot, so readers cannot change the cached list,
        // and swapping the reference means a reader sees either the whole old list or the whole
        // new one. The defineList validators admit only String elements, and the empty default for
        // genericPowerClasses becomes an empty list here, not null.
        v1TopTierPowers = List.copyOf(V1_TOP_TIER_POWERS.get());
        genericPowerClasses = List.copyOf(GENERIC_POWER_CLASSES.get());
    }
}
