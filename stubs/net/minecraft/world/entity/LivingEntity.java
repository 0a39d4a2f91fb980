// Stand-in for Minecraft's LivingEntity (with Entity folded in): a named creature with effects and Forge's persistent data.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class LivingEntity {
    private final CompoundTag persistentData = new CompoundTag();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final String name;
    private final Level level;
    private double x, y, z;

    public LivingEntity(String name, Level level) {
        this.name = name;
        this.level = level;
    }

    /** Forge's tag for the entity's life: empty on a new entity. */
    public CompoundTag getPersistentData() {
        return persistentData;
    }

    /** getName */
    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    /** getServer */
    public MinecraftServer m_20194_() {
        return level instanceof ServerLevel serverLevel ? serverLevel.server : null;
    }

    /** level */
    public Level m_9236_() {
        return level;
    }

    /** getX */
    public double m_20185_() {
        return x;
    }

    /** getY */
    public double m_20186_() {
        return y;
    }

    /** getZ */
    public double m_20189_() {
        return z;
    }

    /** getActiveEffects */
    public Collection<MobEffectInstance> m_21220_() {
        return effects.values();
    }

    /** removeEffect */
    public boolean m_21195_(MobEffect effect) {
        return effects.remove(effect) != null;
    }

    /** addEffect: replaces an instance of the same effect */
    public boolean m_7292_(MobEffectInstance instance) {
        effects.put(instance.m_19544_(), instance);
        return true;
    }
}
