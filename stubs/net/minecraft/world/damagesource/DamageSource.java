// Stand-in for Minecraft's DamageSource: a type of damage and who caused it.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.LivingEntity;

public class DamageSource {
    private final ResourceKey<DamageType> type;
    private final LivingEntity attacker;

    public DamageSource(ResourceKey<DamageType> type, LivingEntity attacker) {
        this.type = type;
        this.attacker = attacker;
    }

    /** getEntity: the attacker, or null */
    public LivingEntity m_7639_() {
        return attacker;
    }

    /** is: the damage is of that type */
    public boolean m_276093_(ResourceKey<DamageType> key) {
        return type.equals(key);
    }
}
