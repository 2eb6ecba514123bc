/*
 * Handles attack, hurt, damage, knockback and tick events for wheel wearers, turning hits into
 * per-source adaptation counts stored in UnifiedAdaptationCore. Hurt events scale incoming damage
 * by the stage reached for the source's key. A non-lethal mob damage event records a hit, then
 * drives stage transitions, a counter hit on the attacker and publication to linked entities. A
 * stage transition makes the entity glow for a short flash, and stage four keeps it glowing. Two
 * maps remember the glow from before, so clearing, ticking and flash expiry can restore it. A
 * thread-local flag marks the counter hit so the attack, hurt, damage and knockback handlers skip
 * the events it raises.
 */
package net.mcreator.mahoragamod.upgrade;

import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ThreadLocalRandom;

import net.mcreator.mahoragamod.legion.SharedAdaptationService;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;

public final class AdaptationRuntimeHooks {

    private AdaptationRuntimeHooks() { }

    /**
     * Flash length in ticks counted down by onTick; each new transition resets the countdown to
     * this value.
     */
    private static final int EVOLUTION_FLASH_TICKS = 12;
    /**
     * Keyed by entity UUID. An entry leaves on expiry, on clearEntityProgress, or when a
     * stage-four wearer loses the wheel.
     */
    private static final ConcurrentMap<UUID, FlashState> FLASH = new ConcurrentHashMap<>();
    /**
     * Holds the glow state from before stage-four glowing began. It is filled with
     * computeIfAbsent, so the first saved value stays until removal.
     */
    private static final ConcurrentMap<UUID, Boolean> MAX_STAGE_GLOW_PREVIOUS =
            new ConcurrentHashMap<>();
    private static final ThreadLocal<Boolean> COUNTER_ATTACK = ThreadLocal.withInitial(() -> Boolean.FALSE);

    /**
     * wasGlowing is the glow from before the first flash; ticksLeft is changed only while holding
     * this instance's monitor.
     */
    private static final class FlashState {
        final boolean wasGlowing;
        int ticksLeft;

        FlashState(boolean wasGlowing, int ticksLeft) {
            this.wasGlowing = wasGlowing;
            this.ticksLeft = ticksLeft;
        }
    }

    public static boolean isCountering() {
        return Boolean.TRUE.equals(COUNTER_ATTACK.get());
    }

    public static boolean handleMobAttack(LivingAttackEvent event) {
        if (isCountering()) return true;
        return event != null && isMobBearer(event.getEntity());
    }

    /**
     * Returning true claims the event for the mob path, so handleLivingHurtEvent skips the player
     * path. The result is clamped to between 0 and raw, so adaptation only lowers damage. For
     * example, raw 10 with a multiplier of 0.6 gives 6, while a multiplier of 1.5 stays at 10.
     */
    public static boolean handleMobHurt(LivingHurtEvent event) {
        if (isCountering()) return true;
        if (event == null) return false;
        LivingEntity entity = event.getEntity();
        if (!isMobBearer(entity)) return false;
        DamageSource source = event.getSource();
        String key = source == null ? null : MobAdaptationClassifier.key(source);
        float raw = event.getAmount();
        // Still returns true, so an unclassifiable hit on a mob never reaches handlePlayerHurt.
        if (key == null || !Float.isFinite(raw) || raw <= 0.0F) return true;
        float adjusted = scaleIncomingDamage(entity, source, key, raw);
        if (Float.isFinite(adjusted)) event.setAmount(Math.max(0.0F, Math.min(raw, adjusted)));
        return true;
    }

    /**
     * Only non-lethal hits count. With health 5 and amount 5 the method returns before recording
     * anything.
     */
    public static boolean handleMobDamage(LivingDamageEvent event) {
        if (isCountering()) return true;
        if (event == null) return false;
        LivingEntity entity = event.getEntity();
        if (!isMobBearer(entity)) return false;
        float amount = event.getAmount();
        float health = entity.m_21223_();
        if (!Float.isFinite(amount) || amount <= 0.0F || !Float.isFinite(health)
                || health <= amount || entity.m_213877_() || !entity.m_6084_()) {
            return true;
        }

        DamageSource source = event.getSource();
        String key = source == null ? null : MobAdaptationClassifier.key(source);
        if (key == null) return true;

        UUID entityId = entity.m_20148_();

        // Record the hit in the core, then forward the effects that need the live entity.
        int newHits = UnifiedAdaptationCore.recordLocalHit(entityId, key);
        onLocalProgress(entity, source, key, newHits, amount);
        return true;
    }

