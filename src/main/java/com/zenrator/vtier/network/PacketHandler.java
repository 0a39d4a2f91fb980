package com.zenrator.vtier.network;

import com.zenrator.vtier.VTierAddon;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class PacketHandler {

    // Protocol version — client and server must match
    private static final String PROTOCOL_VERSION = "1";

    // One channel for all your mod's packets
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(VTierAddon.MODID, "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    private static int id = 0; // packet index, just increment for each new packet

    public static void register() {
        // Ids follow call order, so client and server must register packets in the same order; a
        // repeated call registers TogglePacket again under the next id.
        INSTANCE.registerMessage(
                id++,
                TogglePacket.class,
                TogglePacket::encode,
                TogglePacket::new,
                TogglePacket::handle
        );
    }
}
