// Stand-in for Minecraft's MobEffect: a status effect, told apart by its class.
package net.minecraft.world.effect;

public class MobEffect {
}
