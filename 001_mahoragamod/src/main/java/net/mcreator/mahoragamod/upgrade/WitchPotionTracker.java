package net.mcreator.mahoragamod.upgrade;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Detección de pociones lanzadas por una bruja.
 *
 * <p>{@link #onJoin} apunta el UUID de la poción al entrar al mundo si su owner
 * es una bruja, y {@link #onImpact} guarda el veredicto en el momento del
 * impacto, junto con el tick y el mundo, para que {@link #splashingFromWitch}
 * lo consulte después.
 */
@Mod.EventBusSubscriber(modid = "mahoraga_mod")
public final class WitchPotionTracker {

    /** LRU acotado; el eldest expulsado se olvida sin más. */
    private static final int CAP = 256;

    private static final String POTION_CLASS = "net.minecraft.world.entity.projectile.ThrownPotion";

    /**
     * Access order means a put or get moves the entry to the newest end, but containsKey does not.
     * The map is not thread-safe, so every access locks on POTIONS.
     */
    private static final Map<UUID, Boolean> POTIONS = new LinkedHashMap<>(64, 0.75f, true) {
        private static final long serialVersionUID = 1L;

        @Override
        protected boolean removeEldestEntry(Map.Entry<UUID, Boolean> eldest) {
            // Runs after each insert, so the 257th UUID evicts the oldest and the size stays at
            // CAP.
            return size() > CAP;
        }
    };

    /** Veredicto del último {@link #impact}, con su tick y su mundo. Weak: no
     *  retiene el mundo. */
    private static volatile boolean impactWitch;
    /**
     * Long.MIN_VALUE never equals a real tick, so no splash matches until the first impact.
     */
    private static volatile long impactTick = Long.MIN_VALUE;
    private static volatile WeakReference<Object> impactLevel = new WeakReference<>(null);

    private WitchPotionTracker() {}

    private static boolean ownerIsWitch(Entity potion) {
        try {
            return potion instanceof Projectile projectile && projectile.m_19749_() instanceof Witch;
        } catch (LinkageError | RuntimeException ignored) {
            return false;
        }
    }

    /** ¿Poción de la bruja? Primero por el UUID recordado, si no por el owner. */
    static boolean isWitchPotion(Entity potion) {
        try {
            if (!(potion instanceof ThrownPotion)) return false;
            synchronized (POTIONS) {
                // A remembered UUID returns true without checking the owner again.
                if (POTIONS.containsKey(potion.m_20148_())) return true;
            }
            return ownerIsWitch(potion);
        } catch (LinkageError | RuntimeException ignored) {
            return false;
        }
    }

    /** Recuerda la poción por su UUID. */
    static void remember(UUID id) {
        if (id != null) {
            synchronized (POTIONS) {
                POTIONS.put(id, Boolean.TRUE);
            }
        }
    }

    /** ¿Se recordó este UUID? */
    static boolean knows(UUID id) {
        synchronized (POTIONS) {
            // Returns false for null, because remember never stores a null key.
            return POTIONS.containsKey(id);
        }
    }

    /** Guarda el veredicto del impacto con su tick y su mundo; sólo en el servidor. */
    static void impact(Entity potion) {
        try {
            if (!(potion instanceof ThrownPotion)) return;
            Level level = potion.m_9236_();
            // Client-side levels are ignored, so only server impacts are recorded.
            if (level == null || level.m_5776_()) return;
            impactWitch = isWitchPotion(potion);
            impactTick = level.m_46467_();
            impactLevel = new WeakReference<>(level);
        } catch (LinkageError | RuntimeException ignored) {
            // Only the verdict is cleared here. Tick and level keep their previous values.
            impactWitch = false;
        }
    }

    /** Olvida el último impacto. */
    static void forgetImpact() {
        impactWitch = false;
        impactTick = Long.MIN_VALUE;
        impactLevel = new WeakReference<>(null);
    }

    /** ¿El target recibe ahora el splash de una poción de la bruja? Exige el mismo
     *  tick y mundo del último impacto y que {@code stackHas} encuentre
     *  {@code ThrownPotion}. */
    static boolean splashingFromWitch(LivingEntity target) {
        try {
            if (target == null || !impactWitch) return false;
            Level level = target.m_9236_();
            // Only a splash on the same tick and in the same Level instance as the last impact
            // counts. Levels are compared by identity.
            if (level == null || level.m_5776_()
                    || level.m_46467_() != impactTick
                    || impactLevel.get() != level) return false;
            return SpecialEffectAdaptation.stackHas("net.minecraft.world.entity.projectile.ThrownPotion");
        } catch (LinkageError | RuntimeException ignored) {
            return false;
        }
    }

    /** Apunta la poción de la bruja al entrar al mundo. */
    @SubscribeEvent(priority = EventPriority.HIGHEST, receiveCanceled = true)
    public static void onJoin(EntityJoinLevelEvent event) {
        // HIGHEST priority with receiveCanceled means this handler still runs when another handler
        // cancels the join.
        try {
            if (event == null) return;
            Entity e = event.getEntity();
            // Only potions whose owner is already a witch when they join are remembered.
            if (e instanceof ThrownPotion && ownerIsWitch(e)) remember(e.m_20148_());
        } catch (LinkageError | RuntimeException ignored) {
        }
    }

    /** Registra el veredicto en el momento del impacto. */
    @SubscribeEvent(priority = EventPriority.HIGHEST, receiveCanceled = true)
    public static void onImpact(ProjectileImpactEvent event) {
        try {
            if (event == null) return;
            impact(event.getEntity());
        } catch (LinkageError | RuntimeException ignored) {
        }
    }
}
