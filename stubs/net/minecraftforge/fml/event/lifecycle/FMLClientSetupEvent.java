// Stand-in for Forge's FMLClientSetupEvent: setup on the client only.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
