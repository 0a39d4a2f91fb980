package com.zenrator.vtier.keybind;

import com.mojang.blaze3d.platform.InputConstants;
import com.zenrator.vtier.VTierAddon;
import com.zenrator.vtier.network.PacketHandler;
import com.zenrator.vtier.network.TogglePacket;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import org.lwjgl.glfw.GLFW;

// Mod.EventBusSubscriber tells Forge to scan this class for
// annotated methods and register them automatically
@Mod.EventBusSubscriber(modid = VTierAddon.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class KeybindHandler {

    // The keybind itself.
    // Type.KEYSYM means it's a keyboard key.
    // Default key is H (GLFW key code 72).
    // "key.categories.vtier" is the category shown in Controls screen.
    public static KeyMapping TOGGLE_KEY = new KeyMapping(
            "key.vtier.toggle_power",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_H,
            "key.categories.vtier"
    );

    // Registers the client input listener on the Forge event bus
    public static void register(FMLClientSetupEvent event) {
        // Each call adds another listener instance, so calling this more than once would send one
        // packet per listener on every press.
        MinecraftForge.EVENT_BUS.register(new ClientHandler());
    }

    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        // A mapping only shows in the Controls screen and can be rebound once it is registered
        // here.
        event.register(TOGGLE_KEY);
    }
    // This inner class listens for key input events on the client
    public static class ClientHandler {

        /**
         * Fires for every key event, releases and other keys included, so the mapping's click
         * state decides, not the event's key.
         */
        @SubscribeEvent
        public void onKeyInput(InputEvent.Key event) {
            // Consumes one pending click of the key, true once per press
            if (TOGGLE_KEY.m_90859_()) {
                // Send packet to server, server decides what to do
                PacketHandler.INSTANCE.sendToServer(new TogglePacket());
            }
        }
    }
}
