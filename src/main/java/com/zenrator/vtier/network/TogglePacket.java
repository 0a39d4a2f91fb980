package com.zenrator.vtier.network;

import java.util.function.Supplier;

import com.zenrator.vtier.events.ToggleHandler;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent by the client when the toggle key is pressed. It carries no data: the server toggles the
 * sending player's limited mode.
 */
public class TogglePacket {

    public TogglePacket() {
    }

    public TogglePacket(FriendlyByteBuf buf) {
    }

    public void encode(FriendlyByteBuf buf) {
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> ToggleHandler.togglePower(ctx.get().getSender()));
        ctx.get().setPacketHandled(true);
    }
}
