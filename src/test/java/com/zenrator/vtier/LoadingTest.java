/*
 * Builds a game directly, without GameTestBase, and checks what loading sets up: the default
 * limited percentage, the registered toggle key mapping, a drink that stores a power, and the
 * packet channel. Sending a TogglePacket to the server and running the server's queued tasks must
 * leave the player in limited mode.
 */
package com.zenrator.vtier;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenrator.vtier.config.VTierConfig;
import com.zenrator.vtier.data.VStatsData;
import com.zenrator.vtier.keybind.KeybindHandler;
import com.zenrator.vtier.network.PacketHandler;
import com.zenrator.vtier.network.TogglePacket;

import net.minecraft.client.main.Main;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;

class LoadingTest {

    @Test
    void loadingJoinsHandlersConfigPacketAndKeyMapping() throws Exception {
        Main game = new Main();

        assertEquals(0.5, VTierConfig.limitedModePercentage);
        assertTrue(ModLoader.KEY_MAPPINGS.contains(KeybindHandler.TOGGLE_KEY));
        game.run("effect", "SpeedsterEffect");
        game.run("drink", "compound_v:compound_v");
        assertTrue(VStatsData.hasPower(game.player));

        PacketHandler.INSTANCE.sendToServer(new TogglePacket());
        // TogglePacket.handle only queues the toggle with enqueueWork, so the tasks must run
        // before the check.
        game.server.runAllTasks();
        assertTrue(VStatsData.isLimitedMode(game.player));
    }
}
