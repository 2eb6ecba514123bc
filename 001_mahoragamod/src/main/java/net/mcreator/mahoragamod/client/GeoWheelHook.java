package net.mcreator.mahoragamod.client;

/**
 * Draws a wheel above GeckoLib-rendered mobs. It draws a rotating wheel above any living,
 * non-player mob whose equipped head item is a wheel stack.
 *
 * Optional: if GeckoLib is absent nothing registers. The geo event class is only referenced inside
 * {@link Impl}, which is loaded after a {@code Class.forName} probe. Linkage errors are swallowed.
 */
public final class GeoWheelHook {

	private GeoWheelHook() {
	}

	public static void register() {
		try {
			// Probing first keeps Impl unloaded when GeckoLib is missing, because the listener
			// signature in Impl names the geo event type.
			Class.forName("software.bernie.geckolib.event.GeoRenderEvent$Entity$Post");
			Impl.register();
		} catch (ClassNotFoundException | LinkageError | RuntimeException ignored) {
			// no GeckoLib
		}
	}

	// Loaded only once GeckoLib is present, so GeoRenderEvent never resolves without it.
	private static final class Impl {
		static void register() {
			net.minecraftforge.common.MinecraftForge.EVENT_BUS.addListener(Impl::onPost);
		}

		static void onPost(software.bernie.geckolib.event.GeoRenderEvent.Entity.Post event) {
			// Errors are swallowed so that a failing wheel never interrupts the GeckoLib render of
			// the mob.
			try {
				net.minecraft.world.entity.Entity entity = event.getEntity();
				// Only non-player Mobs that pass both entity state checks get a wheel.
				if (!(entity instanceof net.minecraft.world.entity.Mob)
						|| entity instanceof net.minecraft.world.entity.player.Player
						|| entity.m_213877_() || !entity.m_6084_())
					return;
				// The Mob check above makes this cast hold.
				net.minecraft.world.item.ItemStack head = ((net.minecraft.world.entity.LivingEntity) entity)
						.m_6844_(net.minecraft.world.entity.EquipmentSlot.HEAD);
				if (!WheelHeadLayer.isWheelStack(head))
					return;
				// The last argument is the packed overlay value for the entity.
				net.mcreator.mahoragamod.upgrade.MahoragaMobWheelRenderHandler.drawAbove(entity, head,
						event.getPoseStack(), event.getBufferSource(), event.getPackedLight(),
						net.minecraft.client.renderer.entity.LivingEntityRenderer
								.m_115338_((net.minecraft.world.entity.LivingEntity) entity, 0f));
			} catch (LinkageError | RuntimeException ignored) {
			}
		}
	}
}
