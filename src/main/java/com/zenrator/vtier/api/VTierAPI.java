package com.zenrator.vtier.api;

import com.zenrator.vtier.data.VStatsData;

import net.minecraft.world.entity.player.Player;

/**
 * Static facade for other mods. Every method forwards straight to VStatsData and keeps no state of
 * its own.
 */
public class VTierAPI {

    /**
     * Get player's effective strength multiplier
     */
    public static double getStrengthMultiplier(Player player) {
        // Per the raw-strength method below, this value differs from getStrength once limited mode
        // is on.
        return VStatsData.getEffectiveStrength(player);
    }

    /**
     * Get player's damage reduction
     */
    public static double getDamageReduction(Player player) {
        // Durability is the fraction of damage taken, not the amount removed. The config cap reads
        // 0.1 as 90% reduction, so lower means tougher.
        return VStatsData.getDurability(player);
    }

    /**
     * Get player's knockback reduction
     */
    public static double getKnockbackReduction(Player player) {
        return VStatsData.getKnockback(player);
    }

    /**
     * Check if player has V powers
     */
    public static boolean hasVPowers(Player player) {
        return VStatsData.hasPower(player);
    }

    /**
     * Get player's source type
     */
    public static String getSourceType(Player player) {
        return VStatsData.getSourceType(player);
    }

    /**
     * Check if player is in limited mode
     */
    public static boolean isLimitedMode(Player player) {
        return VStatsData.isLimitedMode(player);
    }

    /**
     * Set limited mode
     */
    public static void setLimitedMode(Player player, boolean limited) {
        VStatsData.setLimitedMode(player, limited);
    }

    /**
     * Get raw strength multiplier (before limited mode)
     */
    public static double getRawStrengthMultiplier(Player player) {
        return VStatsData.getStrength(player);
    }

    /**
     * Get power class/ID
     */
    public static String getPowerClass(Player player) {
        return VStatsData.getPowerClass(player);
    }

    /**
     * Get amplifier level
     */
    public static int getAmplifier(Player player) {
        return VStatsData.getAmplifier(player);
    }
}
