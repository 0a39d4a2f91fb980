/*
 * Bootstraps the mod: the constructor hooks the two setup callbacks onto the mod bus, registers
 * the common config spec and puts five gameplay handler instances on the Forge game bus. Network
 * and key registration then finish later, inside the setup callbacks.
 */
package com.zenrator.vtier;

import com.mojang.logging.LogUtils;
import com.zenrator.vtier.config.VTierConfig;
import com.zenrator.vtier.events.AntiVHandler;
import com.zenrator.vtier.events.DamageHandler;
import com.zenrator.vtier.events.DrinkHandler;
import com.zenrator.vtier.events.RespawnHandler;
import com.zenrator.vtier.events.ToggleHandler;
import com.zenrator.vtier.keybind.KeybindHandler;
import com.zenrator.vtier.network.PacketHandler;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(VTierAddon.MODID)
public class VTierAddon {
    public static final String MODID = "vtier_addon";
    public static final Logger LOGGER = LogUtils.getLogger();

    public VTierAddon() {
        // The mod bus carries loading lifecycle events such as the setup events below; gameplay
        // events go to MinecraftForge.EVENT_BUS instead.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Setup events
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::clientSetup);

        // Register config
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, VTierConfig.SPEC);

        // Register event handlers
        MinecraftForge.EVENT_BUS.register(new DrinkHandler());
        // Each handler is registered as an instance, so its instance @SubscribeEvent methods are
        // what receive game events.
        MinecraftForge.EVENT_BUS.register(new DamageHandler());
        MinecraftForge.EVENT_BUS.register(new ToggleHandler());
        MinecraftForge.EVENT_BUS.register(new AntiVHandler());
        MinecraftForge.EVENT_BUS.register(new RespawnHandler());

        LOGGER.info("V Tier Addon Loaded!");
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // Setup events can run in parallel across mods; enqueueWork defers packet registration to
        // the main thread once that parallel phase ends.
        event.enqueueWork(() -> {
            PacketHandler.register();
            LOGGER.info("V Tier Addon common setup complete");
        });
    }

    private void clientSetup(final FMLClientSetupEvent event) {
        event.enqueueWork(() -> {
            // FMLClientSetupEvent fires only on the physical client, so key bindings are never
            // registered on a dedicated server.
            KeybindHandler.register(event);
            LOGGER.info("V Tier Addon client setup complete");
        });
    }
}
