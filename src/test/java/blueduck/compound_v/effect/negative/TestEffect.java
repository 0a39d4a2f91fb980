package blueduck.compound_v.effect.negative;

import net.minecraft.world.effect.MobEffect;

/** A base mod effect whose class name holds "negative": no power. */
public class TestEffect extends MobEffect {
}