    public static void handleLivingAttackEvent(LivingAttackEvent event) { handleMobAttack(event); }

    public static void handleLivingHurtEvent(LivingHurtEvent event) {
        // The mob path runs first; the player path only runs for events it did not claim.
        if (handleMobHurt(event)) return;
        handlePlayerHurt(event);
    }

    public static void handleLivingDamageEvent(LivingDamageEvent event) {
        // The isCountering check also keeps the legacy handler away from damage raised by a
        // counter hit.
        if (isCountering() || handleMobDamage(event)) return;
        MahoragaSessionAdaptationHandler.onLivingDamageLegacy(event);
    }

    /**
     * The restored glow is chosen in order: the stage-four saved state, then the flash's saved
     * state, then the current glow. It is kept on while god mode is active, and is not set at all
     * once m_213877_ reports true.
     */
    public static void clearEntityProgress(LivingEntity entity) {
        if (entity == null) return;
        UUID id = entity.m_20148_();
        FlashState state = FLASH.remove(id);
        Boolean previous = MAX_STAGE_GLOW_PREVIOUS.remove(id);

        UnifiedAdaptationCore.clearEntity(id);

        if (!entity.m_213877_()) {
            boolean restore = previous != null ? previous : state != null ? state.wasGlowing : entity.m_142038_();
            entity.m_146915_(restore || MahoragaSessionAdaptationHandler.isGodActive(entity));
        }
    }

    private static boolean isMobBearer(LivingEntity entity) {
        return entity instanceof Mob && !(entity instanceof Player)
                && !(entity instanceof ArmorStand)
                && serverSide(entity) && MahoragaSessionAdaptationHandler.wearsWheel(entity);
    }

    public static void handlePlayerHurt(LivingHurtEvent event) {
        if (event == null || isCountering()) return;
        LivingEntity entity = event.getEntity();
        if (!serverSide(entity) || entity instanceof ArmorStand || !MahoragaSessionAdaptationHandler.wearsWheel(entity)) return;
        // This path covers players and other non-Mob living entities.
        if (entity instanceof Mob) return; // Mobs are handled by handleMobHurt.
        DamageSource source = event.getSource();
        if (source == null) return;
        String key = MobAdaptationClassifier.key(source);
        float raw = event.getAmount();
        if (key == null || !Float.isFinite(raw) || raw <= 0.0F) return;
        float adjusted = scaleIncomingDamage(entity, source, key, raw);
        if (Float.isFinite(adjusted)) event.setAmount(Math.max(0.0F, Math.min(raw, adjusted)));
    }

    private static float scaleIncomingDamage(LivingEntity entity, DamageSource source, String key, float raw) {
        // The hit count is read before this hit is recorded, so the scale reflects earlier hits
        // only. Marking the source feeds onKnockback's recentSource lookup.
        int hits = UnifiedAdaptationCore.getHits(entity.m_20148_(), key);
        UnifiedAdaptationCore.markRecentSource(entity.m_20148_(), key, entity.m_9236_().m_46467_());
        int stage = UnifiedAdaptationCore.stageForHits(key, hits);
        // Upper-casing makes the family matching below case-insensitive.
        String normalized = key.toUpperCase(Locale.ROOT);
        // At stage four, projectiles are ignored 35% of the time and fire-related
        // sources 20% of the time; otherwise the stage multiplier applies.
        if (stage >= 4 && normalized.contains("PROJECTILE")
                && ThreadLocalRandom.current().nextFloat() < 0.35F) return 0.0F;
        if (stage >= 4 && (normalized.contains("FIRE") || normalized.contains("LAVA")
                || normalized.contains("ONFIRE") || normalized.contains("HOT_FLOOR")
                || normalized.contains("BURNING"))
                && ThreadLocalRandom.current().nextFloat() < 0.20F) return 0.0F;
        // Below stage four, and whenever neither roll hits, only the multiplier applies; both
        // callers clamp the result to the range 0 to raw.
        return raw * UnifiedAdaptationCore.multiplierForHits(key, hits);
    }

