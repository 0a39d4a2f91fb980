// Stand-in for Minecraft's DamageTypes: the damage type key the mod names.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DamageTypes {
    /** out_of_world: falling out of the world */
    public static final ResourceKey<DamageType> f_268724_ = new ResourceKey<>(new ResourceLocation("minecraft", "out_of_world"));
}
