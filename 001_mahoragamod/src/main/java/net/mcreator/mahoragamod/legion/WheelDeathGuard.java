package net.mcreator.mahoragamod.legion;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * When a player dies and inventories are not kept, every Wheel in the
 * player's inventory is taken out of its slot, stripped of one enchantment
 * and dropped at the player's position.
 */
@Mod.EventBusSubscriber(modid = "mahoraga_mod")
public final class WheelDeathGuard {

	private WheelDeathGuard() {
	}

	/**
	 * Without receiveCanceled, Forge skips this listener once the death is cancelled. LOWEST lets
	 * every other listener decide first.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onDeath(LivingDeathEvent event) {
		try {
			if (!(event.getEntity() instanceof ServerPlayer player))
				return;
			// The inventory is kept: nothing to do.
			if (player.m_9236_().m_46469_().m_46207_(GameRules.f_46133_))
				return;
			// Scan the whole inventory for Wheels.
			Inventory inventory = player.m_150109_();
			// Covers every slot the inventory reports, not only the main slots.
			int slotCount = inventory.m_6643_();
			for (int i = 0; i < slotCount; i++) {
				ItemStack stack = inventory.m_8020_(i);
				if (!ConsentCore.isWheel(stack))
					continue;
				// Empty the slot before dropping the copy so only one stack exists.
				ItemStack copy = stack.m_41777_();
				inventory.m_6836_(i, ItemStack.f_41583_);
				strip(copy);
				// Dropped after the strip, so the dropped stack lacks the enchantment unless the
				// strip failed.
				player.m_19983_(copy);
			}
		} catch (RuntimeException | LinkageError ignored) {
			// never let a protective guard throw into another mod's death
		}
	}

	/** Removes {@code Enchantments.f_44963_} from the stack, if present. */
	private static void strip(ItemStack stack) {
		try {
			Map<Enchantment, Integer> levels = EnchantmentHelper.m_44831_(stack);
			if (levels == null || !levels.containsKey(Enchantments.f_44963_))
				return;
			// The remaining enchantments are written from a copy, so the map read from the stack
			// is not modified. LinkedHashMap keeps their order.
			Map<Enchantment, Integer> kept = new LinkedHashMap<>(levels);
			kept.remove(Enchantments.f_44963_);
			EnchantmentHelper.m_44865_(kept, stack);
		} catch (RuntimeException | LinkageError ignored) {
			// a failed strip leaves the stack as it was
		}
	}
}
