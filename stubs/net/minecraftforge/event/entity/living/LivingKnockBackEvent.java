// Stand-in for Forge's LivingKnockBackEvent: the entity is knocked back with the strength left after all listeners.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingKnockBackEvent extends LivingEvent {
    private final float originalStrength;
    private float strength;

    public LivingKnockBackEvent(LivingEntity entity, float strength) {
        super(entity);
        this.originalStrength = strength;
        this.strength = strength;
    }

    public float getOriginalStrength() {
        return originalStrength;
    }

    public float getStrength() {
        return strength;
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }
}
