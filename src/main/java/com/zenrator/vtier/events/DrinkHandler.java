/*
 * Assigns tier stats when a player finishes one of three kinds of V item, told apart by substrings
 * of the item's registry id. The work is scheduled through the server in two nested steps. It then
 * scans the player's active effects for a power effect from the compound_v effect package. A drink
 * by a player without stored power rolls random stats from config ranges in applyStatsForPlayer. A
 * v1 drink by a player who already has power instead scales the stored stats once in
 * upgradeExistingPower, which may also swap the laser effect and set one mutation flag.
 */
package com.zenrator.vtier.events;

import com.zenrator.vtier.VTierAddon;
import com.zenrator.vtier.config.VTierConfig;
import com.zenrator.vtier.data.VStatsData;

import java.util.ArrayList;
import java.util.Random;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class DrinkHandler {
    private static final Random RANDOM = new Random();

    @SubscribeEvent
    public void onFinishUsing(LivingEntityUseItemEvent.Finish event) {
        // Returns early when m_20194_ is null, because both nested steps below are scheduled
        // through it.
        if (!(event.getEntity() instanceof Player player) || player.m_20194_() == null) {
            return;
        }

        ItemStack itemStack = event.getItem();
        String itemId = ForgeRegistries.ITEMS.getKey(itemStack.m_41720_()).toString();
        
        String sourceType = null;
        // The order of the tests matters. A compound_v id that also contains v1 falls through and
        // counts as v1. Any id containing temp_v counts as temp. A compound_v id containing temp
        // but neither temp_v nor v1 is ignored.
        if (itemId.contains("compound_v") && !itemId.contains("temp") && !itemId.contains("v1")) {
            sourceType = "compound";
        } else if (itemId.contains("temp_v")) {
            sourceType = "temp";
        } else if (itemId.contains("v1")) {
            sourceType = "v1";
        } else {
            return;
        }

        // This copy is needed because sourceType is assigned in several branches, so the lambda
        // below cannot capture it directly.
        final String finalSourceType = sourceType;

        player.m_20194_().execute(() -> {
            player.m_20194_().execute(() -> {
                // powerClass is the class name of the first matching active effect, or null when
                // there is none. Here hasPower means such an effect exists, while
                // VStatsData.hasPower is the stored flag; the branches below test both.
                String powerClass = getCurrentPowerClass(player);
                boolean hasPower = powerClass != null;
                // equals is called on the result, so this line needs getSourceType to return a
                // non-null string even for a player who has never drunk anything.
                boolean isAlreadyV1 = VStatsData.getSourceType(player).equals("v1");
                boolean hasUpgraded = VStatsData.hasUpgraded(player);

                VTierAddon.LOGGER.info("Drink: source={}, hasPower={}, isAlreadyV1={}, hasUpgraded={}",
                        finalSourceType, hasPower, isAlreadyV1, hasUpgraded);

                // V1 upgrades stored stats only once, because afterwards upgraded is set and the
                // source is v1. A player whose first source was v1 is never upgraded. No active
                // effect is required here, only enableV1Upgrade.
                if (finalSourceType.equals("v1") && VTierConfig.enableV1Upgrade && !isAlreadyV1 && !hasUpgraded && VStatsData.hasPower(player)) {
                    upgradeExistingPower(player);
                    VStatsData.setUpgraded(player, true);
                    VStatsData.setSourceType(player, "v1");
                } else if (finalSourceType.equals("v1") && !VStatsData.hasPower(player) && hasPower) {
                    applyStatsForPlayer(player, finalSourceType, powerClass);
                } else if ((finalSourceType.equals("compound") || finalSourceType.equals("temp")) && !VStatsData.hasPower(player) && hasPower) {
                    applyStatsForPlayer(player, finalSourceType, powerClass);
                }
            });
        });
    }

    /**
     * Returns the first effect that passes the filter, so when several power effects are active,
     * the winner depends on the order in which m_21220_ yields them.
     */
    private String getCurrentPowerClass(Player player) {
        for (MobEffectInstance effect : player.m_21220_()) {
            String className = effect.m_19544_().getClass().getName();
            if (className.startsWith("blueduck.compound_v.effect") && !className.contains("negative")) {
                return className;
            }
        }
        return null;
    }

    /**
     * Uses the same filter and scan as getCurrentPowerClass and returns m_19564_ of the matching
     * instance, or 0 when no effect matches.
     */
    private int getCurrentAmplifier(Player player) {
        for (MobEffectInstance effect : player.m_21220_()) {
            String className = effect.m_19544_().getClass().getName();
            if (className.startsWith("blueduck.compound_v.effect") && !className.contains("negative")) {
                return effect.m_19564_();
            }
        }
        return 0;
    }

    /**
     * Scales the stored stats by a random boost instead of rerolling them: strength grows, while
     * durability and knockback shrink. For a power that is not top tier, strength 1.5, durability
     * 0.6 and knockback 0.75 with boost 0.2 become 1.8, 0.48 and 0.675, before the floors below
     * are applied.
     */
    private void upgradeExistingPower(Player player) {
        VTierAddon.LOGGER.info("=== UPGRADING {} with V1 ===", player.m_7755_().getString());
        
        double currentStrength = VStatsData.getStrength(player);
        double currentDurability = VStatsData.getDurability(player);
        double currentKnockback = VStatsData.getKnockback(player);
        
        // 如果數值太小，使用預設值
        if (currentStrength <= 1.0) {
            // Only strength is tested, but all three values are replaced together, so stored
            // durability and knockback are discarded whenever strength is 1.0 or less.
            currentStrength = 1.5;
            currentDurability = 0.6;
            currentKnockback = 0.75;
        }
        
        // The boost is uniform from v1UpgradeBoostMin up to just under v1UpgradeBoostMax, because
        // nextDouble never reaches 1.0.
        double boost = VTierConfig.v1UpgradeBoostMin + 
                       RANDOM.nextDouble() * (VTierConfig.v1UpgradeBoostMax - VTierConfig.v1UpgradeBoostMin);
        
        String powerClass = VStatsData.getPowerClass(player);
        boolean isTopTier = VTierConfig.v1TopTierPowers.contains(powerClass);
        
        double newStrength, newDurability, newKnockback;
        
        // Top-tier powers get steeper factors on every stat: with boost 0.2, strength is
        // multiplied by 1.3, durability by 0.76 and knockback by 0.84.
        if (isTopTier) {
            newStrength = currentStrength * (1 + boost * 1.5);
            newDurability = currentDurability * (1 - boost * 1.2);
            newKnockback = currentKnockback * (1 - boost * 0.8);
        } else {
            newStrength = currentStrength * (1 + boost);
            newDurability = currentDurability * (1 - boost);
            newKnockback = currentKnockback * (1 - boost * 0.5);
        }
        
        // Durability is floored at v1UpgradeDurabilityCap and knockback at 0.1. Without these
        // floors, boost 1.0 on a top-tier power would multiply durability by -0.2.
        if (newDurability < VTierConfig.v1UpgradeDurabilityCap) 
            newDurability = VTierConfig.v1UpgradeDurabilityCap;
        if (newKnockback < 0.1) newKnockback = 0.1;
        
        boolean evolved = false;
        // powerClass comes from stored data, so evolution depends on the class saved at the first
        // drink, not on the effect that is active now.
        if (VTierConfig.v1UpgradeLaserEvolution && powerClass != null && 
            powerClass.equals("blueduck.compound_v.effect.LaserEyesEffect")) {
            // Read before the basic laser is removed, so the advanced one keeps its amplifier.
            int amp = getCurrentAmplifier(player);
            
            for (MobEffectInstance effect : player.m_21220_()) {
                if (effect.m_19544_().getClass().getName().equals("blueduck.compound_v.effect.LaserEyesEffect")) {
                    player.m_21195_(effect.m_19544_());
                    break;
                }
            }
            
            MobEffect advancedLaser = ForgeRegistries.MOB_EFFECTS.getValue(
                new ResourceLocation("compound_v", "laser_eyes_advanced"));
            
            if (advancedLaser != null) {
MobEffectInstance newEffect = new MobEffectInstance(advancedLaser, -1, amp, false, false, false);
// An empty curative item list keeps items such as milk from removing the advanced laser.
newEffect.setCurativeItems(new ArrayList<>());
player.m_7292_(newEffect);
                evolved = true;
                powerClass = "blueduck.compound_v.effect.LaserEyesAdvancedEffect";
            }
        }
        
        // This runs before the stats are written, and it sets its flag key directly, outside the
        // keys that VStatsData manages.
        boolean mutated = applyPowerMutation(player, powerClass);
        
        VStatsData.setStrength(player, newStrength);
        VStatsData.setDurability(player, newDurability);
        VStatsData.setKnockback(player, newKnockback);
        VStatsData.setPowerClass(player, powerClass);
        // Limited mode is reset here, so an upgraded player always starts back at full strength.
        // The caller sets the source type and the upgraded flag.
        VStatsData.setLimitedMode(player, false);
        VStatsData.setHasPower(player, true);
        
        if (player.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123767_, 
                player.m_20185_(), player.m_20186_() + 1, player.m_20189_(),
                30, 0.5, 1.0, 0.5, 0.1);
            serverLevel.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12275_, SoundSource.PLAYERS, 1.0F, 1.2F);
        }
        
        // The percentage is truncated toward zero, so a boost of 0.257 shows as 25. It reports the
        // base boost, not the larger strength factor that top-tier powers receive.
        int boostPercent = (int)(boost * 100);
        String evolutionMessage = evolved ? " §6✦ Laser Evolved! ✦" : "";
        String mutationMessage = mutated ? " §d✦ Power Mutated! ✦" : "";
        
        player.m_5661_(
            Component.m_237113_("§5§lV1 UPGRADE!§r §7+" + boostPercent + "% strength" + evolutionMessage + mutationMessage),
            true
        );
        
        VTierAddon.LOGGER.info("Upgrade complete: {} → {} strength ({}% boost)", 
            currentStrength, newStrength, boostPercent);
    }

    /**
     * Sets at most one flag, chosen by exact class name among five powers. Any other class, or
     * null, returns false and writes nothing.
     */
    private boolean applyPowerMutation(Player player, String powerClass) {
        if (powerClass == null) return false;
        boolean mutated = false;
        
        if (powerClass.equals("blueduck.compound_v.effect.SpeedsterEffect")) {
            mutated = true;
            VTierAddon.LOGGER.info("Speedster mutation applied - Speed Trail");
            player.getPersistentData().m_128379_("vtier_speed_trail", true);
        }
        else if (powerClass.equals("blueduck.compound_v.effect.DensityEffect")) {
            mutated = true;
            VTierAddon.LOGGER.info("Density mutation applied - Shockwave Stomp");
            player.getPersistentData().m_128379_("vtier_shockwave", true);
        }
        else if (powerClass.equals("blueduck.compound_v.effect.InvisibilityEffect")) {
            mutated = true;
            VTierAddon.LOGGER.info("Invisibility mutation applied - Phasing");
            player.getPersistentData().m_128379_("vtier_phasing", true);
        }
        else if (powerClass.equals("blueduck.compound_v.effect.EnhancedRegenEffect")) {
            mutated = true;
            VTierAddon.LOGGER.info("Enhanced Regen mutation applied - Immortal");
            player.getPersistentData().m_128379_("vtier_immortal", true);
        }
        else if (powerClass.equals("blueduck.compound_v.effect.SonicScreamEffect")) {
            mutated = true;
            VTierAddon.LOGGER.info("Sonic Scream mutation applied - Sonic Boom");
            player.getPersistentData().m_128379_("vtier_sonic_boom", true);
        }
        return mutated;
    }

    /**
     * Overwrites the stats and resets limited mode and upgraded. A player whose stats came from
     * compound or temp can therefore take the v1 upgrade later, while one whose source was v1
     * cannot.
     */
    private void applyStatsForPlayer(Player player, String sourceType, String powerClass) {
        VTierAddon.LOGGER.info("=== Applying stats for {} from {} ===", player.m_7755_().getString(), sourceType);
        
        int amplifier = getCurrentAmplifier(player);
        double strength, durability, knockback;
        
        boolean isV1TopTier = VTierConfig.v1TopTierPowers.contains(powerClass);
        boolean isGeneric = VTierConfig.genericPowerClasses.contains(powerClass);
        
        // The tiers are checked in order: v1 with a top-tier class, then any v1, then a class
        // listed as generic, then the compound ranges. Temp drinks have no range of their own and
        // share the generic or compound ranges.
        if (sourceType.equals("v1") && isV1TopTier) {
            strength = randomRange(VTierConfig.v1TopMinStrength, VTierConfig.v1TopMaxStrength);
            durability = randomRange(VTierConfig.v1TopMinDurability, VTierConfig.v1TopMaxDurability);
            knockback = VTierConfig.v1TopKnockback;
        }
        else if (sourceType.equals("v1")) {
            strength = randomRange(VTierConfig.v1AvgMinStrength, VTierConfig.v1AvgMaxStrength);
            durability = randomRange(VTierConfig.v1AvgMinDurability, VTierConfig.v1AvgMaxDurability);
            knockback = VTierConfig.v1AvgKnockback;
        }
        else if (isGeneric) {
            strength = randomRange(VTierConfig.genericMinStrength, VTierConfig.genericMaxStrength);
            durability = randomRange(VTierConfig.genericMinDurability, VTierConfig.genericMaxDurability);
            knockback = VTierConfig.genericKnockback;
        }
        else {
            strength = randomRange(VTierConfig.compoundMinStrength, VTierConfig.compoundMaxStrength);
            durability = randomRange(VTierConfig.compoundMinDurability, VTierConfig.compoundMaxDurability);
            knockback = VTierConfig.compoundKnockback;
        }
        
        VStatsData.setHasPower(player, true);
        VStatsData.setSourceType(player, sourceType);
        VStatsData.setPowerClass(player, powerClass);
        VStatsData.setAmplifier(player, amplifier);
        VStatsData.setStrength(player, strength);
        VStatsData.setDurability(player, durability);
        VStatsData.setKnockback(player, knockback);
        VStatsData.setLimitedMode(player, false);
        VStatsData.setUpgraded(player, false);
        
        VTierAddon.LOGGER.info("Stats saved - Strength: {}, Durability: {}", strength, durability);
    }

    private double randomRange(double min, double max) {
        // The result lies between the bounds, also when they are inverted as the durability
        // ranges are (0.7 to 0.5 for compound). Equal bounds yield min.
        return min + RANDOM.nextDouble() * (max - min);
    }
}