    /**
     * The order is fixed. Core hits are synced and stage effects run first, even during a counter.
     * The counter hit and publication follow only with a source and a positive finite amount. The
     * published fraction is one hit's worth: if requiredHits gave 8 it would be 0.125. A zero
     * would make it infinite, which publishLocalProgress rejects.
     */
    public static void onLocalProgress(LivingEntity entity, DamageSource source, String key,
            int newCoreHits, float rawProgressAmount) {
        if (entity == null || key == null) return;
        UnifiedAdaptationCore.syncHits(entity.m_20148_(), key, newCoreHits);
        onStageProgress(entity, key, newCoreHits);
        if (isCountering() || source == null) return;
        if (rawProgressAmount > 0.0F && Float.isFinite(rawProgressAmount)) {
            afterRealDamage(entity, source, key, newCoreHits, rawProgressAmount);
            if (serverSide(entity)) {
                SharedAdaptationService.publishLocalProgress(entity, source,
                        1.0D / UnifiedAdaptationCore.requiredHits(key),
                        SharedAdaptationService.ProgressOrigin.LOCAL);
            }
        }
    }

    /**
     * Shared progress shows stage effects only; it never counters or republishes.
     */
    public static void onSharedProgress(LivingEntity entity, String key, int newCoreHits) {
        if (entity == null || key == null || isCountering()) return;
        onStageProgress(entity, key, newCoreHits);
    }

    public static void onStageProgress(LivingEntity entity, String key, int newCoreHits) {
        if (entity == null || key == null || isCountering()) return;
        // A result of zero or less means there is no transition to show.
        int newStage = UnifiedAdaptationCore.claimStageTransition(entity.m_20148_(), key, newCoreHits);
        if (newStage <= 0) return;
        if (entity.m_9236_() == null || entity.m_9236_().m_5776_()) return;

        UUID entityId = entity.m_20148_();
        if (newStage >= 4) {
            // When a flash is already running, the entity is glowing because of it, so the flash's
            // saved state is the true earlier glow.
            MAX_STAGE_GLOW_PREVIOUS.computeIfAbsent(entityId, ignored -> {
                FlashState current = FLASH.get(entityId);
                return current == null ? entity.m_142038_() : current.wasGlowing;
            });
        }

        // An existing flash is restarted at 12 ticks without replacing wasGlowing, so back-to-back
        // transitions still restore the glow from before the first.
        FLASH.compute(entityId, (id, existing) -> {
            if (existing == null) return new FlashState(entity.m_142038_(), EVOLUTION_FLASH_TICKS);
            synchronized (existing) {
                existing.ticksLeft = EVOLUTION_FLASH_TICKS;
            }
            return existing;
        });
        entity.m_146915_(true);

        // Players get a message naming the family from displayFamily and the stage, such as Stage
        // 2/4.
        if (entity instanceof Player player) {
            player.m_5661_(Component.m_237113_("§6[Mahoraga] §eAdaptation evolved: §f"
                    + displayFamily(key) + " §7— §aStage " + newStage + "/4"), true);
        }
    }

    /**
     * Stores the key with the current game time for later lookup by onKnockback.
     */
    public static void markIncomingSource(LivingEntity entity, String key) {
        if (entity == null || key == null || !serverSide(entity)) return;
        UnifiedAdaptationCore.markRecentSource(entity.m_20148_(), key, entity.m_9236_().m_46467_());
    }

    /**
     * Knockback is scaled only from stage 2 upward, using the most recent source marked for the
     * entity.
     */
    public static void onKnockback(LivingKnockBackEvent event) {
        if (event == null || isCountering()) return;
        LivingEntity entity = event.getEntity();
        if (!serverSide(entity) || !MahoragaSessionAdaptationHandler.wearsWheel(entity)) return;
        long tick = entity.m_9236_().m_46467_();
        String source = UnifiedAdaptationCore.recentSource(entity.m_20148_(), tick);
        if (source == null) return;
        int hits = UnifiedAdaptationCore.getHits(entity.m_20148_(), source);
        int stage = UnifiedAdaptationCore.stageForHits(source, hits);
        if (stage < 2) return;
        float base = event.getStrength();
        if (Float.isFinite(base) && base > 0.0F) event.setStrength(base * UnifiedAdaptationCore.knockbackMultiplier(stage));
    }

