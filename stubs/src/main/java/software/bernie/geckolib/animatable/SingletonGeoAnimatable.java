// Stand-in for GeckoLib: an animatable with one instance shared by many objects (an item for all its stacks).
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface SingletonGeoAnimatable extends GeoAnimatable {
}
