// Stand-in for GeckoLib: an item animated by GeckoLib.
package software.bernie.geckolib.animatable;

public interface GeoItem extends SingletonGeoAnimatable {
}
