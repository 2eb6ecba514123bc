/*
 * Points GeckoLib at the wheel's geometry, texture and animation files under the mahoraga_mod
 * namespace. WheelArmorRenderer draws through this model.
 */
package net.mcreator.mahoragamod.item.model;

import net.mcreator.mahoragamod.item.WheelItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/** The wheel's GeckoLib model, texture and animations (animations: idle, rotate, god_adapt_spin). */
public class WheelModel extends GeoModel<WheelItem.Helmet> {
	@Override
	public ResourceLocation getModelResource(WheelItem.Helmet animatable) {
		// The same paths are returned for every Helmet instance, so all worn wheels share one
		// geometry, texture and animation set.
		return new ResourceLocation("mahoraga_mod", "geo/wheel.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(WheelItem.Helmet animatable) {
		return new ResourceLocation("mahoraga_mod", "textures/item/wheel.png");
	}

	@Override
	public ResourceLocation getAnimationResource(WheelItem.Helmet animatable) {
		return new ResourceLocation("mahoraga_mod", "animations/wheel.animation.json");
	}
}
