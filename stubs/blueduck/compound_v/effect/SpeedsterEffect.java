// Stand-in for a power effect of the base mod Compound V: the mod tells powers apart by class name only.
package blueduck.compound_v.effect;

import net.minecraft.world.effect.MobEffect;

public class SpeedsterEffect extends MobEffect {
}
