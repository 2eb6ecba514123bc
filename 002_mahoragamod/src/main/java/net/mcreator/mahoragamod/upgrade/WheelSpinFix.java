/*
 * Picks which GeckoLib animation a wheel controller should run each time it is evaluated.
 */
package net.mcreator.mahoragamod.upgrade;

import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public final class WheelSpinFix {
    private WheelSpinFix() {
    }

    /**
     * A god-active entity always loops "god_adapt_spin", whatever actionDriven says. Otherwise,
     * when actionDriven is set, action 2 resets the controller and plays "rotate" once, action 1
     * leaves the current animation running, and any other value loops "idle". Without
     * actionDriven, or on a RuntimeException or LinkageError, the method returns STOP.
     */
    public static PlayState selectWheelAnimation(AnimationState state, boolean actionDriven) {
        try {
            AnimationController controller = state.getController();
            Object entityData = state.getData(DataTickets.ENTITY);
            if (entityData instanceof Entity entity && MahoragaSessionAdaptationHandler.isGodActive(entity)) {
                controller.setAnimation(RawAnimation.begin().thenLoop("god_adapt_spin"));
                return PlayState.CONTINUE;
            }
            if (actionDriven) {
                int animationAction = WheelAdaptationFeedback.animationAction(entityData);
                if (animationAction == 2) {
                    controller.forceAnimationReset();
                    controller.setAnimation(RawAnimation.begin().thenPlay("rotate"));
                    return PlayState.CONTINUE;
                } else if (animationAction == 1) {
                    return PlayState.CONTINUE;
                } else {
                    controller.setAnimation(RawAnimation.begin().thenLoop("idle"));
                    return PlayState.CONTINUE;
                }
            }
        } catch (RuntimeException | LinkageError ignored) {
        }
        return PlayState.STOP;
    }
}
