package net.mcreator.mahoragamod.upgrade;

import net.mcreator.mahoragamod.item.WheelItem;
import net.mcreator.mahoragamod.item.model.WheelModel;

import software.bernie.geckolib.renderer.GeoItemRenderer;

/**
 * The wheel's display renderer: draws the wheel stack itself. WheelHeadLayer calls its
 * renderByItem ({@code m_108829_}) to draw a wheel on any head.
 */
public class WheelDisplayRenderer extends GeoItemRenderer<WheelItem.Helmet> {
	public WheelDisplayRenderer() {
		super(new WheelModel());
	}
}
