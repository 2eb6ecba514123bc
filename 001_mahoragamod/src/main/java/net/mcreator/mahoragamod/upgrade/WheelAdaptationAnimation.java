/*
 * Chooses, each time GeckoLib asks, which animation an entity's wheel should play. A looping
 * "god_adapt_spin" takes priority whenever WheelRuntime reports the god loop. A glowing wheel
 * plays the one-shot "adaptation_spin" at most once per 20-tick window per entity UUID. While that
 * window is open the controller is left to finish what it is playing. Otherwise it falls back to a
 * looping "idle" or stops. LAST_TRIGGER is the only state shared between calls.
 */
package net.mcreator.mahoragamod.upgrade;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public final class WheelAdaptationAnimation {

    /**
     * Length of the window, in game-time units, during which a repeat trigger is refused.
     */
    private static final long RETRIGGER_TICKS = 20L;

    /**
     * Game time of the last one-shot trigger for each entity UUID.
     */
    private static final ConcurrentMap<UUID, Long> LAST_TRIGGER = new ConcurrentHashMap<>();

    private WheelAdaptationAnimation() {}

    public static PlayState select(AnimationState<?> active, boolean hasIdleAnimation) {
        try {
            if (active == null) {
                return PlayState.STOP;
            }
            Object rawEntity = active.getData(DataTickets.ENTITY);
            if (rawEntity instanceof Entity entity
                    && net.mcreator.mahoragamod.upgrade.WheelRuntime.clientGodLoop(entity)) {
                active.getController().setAnimation(RawAnimation.begin().thenLoop("god_adapt_spin"));
                return PlayState.CONTINUE;
            }

            // Later steps need the entity's world time, so this requires the m_213877_ check to be
            // false and m_9236_ to be non-null.
            if (rawEntity instanceof Entity entity && !entity.m_213877_() && entity.m_9236_() != null) {
                long now = entity.m_9236_().m_46467_();
                UUID id = entity.m_20148_();
                if (WheelRuntime.clientGlow(entity)) {
                    tryTrigger(active, entity, now, id);
                    return PlayState.CONTINUE;
                }

                Long last = LAST_TRIGGER.get(id);
                // Inside the window, returning CONTINUE without setting an animation lets the
                // one-shot spin run out instead of being replaced by idle.
                if (last != null && now >= last && now - last < RETRIGGER_TICKS) {

                    return PlayState.CONTINUE;
                }
                if (last != null) {
                    // The two-argument remove drops the stale entry only if no newer trigger
                    // replaced it in the meantime.
                    LAST_TRIGGER.remove(id, last);
                }
            }

            if (hasIdleAnimation) {
                active.getController().setAnimation(RawAnimation.begin().thenLoop("idle"));
                return PlayState.CONTINUE;
            }
            return PlayState.STOP;
        } catch (RuntimeException | LinkageError ignored) {

            return PlayState.STOP;
        }
    }

    private static void tryTrigger(AnimationState<?> active, Entity entity, long now, UUID id) {
        Long last = LAST_TRIGGER.get(id);
        // The now >= last test treats a clock that has gone backwards as an expired window, so the
        // spin can fire again.
        if (last != null && now >= last && now - last < RETRIGGER_TICKS) {
            return;
        }
        LAST_TRIGGER.put(id, now);
        active.getController().setAnimation(RawAnimation.begin().thenPlay("adaptation_spin"));
    }
}
