// Stand-in for Minecraft's FriendlyByteBuf: the buffer a packet is written to and read from.
package net.minecraft.network;

public class FriendlyByteBuf {
}
