// Stand-in for GeckoLib: runs one track of animations: each frame its handler chooses the animation, the controller plays it.
package software.bernie.geckolib.core.animation;

import java.util.function.Function;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    /** Chooses the animation for this frame (through state.getController().setAnimation) and says whether to go on. */
    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    private enum State {
        RUNNING, STOPPED
    }

    protected final T animatable;
    protected final String name;
    protected final int transitionLength;
    protected final AnimationStateHandler<T> stateHandler;
    private RawAnimation currentRawAnimation;
    private boolean needsAnimationReload;
    private int stageIndex;
    private double stageStartTick;
    private State animationState = State.STOPPED;
    private double tick;
    /** Set when an animation starts, for the host to show. */
    private RawAnimation started;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> handler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLength = transitionTickTime;
        this.stateHandler = handler;
    }

    public String getName() {
        return name;
    }

    /** Starts the animation unless it is already the one playing (forceAnimationReset restarts even that). */
    public void setAnimation(RawAnimation animation) {
        if (animation == null || animation.getAnimationStages().isEmpty()) {
            stop();
            return;
        }
        if (needsAnimationReload || !animation.equals(currentRawAnimation)) {
            currentRawAnimation = animation;
            needsAnimationReload = false;
            stageIndex = 0;
            stageStartTick = tick;
            animationState = State.RUNNING;
            started = animation;
        }
    }

    public void forceAnimationReset() {
        needsAnimationReload = true;
    }

    public void stop() {
        animationState = State.STOPPED;
        currentRawAnimation = null;
    }

    /** Name of the stage playing now and its time in seconds, or null when stopped. */
    public String playing() {
        if (currentRawAnimation == null || animationState != State.RUNNING) return null;
        return currentRawAnimation.getAnimationStages().get(stageIndex).animationName()
                + String.format(" %.2fs", (tick - stageStartTick) / 20.0);
    }

    /**
     * One evaluation at the animation clock {@code tick}: the handler runs, then the stages advance by the lengths
     * found through {@code lengths} (an animation name → its Animation, null when unknown). Returns the animation
     * that started in this evaluation, or null.
     */
    public RawAnimation process(AnimationState<T> state, double tick, Function<String, Animation> lengths) {
        this.tick = tick;
        started = null;
        state.withController(this);
        PlayState play = stateHandler.handle(state);
        if (play == PlayState.STOP) {
            stop();
            return started;
        }
        while (currentRawAnimation != null && animationState == State.RUNNING) {
            RawAnimation.Stage stage = currentRawAnimation.getAnimationStages().get(stageIndex);
            Animation known = lengths.apply(stage.animationName());
            double length = known == null ? Double.MAX_VALUE : known.length();
            if (stage.loopType() == Animation.LoopType.LOOP || tick - stageStartTick < length) break;
            if (stageIndex + 1 < currentRawAnimation.getAnimationStages().size()) {
                stageIndex++;
                stageStartTick += length;
            } else if (stage.loopType() == Animation.LoopType.PLAY_ONCE) {
                animationState = State.STOPPED;
            } else {
                break;
            }
        }
        return started;
    }
}
