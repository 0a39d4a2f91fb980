// Stand-in for Minecraft's SoundEvents: a sound is only its name here.
package net.minecraft.sounds;

public class SoundEvents {
    public static final String f_12275_ = "sound f_12275_";
}