    public static void onTick(LivingEvent.LivingTickEvent event) {
        if (event == null) return;
        LivingEntity entity = event.getEntity();
        if (entity == null || entity.m_9236_() == null || entity.m_9236_().m_5776_()) return;
        UUID entityId = entity.m_20148_();
        boolean wearsWheel = MahoragaSessionAdaptationHandler.wearsWheel(entity);
        // Stage four keeps a wheel wearer glowing every tick, saving its earlier glow once.
        boolean hasMaximum = UnifiedAdaptationCore.hasStageFour(entityId) && wearsWheel;
        if (hasMaximum) {
            MAX_STAGE_GLOW_PREVIOUS.computeIfAbsent(entityId, id -> entity.m_142038_());
            entity.m_146915_(true);
        } else if (!wearsWheel) {
            // A saved value here means the wheel was removed after stage four. The glow is
            // restored, the flash is dropped and the tick ends.
            Boolean restore = MAX_STAGE_GLOW_PREVIOUS.remove(entityId);
            if (restore != null) {
                FLASH.remove(entityId);
                entity.m_146915_(restore || MahoragaSessionAdaptationHandler.isGodActive(entity));
                return;
            }
        }
        FlashState state = FLASH.get(entityId);
        if (state == null) return;
        boolean done = false;
        boolean restore = false;
        synchronized (state) {
            state.ticksLeft -= 1;
            // The two-argument remove only drops the entry if it is still this same instance; done
            // and restore are read under the lock and applied outside it.
            if (state.ticksLeft <= 0 && FLASH.remove(entityId, state)) {
                done = true;
                restore = state.wasGlowing;
            }
        }
        if (done) {
            // At expiry the glow stays on if it was on before, if stage four still holds with the
            // wheel, or if god mode is active.
            entity.m_146915_(restore
                    || (UnifiedAdaptationCore.hasStageFour(entityId) && wearsWheel)
                    || MahoragaSessionAdaptationHandler.isGodActive(entity));
        }
    }

    /**
     * The counter damage is min(20, raw * ratio). For example, raw 12 at ratio 0.5 deals 6, while
     * raw 50 is capped at 20. The attacker must be a different living entity that is not flagged
     * removed, passes m_6084_ and is on the same level.
     */
    private static void afterRealDamage(LivingEntity entity, DamageSource source, String key,
            int newCoreHits, float rawProgressAmount) {
        if (isCountering() || entity.m_9236_() == null) return;
        float ratio = UnifiedAdaptationCore.counterRatio(UnifiedAdaptationCore.stageForHits(key, newCoreHits));
        if (ratio <= 0.0F || !Float.isFinite(rawProgressAmount) || rawProgressAmount <= 0.0F) return;
        Entity cause = source.m_7639_();
        if (!(cause instanceof LivingEntity attacker) || cause == entity || cause.m_213877_()
                || !attacker.m_6084_() || cause.m_9236_() != entity.m_9236_()) return;
        float counterAmount = Math.min(20.0F, rawProgressAmount * ratio);
        if (!Float.isFinite(counterAmount) || counterAmount <= 0.0F) return;
        // The flag stays set for the whole damage call, so any events it raises are skipped by the
        // handlers. Exceptions are swallowed, and the finally block clears the flag for this
        // thread.
        COUNTER_ATTACK.set(Boolean.TRUE);
        try {
            attacker.m_6469_(entity.m_9236_().m_269111_().m_269425_(), counterAmount);
        } catch (RuntimeException | LinkageError ignored) {
        } finally {
            COUNTER_ATTACK.set(Boolean.FALSE);
            COUNTER_ATTACK.remove();
        }
    }

    private static boolean serverSide(LivingEntity entity) {
        return entity != null && !entity.m_213877_() && entity.m_6084_()
                && entity.m_9236_() != null && !entity.m_9236_().m_5776_();
    }

    private static String displayFamily(String key) {
        // Checks run in this order and the first matching substring wins; keys that match none
        // fall back to the generic label.
        if (key.contains("SWORD")) return "sword";
        if (key.contains("AXE")) return "axe";
        if (key.contains("PICKAXE")) return "pickaxe";
        if (key.contains("SHOVEL")) return "shovel";
        if (key.contains("HOE")) return "hoe";
        if (key.contains("TRIDENT")) return "trident";
        if (key.contains("UNARMED")) return "bare hands";
        if (key.contains("PROJECTILE")) return "projectile";
        if (key.contains("EXPLOSION")) return "explosion";
        if (key.contains("THORNS")) return "thorns";
        if (key.startsWith("MOB_ADAPT|MOB|")) return "creature type";
        return "damage source";
    }
}
