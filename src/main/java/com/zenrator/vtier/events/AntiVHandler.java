/*
 * Listens for finished item uses. When a player finishes an item whose registry id contains
 * anti_v, it wipes that player's stored tier stats through VStatsData.clear and logs the event.
 */
package com.zenrator.vtier.events;

import com.zenrator.vtier.VTierAddon;
import com.zenrator.vtier.data.VStatsData;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class AntiVHandler {

    @SubscribeEvent
    public void onFinishUsing(LivingEntityUseItemEvent.Finish event) {
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }

        ItemStack item = event.getItem();
        String itemId = ForgeRegistries.ITEMS.getKey(item.m_41720_()).toString();
        
        // This is a substring test on the full namespaced id, so any item in any namespace with
        // anti_v in its id matches.
        if (itemId.contains("anti_v")) {
            VStatsData.clear(player);
            VTierAddon.LOGGER.info("Cleared V stats for {} (Anti-V consumed)", player.m_7755_().getString());
        }
    }
}
