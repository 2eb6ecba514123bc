// Stand-in for GeckoLib: what a controller's handler answers: keep animating or stop.
package software.bernie.geckolib.core.object;

public enum PlayState {
    CONTINUE, STOP
}
