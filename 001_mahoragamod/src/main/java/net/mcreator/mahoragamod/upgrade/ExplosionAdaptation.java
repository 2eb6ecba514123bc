package net.mcreator.mahoragamod.upgrade;

import java.util.Locale;
import java.util.UUID;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Explosion adaptation: explosion damage to the wearer of the Wheel is counted
 * per kind, and once the kind's threshold is reached it is negated.
 *
 * Three kinds, each with its own counter key:
 *  - {@link Kind#CREEPER}: ordinary creeper, threshold 5;
 *  - {@link Kind#CHARGED_CREEPER}: charged creeper, threshold 4;
 *  - {@link Kind#GENERIC}: any other explosion, threshold 5.
 */
@Mod.EventBusSubscriber(modid = "mahoraga_mod")
public final class ExplosionAdaptation {

    /** Explosion kinds with counter key, threshold and message. */
    public enum Kind {
        /**
         * Keys are independent, so hits of one kind never advance another kind's count.
         */
        GENERIC("EXPLOSION|GENERIC", 5, "adapting the explosion"),
        CREEPER("EXPLOSION|CREEPER", 5, "adapting the Creeper explosion"),
        CHARGED_CREEPER("EXPLOSION|CREEPER_CHARGED", 4, "adapting the explosion of the charged Creeper");

        /** Counter key. */
        final String key;
        /** Hits needed to adapt. */
        final int required;
        /** Adaptation message. */
        final String message;

        Kind(String key, int required, String message) {
            this.key = key;
            this.required = required;
            this.message = message;
        }
    }

    private ExplosionAdaptation() {
    }

    /** Is it explosion damage? Matched by the damage type name. */
    private static boolean isExplosionDamage(DamageSource source) {
        // Callers guarantee a non-null source; kindOf checks for null first.
        String type = source.m_19385_();
        if (type == null)
            return false;
        // The exact names are checked first; after that, any type name containing "explosion" in
        // any case also matches.
        if (type.equals("explosion") || type.equals("explosion.player"))
            return true;
        return type.toLowerCase(Locale.ROOT).contains("explosion");
    }

    private static Creeper creeperOf(Entity entity) {
        return entity instanceof Creeper c ? c : null;
    }

    private static boolean charged(Creeper creeper) {
        try {
            return creeper.m_7090_();
        } catch (RuntimeException | LinkageError e) {
            return false; // on failure, treat as an ordinary creeper
        }
    }

    /**
     * Explosion kind of the hit, or {@code null}: a creeper as direct or
     * causing entity gives {@link Kind#CREEPER} or {@link Kind#CHARGED_CREEPER},
     * any other explosion {@link Kind#GENERIC}.
     */
    public static Kind kindOf(DamageSource source) {
        if (source == null)
            return null;
        try {
            if (!isExplosionDamage(source))
                return null;
            // The direct entity is checked before the causing entity, so a creeper in either role
            // decides the kind.
            Creeper creeper = creeperOf(source.m_7640_()); // direct entity
            if (creeper == null)
                creeper = creeperOf(source.m_7639_()); // causing entity
            if (creeper == null)
                return Kind.GENERIC; // explosion without a creeper
            // Whether a creeper is charged is read at the time of the hit, so the same creeper can
            // count as either kind.
            return charged(creeper) ? Kind.CHARGED_CREEPER : Kind.CREEPER;
        } catch (RuntimeException | LinkageError e) {
            // Any failure is treated as "not an explosion", so neither handler acts.
            return null;
        }
    }

    /** Is it some kind of explosion? */
    public static boolean owns(DamageSource source) {
        return kindOf(source) != null;
    }

    /** Wearer of the Wheel on the server side (armor stands excluded). */
    private static boolean wearer(LivingEntity entity) {
        if (entity == null || entity instanceof ArmorStand)
            return false;
        Level level = entity.m_9236_();
        return level != null && !level.m_5776_() && MahoragaSessionAdaptationHandler.wearsWheel(entity);
    }

    /** Once adapted, the explosion is cancelled before any damage. */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onAttack(LivingAttackEvent event) {
        try {
            Kind kind = kindOf(event.getSource());
            if (kind == null)
                return;
            LivingEntity entity = event.getEntity();
            if (!wearer(entity))
                return;
            // Cancels the attack before damage is worked out. The counter is only read here;
            // counting happens in onDamage.
            if (AdaptCounters.get(entity.m_20148_(), kind.key) >= kind.required)
                event.setCanceled(true);
        } catch (RuntimeException | LinkageError e) {
        }
    }

    /** Counts explosion damage toward adaptation and zeroes it once adapted. */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onDamage(LivingDamageEvent event) {
        try {
            Kind kind = kindOf(event.getSource());
            if (kind == null)
                return;
            LivingEntity entity = event.getEntity();
            if (!wearer(entity))
                return;
            float amount = event.getAmount();
            // Also rejects NaN amounts, which the "<= 0" form would let through.
            if (!(amount > 0.0F))
                return;

            UUID wearerId = entity.m_20148_();
            // This runs before god mode, so an adapted explosion is zeroed outright rather than
            // capped.
            if (AdaptCounters.get(wearerId, kind.key) >= kind.required) { // already adapted: negate without counting
                event.setAmount(0.0F);
                return;
            }

            // god mode: a lethal explosion leaves the player at 1 HP
            float health = entity.m_21223_();
            if (entity instanceof Player && MahoragaSessionAdaptationHandler.isGodActive(entity)
                    && health > 0.0F && amount >= health) {
                // Example: health 6 and amount 10 give 5, leaving 1 HP. With health 1 or lower the
                // amount becomes 0 and the hit is not counted.
                amount = Math.max(0.0F, health - 1.0F);
                event.setAmount(amount);
                if (!(amount > 0.0F))
                    return;
            }
            // a lethal hit is not counted
            if (health <= amount)
                return;

            // A creeper's 5th counted hit, or a charged creeper's 4th, reaches the threshold.
            boolean strong = AdaptCounters.increment(wearerId, kind.key) >= kind.required;
            if (strong)
                event.setAmount(0.0F); // the adapting hit itself is negated
            // Announced on every counted hit, with the flag telling whether this one completed
            // adaptation.
            WheelRuntime.notifyAdapt(entity, kind.message, strong ? WheelRuntime.KIND_FINAL : WheelRuntime.KIND_ADAPT);
        } catch (RuntimeException | LinkageError e) {
        }
    }
}
