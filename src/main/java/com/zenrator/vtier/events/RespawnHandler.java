package com.zenrator.vtier.events;

import com.zenrator.vtier.config.VTierConfig;
import com.zenrator.vtier.data.VStatsData;

import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class RespawnHandler {

    /**
     * Forge makes a new player on respawn, with empty persistent data. The stats move to it only
     * after a death, and only while persistStatsOnDeath is on; a return from the End copies nothing.
     */
    @SubscribeEvent
    public void onClone(PlayerEvent.Clone event) {
        if (event.isWasDeath() && VTierConfig.persistStatsOnDeath) {
            VStatsData.copy(event.getOriginal(), event.getEntity());
        }
    }
}
