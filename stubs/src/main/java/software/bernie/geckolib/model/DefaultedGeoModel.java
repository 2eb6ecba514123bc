// Stand-in for GeckoLib: a model whose files follow GeckoLib's layout: geo/<kind>/<path>.geo.json, textures/<kind>/<path>.png, animations/<kind>/<path>.animation.json.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public abstract class DefaultedGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
    private final ResourceLocation model;
    private final ResourceLocation texture;
    private final ResourceLocation animations;

    public DefaultedGeoModel(ResourceLocation assetSubpath) {
        String ns = assetSubpath.m_135827_();
        String path = assetSubpath.m_135815_();
        this.model = new ResourceLocation(ns, "geo/" + subtype() + "/" + path + ".geo.json");
        this.texture = new ResourceLocation(ns, "textures/" + subtype() + "/" + path + ".png");
        this.animations = new ResourceLocation(ns, "animations/" + subtype() + "/" + path + ".animation.json");
    }

    /** The kind folder: "item", "entity", "block", "armor". */
    protected abstract String subtype();

    @Override
    public ResourceLocation getModelResource(T animatable) {
        return model;
    }

    @Override
    public ResourceLocation getTextureResource(T animatable) {
        return texture;
    }

    @Override
    public ResourceLocation getAnimationResource(T animatable) {
        return animations;
    }
}
