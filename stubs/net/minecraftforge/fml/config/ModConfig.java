// Stand-in for Forge's ModConfig: only the kind of config.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type { COMMON }
}
