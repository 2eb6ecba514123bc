// Stand-in for GeckoLib: the animation controllers of one animated instance.
package software.bernie.geckolib.core.animation;

import java.util.LinkedHashMap;
import java.util.Map;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

/**
 * This stub holds only the controllers, whereas GeckoLib's manager also keeps bone snapshots,
 * update times and extra data.
 */
public class AnimatableManager<T extends GeoAnimatable> {
    private final Map<String, AnimationController<T>> controllers = new LinkedHashMap<>();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public AnimatableManager(GeoAnimatable animatable) {
        animatable.registerControllers(new ControllerRegistrar((Map) controllers));
    }

    public Map<String, AnimationController<T>> getAnimationControllers() {
        return controllers;
    }

    /** What an animatable adds its controllers to, once per instance. */
    public static final class ControllerRegistrar {
        private final Map<String, AnimationController<?>> controllers;

        ControllerRegistrar(Map<String, AnimationController<?>> controllers) {
            this.controllers = controllers;
        }

        public ControllerRegistrar add(AnimationController<?>... added) {
            for (AnimationController<?> controller : added) controllers.put(controller.getName(), controller);
            return this;
        }

        public ControllerRegistrar remove(String name) {
            controllers.remove(name);
            return this;
        }
    }
}
