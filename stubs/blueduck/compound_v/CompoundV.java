// Stand-in for the base mod Compound V: registers its drinks and the advanced laser effect. Giving a power when a
// drink is finished is the base mod's own work, and is not done here.
package blueduck.compound_v;

import blueduck.compound_v.effect.LaserEyesAdvancedEffect;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.List;

public class CompoundV {
    public static final String MODID = "compound_v";

    public static void register() {
        for (String drink : List.of("compound_v", "temp_v", "v1", "anti_v")) {
            ForgeRegistries.ITEMS.register(new ResourceLocation(MODID, drink), new Item());
        }
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation(MODID, "laser_eyes_advanced"), new LaserEyesAdvancedEffect());
    }
}
