/*
 * Adds per-category immunity for wheel wearers on the logical server. The damage handler counts
 * each non-lethal hit of a category under a "cat:" key, and zeroes the hit that completes it. From
 * then on, the attack handler at top priority cancels such attacks before damage is worked out.
 * Exceptions are swallowed so that a failure here never breaks event dispatch.
 */
package net.mcreator.mahoragamod.upgrade;

import java.util.UUID;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mahoraga_mod")
public final class CategoryAdaptation {
	private CategoryAdaptation() {
	}

	static String key(Category c) {
		// For example FALL gives "cat:fall".
		return "cat:" + c.id;
	}

	private static Category categoryOf(DamageSource source) {
		return source == null ? null : Category.ofMsgId(source.m_19385_());
	}

	private static boolean wearer(LivingEntity entity) {
		return entity != null && !(entity instanceof ArmorStand) && entity.m_9236_() != null
				&& !entity.m_9236_().m_5776_() && MahoragaSessionAdaptationHandler.wearsWheel(entity);
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onAttack(LivingAttackEvent event) {
		try {
			if (event == null)
				return;
			Category c = categoryOf(event.getSource());
			LivingEntity entity = event.getEntity();
			if (c == null || !wearer(entity))
				return;
			// Once the counter reaches the threshold, the attack is cancelled outright, and for
			// fire categories m_20095_ is also called on the entity.
			if (AdaptCounters.get(entity.m_20148_(), key(c)) >= c.threshold) {
				event.setCanceled(true);
				if (c.isFire())
					entity.m_20095_();
			}
		} catch (RuntimeException | LinkageError ex) {
		}
	}

	@SubscribeEvent(priority = EventPriority.HIGH)
	public static void onDamage(LivingDamageEvent event) {
		try {
			if (event == null)
				return;
			Category c = categoryOf(event.getSource());
			LivingEntity entity = event.getEntity();
			if (c == null || !wearer(entity))
				return;
			float amount = event.getAmount();
			if (!(amount > 0f))
				return;
			UUID uuid = entity.m_20148_();
			String key = key(c);
			// This catches hits that get past the attack handler, such as those from handlers that
			// run earlier at the same priority, and zeroes them.
			if (AdaptCounters.get(uuid, key) >= c.threshold) {
				event.setAmount(0f);
				return;
			}
			// Lethal hits are not counted. With FALL's threshold of 5, the fifth non-lethal fall
			// brings the count to 5, that hit does no damage, and later fall attacks are
			// cancelled.
			if (entity.m_21223_() <= amount)
				return;
			boolean completed = c.completes(AdaptCounters.increment(uuid, key));
			if (completed) {
				event.setAmount(0f);
				if (c.isFire())
					entity.m_20095_();
			}
			// Each counted hit reports progress, with 1 only on the completing hit.
			WheelRuntime.notifyAdapt(entity, c.display(), completed ? 1 : 0);
		} catch (RuntimeException | LinkageError ex) {
		}
	}
}
