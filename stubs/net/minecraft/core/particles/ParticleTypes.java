// Stand-in for Minecraft's ParticleTypes: a particle is only its name here.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final String f_123767_ = "particle f_123767_";
}
