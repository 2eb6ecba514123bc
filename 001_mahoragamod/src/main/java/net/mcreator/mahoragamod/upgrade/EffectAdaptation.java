package net.mcreator.mahoragamod.upgrade;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Effect adaptation: while the wearer has the Wheel, each tracked harmful
 * effect is counted per kind and denied once the count reaches
 * {@link EffectKind#THRESHOLD}. Two layers:
 *  1. {@link MobEffectEvent.Applicable}: the effect is denied before it is applied,
 *     and an instance already present is removed when adaptation completes.
 *  2. Damage from a thrown potion, an effect cloud or a drunk potion is counted
 *     and, once adapted, cancelled.
 */
@Mod.EventBusSubscriber(modid = "mahoraga_mod")
public final class EffectAdaptation {

    /**
     * Static-only handler class; never instantiated.
     */
    private EffectAdaptation() {
    }

    /** Effect path -> tracked kind ({@code null} for untracked effects). */
    static EffectKind kindOfPath(String path) {
        if (path == null) return null;
        switch (path) {
            case "poison":
                return EffectKind.POISON;
            case "instant_damage":
                return EffectKind.HARM;
            case "weakness":
                return EffectKind.WEAKNESS;
            case "slowness":
                return EffectKind.SLOWNESS;
            case "darkness":
                return EffectKind.DARKNESS;
            case "wither":
                return EffectKind.WITHER;
            case "hunger":
                return EffectKind.HUNGER;
            case "nausea":
                return EffectKind.NAUSEA;
            default:
                return null;
        }
    }

    static EffectKind kindOf(MobEffect effect) {
        if (effect == null) return null;
        ResourceLocation key = ForgeRegistries.MOB_EFFECTS.getKey(effect);
        // Namespace must be "minecraft", so a modded effect sharing one of these paths is not
        // tracked.
        return key != null && "minecraft".equals(key.m_135827_()) ? kindOfPath(key.m_135815_()) : null;
    }

    // Potion damage arrives either from a thrown potion / effect cloud (the direct
    // entity), or from a drunk potion, where the player is both the direct and the
    // causing entity of the indirect magic damage.
    static boolean isPotionBurst(DamageSource source) {
        if (source == null) return false;
        Entity direct = source.m_7640_();
        return direct instanceof ThrownPotion || direct instanceof AreaEffectCloud;
    }

    static boolean isDrunkPotionDamage(DamageSource source, Entity target) {
        // The type name is compared ignoring case.
        if (source == null || !"indirectMagic".equalsIgnoreCase(source.m_19385_())) return false;
        Entity direct = source.m_7640_();
        // A null target means "target unknown" and skips the self check; isEffectDamage relies on
        // this.
        return direct instanceof Player && direct == source.m_7639_() && (target == null || target == direct);
    }

    static boolean isPotionHit(DamageSource source, Entity target) {
        return isPotionBurst(source) || isDrunkPotionDamage(source, target);
    }

    /** Is this damage caused by an effect rather than by a direct hit? */
    static boolean isEffectDamage(DamageSource source, String sourceType) {
        if (source == null) return false;
        if (isPotionHit(source, null)) return true; // potion or effect cloud
        if ("wither".equals(sourceType)) return true; // wither effect damage
        // Magic damage counts as effect damage only when neither a direct nor a causing entity is
        // set.
        return "magic".equals(sourceType) && source.m_7639_() == null && source.m_7640_() == null; // magic without any entity
    }

    /** Wearer of the Wheel on the server side (armor stands excluded). */
    private static boolean wearer(LivingEntity entity) {
        return entity != null
                && !(entity instanceof ArmorStand)
                && entity.m_9236_() != null
                && !entity.m_9236_().m_5776_()
                && MahoragaSessionAdaptationHandler.wearsWheel(entity);
    }

    /**
     * How this effect was delivered, read from the call stack (at most 48
     * frames): potion and effect cloud classes give POTION, arrow classes
     * give ARROW, anything else OTHER.
     */
    static EffectKind.Context context() {
        try {
            // Frames are walked from the innermost call outward, so the nearest matching frame
            // decides. Within one frame the potion names are checked before the arrow names.
            return StackWalker.getInstance().walk(stream -> {
                for (StackWalker.StackFrame frame : stream.limit(48).toList()) {
                    String cls = frame.getClassName();
                    // contains() also matches any class whose name merely includes these words.
                    if (cls.contains("ThrownPotion") || cls.contains("AreaEffectCloud")
                            || cls.endsWith(".PotionItem"))
                        return EffectKind.Context.POTION;
                    if (cls.endsWith(".Arrow") || cls.endsWith(".AbstractArrow")
                            || cls.endsWith(".SpectralArrow"))
                        return EffectKind.Context.ARROW;
                }
                return EffectKind.Context.OTHER;
            });
        } catch (RuntimeException | LinkageError e) {
            return EffectKind.Context.OTHER;
        }
    }

    /**
     * Layer 1: the harmful effect is counted and, once adapted, never applied.
     * The counter is per effect kind, not per amplifier.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onApplicable(MobEffectEvent.Applicable event) {
        // When the special rules report they handled the event, nothing below runs.
        if (SpecialEffectAdaptation.onApplicable(event)) return; // handled by the special effect rules
        try {
            if (event == null) return;
            LivingEntity entity = event.getEntity();
            if (!wearer(entity)) return;
            MobEffectInstance effectInstance = event.getEffectInstance();
            EffectKind kind = effectInstance == null ? null : kindOf(effectInstance.m_19544_());
            // An event already denied by another handler is neither counted nor announced.
            if (kind == null || event.getResult() == Event.Result.DENY) return;

            UUID wearerId = entity.m_20148_();
            String key = "eff:" + kind.id;
            // Once at the threshold the counter is not raised further; later applications are
            // denied silently.
            if (AdaptCounters.get(wearerId, key) >= EffectKind.THRESHOLD) {
                // already adapted: deny before it is applied
                event.setResult(Event.Result.DENY);
                return;
            }
            // With THRESHOLD 3, the first two applications go through and are counted; the third
            // raises the count to 3 and is denied.
            boolean adapted = AdaptCounters.increment(wearerId, key) >= EffectKind.THRESHOLD;
            if (adapted) {
                event.setResult(Event.Result.DENY);
                // Denying only stops this application, so an instance that is already active is
                // removed here.
                entity.m_21195_(effectInstance.m_19544_()); // remove an instance already present
            }
            // Announced on every counted application, with the flag telling whether this one
            // completed adaptation.
            WheelRuntime.notifyAdapt(entity, kind.message(context()), adapted ? WheelRuntime.KIND_FINAL : WheelRuntime.KIND_ADAPT);
        } catch (RuntimeException | LinkageError e) {
        }
    }

    /** Layer 2: once adapted, potion hits are cancelled before any damage. */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onAttack(LivingAttackEvent event) {
        if (SpecialEffectAdaptation.onAttack(event)) return; // handled by the special effect rules
        try {
            // Every potion hit shares the "eff:harm" counter, whatever effect the potion carries.
            if (event == null || !isPotionHit(event.getSource(), event.getEntity())) return;
            if (!wearer(event.getEntity())) return;
            if (AdaptCounters.get(event.getEntity().m_20148_(),
                    "eff:" + EffectKind.HARM.id) >= EffectKind.THRESHOLD)
                event.setCanceled(true);
        } catch (RuntimeException | LinkageError e) {
        }
    }

    /** Counts potion damage toward adaptation and zeroes it once adapted. */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onDamage(LivingDamageEvent event) {
        if (SpecialEffectAdaptation.onDamage(event)) return; // handled by the special effect rules
        try {
            if (event == null || !isPotionHit(event.getSource(), event.getEntity())) return;
            LivingEntity entity = event.getEntity();
            // The "> 0" form also rejects NaN amounts. Zero damage is never counted.
            if (!wearer(entity) || !(event.getAmount() > 0.0F)) return;
            UUID wearerId = entity.m_20148_();
            // This is the same key that layer 1 uses for instant damage, so potion damage and
            // instant damage effects advance one shared count.
            String key = "eff:" + EffectKind.HARM.id;
            if (AdaptCounters.get(wearerId, key) >= EffectKind.THRESHOLD) {
                event.setAmount(0.0F);
                return;
            }
            // The hit that reaches the threshold is itself zeroed.
            boolean strong = AdaptCounters.increment(wearerId, key) >= EffectKind.THRESHOLD;
            if (strong) event.setAmount(0.0F);
            WheelRuntime.notifyAdapt(entity, EffectKind.HARM.message(EffectKind.Context.POTION), strong ? WheelRuntime.KIND_FINAL : WheelRuntime.KIND_ADAPT);
        } catch (RuntimeException | LinkageError e) {
        }
    }
}
