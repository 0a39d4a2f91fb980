// Stand-in for Minecraft's MobEffectInstance: an effect on an entity, with Forge's curative items.
package net.minecraft.world.effect;

import net.minecraft.world.item.ItemStack;

import java.util.List;

public class MobEffectInstance {
    private final MobEffect effect;
    private final int amplifier;
    private List<ItemStack> curativeItems = List.of();

    /**
     * Duration, ambient, visible and showIcon are dropped here; Minecraft keeps them on the
     * instance.
     */
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.amplifier = amplifier;
    }

    /** getEffect */
    public MobEffect m_19544_() {
        return effect;
    }

    /** getAmplifier */
    public int m_19564_() {
        return amplifier;
    }

    public void setCurativeItems(List<ItemStack> curativeItems) {
        this.curativeItems = curativeItems;
    }
}
