package net.mcreator.mahoragamod.item.renderer;

import net.mcreator.mahoragamod.item.WheelItem;
import net.mcreator.mahoragamod.item.model.WheelModel;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

/** Draws the wheel worn in the head slot. */
public class WheelArmorRenderer extends GeoArmorRenderer<WheelItem.Helmet> {
	public WheelArmorRenderer() {
		super(new WheelModel());
	}
}
