/*
 * Holds the mod's deferred item register and its only entry, the wheel helmet, registered under
 * the name wheel_helmet.
 */
package net.mcreator.mahoragamod.init;

import net.mcreator.mahoragamod.MahoragaModMod;
import net.mcreator.mahoragamod.item.WheelItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MahoragaModModItems {
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, MahoragaModMod.MODID);
	/**
	 * The supplier builds the Helmet only when Forge fills the item registry, which happens after
	 * REGISTRY has been attached to the mod bus.
	 */
	public static final RegistryObject<Item> WHEEL_HELMET = REGISTRY.register("wheel_helmet", () -> new WheelItem.Helmet());
}
