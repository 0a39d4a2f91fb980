/*
 * Stores a player's tier stats as nine named entries in the player's persistent data, with a typed
 * getter and setter for each plus bulk clear and copy. The class keeps no state of its own, so
 * every handler reads the current values from the player each time it scales damage, knockback or
 * strength. getEffectiveStrength combines three of the entries: the power flag, the stored
 * strength and the limited-mode flag together with its configured percentage.
 */
package com.zenrator.vtier.data;

import com.zenrator.vtier.config.VTierConfig;

import net.minecraft.world.entity.player.Player;

public class VStatsData {
    /**
     * Every key shares the vtier_ prefix, which keeps them apart from other entries in the same
     * persistent data. Renaming a key makes the getters look under the new name, so values already
     * saved under the old name are no longer read.
     */
    private static final String KEY_STRENGTH = "vtier_strength";
    private static final String KEY_DURABILITY = "vtier_durability";
    private static final String KEY_KNOCKBACK = "vtier_knockback";
    private static final String KEY_LIMITED_MODE = "vtier_limited_mode";
    private static final String KEY_HAS_POWER = "vtier_has_power";
    private static final String KEY_SOURCE_TYPE = "vtier_source_type";
    private static final String KEY_POWER_CLASS = "vtier_power_class";
    private static final String KEY_AMPLIFIER = "vtier_amplifier";
    private static final String KEY_UPGRADED = "vtier_upgraded";

    public static double getStrength(Player player) {
        return player.getPersistentData().m_128459_(KEY_STRENGTH);
    }

    public static double getDurability(Player player) {
        return player.getPersistentData().m_128459_(KEY_DURABILITY);
    }

    public static double getKnockback(Player player) {
        return player.getPersistentData().m_128459_(KEY_KNOCKBACK);
    }

    public static boolean isLimitedMode(Player player) {
        return player.getPersistentData().m_128471_(KEY_LIMITED_MODE);
    }

    public static boolean hasPower(Player player) {
        return player.getPersistentData().m_128471_(KEY_HAS_POWER);
    }

    public static String getSourceType(Player player) {
        return player.getPersistentData().m_128461_(KEY_SOURCE_TYPE);
    }

    public static String getPowerClass(Player player) {
        return player.getPersistentData().m_128461_(KEY_POWER_CLASS);
    }

    public static int getAmplifier(Player player) {
        return player.getPersistentData().m_128451_(KEY_AMPLIFIER);
    }

    public static boolean hasUpgraded(Player player) {
        return player.getPersistentData().m_128471_(KEY_UPGRADED);
    }

    /**
     * Returns 1.0 for a player without power, so a caller can multiply by the result and leave the
     * amount unchanged. Otherwise it returns the stored strength, scaled while limited mode is on:
     * stored 2.0 with limitedModePercentage 0.5 gives 1.0.
     */
    public static double getEffectiveStrength(Player player) {
        if (!hasPower(player)) {
            return 1.0;
        }
        double base = getStrength(player);
        if (isLimitedMode(player)) {
            base = base * VTierConfig.limitedModePercentage;
        }
        return base;
    }

    /**
     * The setters write values straight through with no range checks. DrinkHandler chooses the
     * values, and DamageHandler multiplies by them exactly as they are stored.
     */
    public static void setStrength(Player player, double value) {
        player.getPersistentData().m_128347_(KEY_STRENGTH, value);
    }

    public static void setDurability(Player player, double value) {
        player.getPersistentData().m_128347_(KEY_DURABILITY, value);
    }

    public static void setKnockback(Player player, double value) {
        player.getPersistentData().m_128347_(KEY_KNOCKBACK, value);
    }

    public static void setLimitedMode(Player player, boolean value) {
        player.getPersistentData().m_128379_(KEY_LIMITED_MODE, value);
    }

    public static void setHasPower(Player player, boolean value) {
        player.getPersistentData().m_128379_(KEY_HAS_POWER, value);
    }

    public static void setSourceType(Player player, String value) {
        player.getPersistentData().m_128359_(KEY_SOURCE_TYPE, value);
    }

    public static void setPowerClass(Player player, String value) {
        player.getPersistentData().m_128359_(KEY_POWER_CLASS, value);
    }

    public static void setAmplifier(Player player, int value) {
        player.getPersistentData().m_128405_(KEY_AMPLIFIER, value);
    }

    public static void setUpgraded(Player player, boolean value) {
        player.getPersistentData().m_128379_(KEY_UPGRADED, value);
    }

    /**
     * AntiVHandler calls this when an anti_v item is consumed. It removes the keys one at a time
     * and fetches the persistent data again for each call.
     */
    public static void clear(Player player) {
        player.getPersistentData().m_128473_(KEY_STRENGTH);
        player.getPersistentData().m_128473_(KEY_DURABILITY);
        player.getPersistentData().m_128473_(KEY_KNOCKBACK);
        player.getPersistentData().m_128473_(KEY_LIMITED_MODE);
        player.getPersistentData().m_128473_(KEY_HAS_POWER);
        player.getPersistentData().m_128473_(KEY_SOURCE_TYPE);
        player.getPersistentData().m_128473_(KEY_POWER_CLASS);
        player.getPersistentData().m_128473_(KEY_AMPLIFIER);
        player.getPersistentData().m_128473_(KEY_UPGRADED);
    }

    /**
     * Copies the nine keys above to another player, such as the new player made on respawn. Like
     * clear, it leaves the mutation flags alone.
     */
    public static void copy(Player from, Player to) {
        // Works through the public getters and setters, so a key added to this class needs a line
        // here as well as in clear, or it will not carry over.
        setStrength(to, getStrength(from));
        setDurability(to, getDurability(from));
        setKnockback(to, getKnockback(from));
        setLimitedMode(to, isLimitedMode(from));
        setHasPower(to, hasPower(from));
        setSourceType(to, getSourceType(from));
        setPowerClass(to, getPowerClass(from));
        setAmplifier(to, getAmplifier(from));
        setUpgraded(to, hasUpgraded(from));
    }
}
