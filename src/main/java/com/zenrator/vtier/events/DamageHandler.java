/*
 * Scales combat numbers for players with stored power: outgoing damage by effective strength,
 * incoming damage by durability, and incoming knockback by the knockback value. The listener
 * priorities set the order. The attacker's factor is applied at HIGHEST and the target's at
 * LOWEST, so when one powered player hits another, both factors apply to the same amount in turn.
 */
package com.zenrator.vtier.events;

import com.zenrator.vtier.VTierAddon;
import com.zenrator.vtier.data.VStatsData;

import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DamageHandler {

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onDealDamage(LivingHurtEvent event) {
        if (!(event.getSource().m_7639_() instanceof Player attacker)) {
            return;
        }

        if (!VStatsData.hasPower(attacker)) {
            return;
        }

        float original = event.getAmount();
        // Worked example: 4.0 damage from an attacker with strength 2.0 in limited mode at 0.5
        // becomes 4.0 * 1.0 = 4.0.
        float modified = (float)(original * VStatsData.getEffectiveStrength(attacker));

        VTierAddon.LOGGER.info("Player {} dealt {} * {} = {}",
                attacker.m_7755_().getString(),
                original,
                VStatsData.getEffectiveStrength(attacker),
                modified);

        event.setAmount(modified);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onTakeDamage(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player target)) {
            return;
        }

        // Damage whose source matches f_268724_ keeps its full amount, and durability is not
        // applied to it.
        if (event.getSource().m_276093_(DamageTypes.f_268724_)) {
            return;
        }

        if (!VStatsData.hasPower(target)) {
            return;
        }

        float original = event.getAmount();
        // Durability multiplies the amount, so values below 1.0 reduce damage: 10.0 taken with
        // durability 0.6 becomes 6.0.
        float modified = (float)(original * VStatsData.getDurability(target));

        VTierAddon.LOGGER.info("Player {} took {} * {} = {}",
                target.m_7755_().getString(),
                original,
                VStatsData.getDurability(target),
                modified);

        event.setAmount(modified);
    }

    @SubscribeEvent
    public void onKnockback(LivingKnockBackEvent event) {
        if (!(event.getEntity() instanceof Player target)) {
            return;
        }

        if (!VStatsData.hasPower(target)) {
            return;
        }

        // Knockback scales the same way as damage: an original strength of 0.4 with a stored
        // knockback of 0.75 becomes 0.3.
        float newStrength = (float)(event.getOriginalStrength() * VStatsData.getKnockback(target));
        event.setStrength(newStrength);
    }
}
