/*
 * Flips a powered player's limited-mode flag when the config allows it, then reports the resulting
 * share of strength to the player and to the log. A player without stored power, or
 * enableStrengthToggle being off, makes togglePower return without changing anything.
 */
package com.zenrator.vtier.events;

import com.zenrator.vtier.VTierAddon;
import com.zenrator.vtier.config.VTierConfig;
import com.zenrator.vtier.data.VStatsData;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class ToggleHandler {

    public static void togglePower(ServerPlayer player) {
        if (!VStatsData.hasPower(player)) {
            VTierAddon.LOGGER.info("Toggle failed - player has no power");
            return;
        }

        if (!VTierConfig.enableStrengthToggle) {
            return;
        }

        boolean newMode = !VStatsData.isLimitedMode(player);
        VStatsData.setLimitedMode(player, newMode);

        double currentStrength = VStatsData.getStrength(player);
        // This value is computed only for the log line. DamageHandler recomputes the same figure
        // through getEffectiveStrength.
        double effectiveStrength = newMode ? currentStrength * VTierConfig.limitedModePercentage : currentStrength;

        // The percentage in the message is truncated: 0.75 shows as 75 and 0.333 as 33.
        String message = newMode
                ? "§7🔻 LIMITED MODE (" + (int) (VTierConfig.limitedModePercentage * 100) + "% strength)"
                : "§c⚡ FULL POWER MODE (100% strength)";

        player.m_5661_(
                Component.m_237113_(message),
                true
        );

        VTierAddon.LOGGER.info("Player {} toggled to {} mode (strength: {} → {})",
                player.m_7755_().getString(),
                newMode ? "LIMITED" : "FULL",
                currentStrength,
                effectiveStrength);
    }
}
