/*
 * Holds checks for living entities other than players that wear the wheel helmet.
 * shouldSkipNonPlayerWheelProcedure reports whether such an entity wears it.
 * guardAndMigrateNonPlayer returns false only for players and, on the server, undoes a legacy
 * "Enlightened" status kept in the entity's persistent data. It does so by removing effects and
 * resetting attribute bases. The helpers write a base value only when the entity's attribute map
 * has that attribute.
 */
package net.mcreator.mahoragamod.upgrade;

import net.mcreator.mahoragamod.init.MahoragaModModItems;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;

/**
 * Mahoraga 护轮非玩家载体守卫：非玩家生物戴轮时跳过玩家专用的护轮流程；旧版遗留的护轮状态原位清理，不变成永久 buff。
 */
public final class MahoragaMobWheelBuffGuard {
	private static final String CLEANUP_KEY = "mahoraga_mod:wheel_mob_legacy_cleanup_v126";
	private static final String STATUS_KEY = "MahoragaStatus";
	private static final String LEGACY_STATUS = "Enlightened";

	private MahoragaMobWheelBuffGuard() {
	}

	/** 非玩家生物头戴护轮（或检查出错）时返回 true。 */
	public static boolean shouldSkipNonPlayerWheelProcedure(Entity entity) {
		if (!(entity instanceof LivingEntity living) || entity instanceof Player) return false;
		try {
			ItemStack helmet = living.m_6844_(EquipmentSlot.HEAD);
			return helmet != null && !helmet.m_41619_() && helmet.m_41720_() == MahoragaModModItems.WHEEL_HELMET.get();
		} catch (RuntimeException | LinkageError ignored) {}
		// This is reached only when the helmet check throws, so a failed check reports "skip" for
		// the non-player.
		return true;
	}

	/** 玩家返回 false，非玩家返回 true；服务端遇到旧版 Enlightened 状态时清除护轮效果并还原属性。 */
	public static boolean guardAndMigrateNonPlayer(Entity entity) {
		if (entity instanceof Player) return false;
		if (!(entity instanceof LivingEntity living)) return true;
		try {
			Level level = entity.m_9236_();
			// On the client, or with no level, it returns true without migrating anything.
			if (level == null || level.m_5776_()) return true;
			CompoundTag tag = entity.getPersistentData();
			if (tag == null) return true;
			boolean legacyEnlightened = LEGACY_STATUS.equals(tag.m_128461_(STATUS_KEY));
			// When the cleanup flag is set and the status is not the legacy value, no work is
			// needed.
			if (tag.m_128471_(CLEANUP_KEY) && !legacyEnlightened) return true;
			if (legacyEnlightened) {
				// 移除旧版护轮附加的状态效果
				living.m_21195_(MobEffects.f_19596_); // MOVEMENT_SPEED
				living.m_21195_(MobEffects.f_19603_); // JUMP
				living.m_21195_(MobEffects.f_19600_); // DAMAGE_BOOST
				living.m_21195_(MobEffects.f_19605_); // REGENERATION
				living.m_21195_(MobEffects.f_19606_); // DAMAGE_RESISTANCE
				living.m_21195_(MobEffects.f_19593_); // DOLPHINS_GRACE
				// scaleBase divides the current base by the factor and raises it to the floor. For
				// example, a max-health base of 60 becomes 20, and a flying-speed base of 0.15
				// becomes 0.05, then is raised to the 0.0733 floor.
				scaleBase(living, Attributes.f_22276_, 3.0D, 0.0D); // MAX_HEALTH
				scaleBase(living, Attributes.f_22279_, 3.0D, 0.0D); // MOVEMENT_SPEED
				scaleBase(living, Attributes.f_22280_, 3.0D, 0.07333333333333333D); // FLYING_SPEED
				scaleBase(living, Attributes.f_22283_, 2.0D, 0.0D); // ATTACK_SPEED
				scaleAttackDamage(living, Attributes.f_22281_); // ATTACK_DAMAGE
				restoreFollowRange(living, Attributes.f_22277_); // FOLLOW_RANGE
				Attribute reach = ForgeMod.ENTITY_REACH.get();
				if (reach != null) scaleBase(living, reach, 1.4D, 0.0D);
				Attribute step = ForgeMod.STEP_HEIGHT_ADDITION.get();
				if (step != null) setBase(living, step, 0.0D);
				Attribute swim = ForgeMod.SWIM_SPEED.get();
				if (swim != null) setBase(living, swim, 1.0D);
				if (living instanceof Mob mobTarget) mobTarget.m_6710_(null); // 清除攻击目标
				// Blanking the status means a later call no longer sees the legacy value. This
				// keeps the divisions from being applied a second time.
				tag.m_128359_(STATUS_KEY, ""); // 清空状态，保留键
				float maxHealth = living.m_21233_();
				// Health is clamped because the max-health base may have just been lowered below
				// current health.
				if (living.m_21223_() > maxHealth) living.m_21153_(maxHealth);
			}
		} catch (RuntimeException | LinkageError ignored) {}
		return true;
	}

	private static void scaleBase(LivingEntity living, Attribute attribute, double factor, double floor) {
		AttributeMap map = living.m_21204_();
		if (map == null || attribute == null || !map.m_22171_(attribute)) return;
		AttributeInstance instance = living.m_21051_(attribute);
		if (instance == null) return;
		double value = instance.m_22115_() / factor;
		if (value < floor) value = floor;
		// The finite check comes after the floor, so a NaN result (e.g. from a NaN base) writes
		// nothing.
		if (Double.isFinite(value)) instance.m_22100_(value);
	}

	private static void scaleAttackDamage(LivingEntity living, Attribute attribute) {
		AttributeMap map = living.m_21204_();
		if (map == null || !map.m_22171_(attribute)) return;
		AttributeInstance instance = living.m_21051_(attribute);
		if (instance == null) return;
		double base = instance.m_22115_();
		// 旧值不超过 5 时回到 2，否则除以 2.5
		double value = base <= 5.000001D ? 2.0D : base / 2.5D;
		if (Double.isFinite(value)) instance.m_22100_(value);
	}

	private static void restoreFollowRange(LivingEntity living, Attribute attribute) {
		AttributeMap map = living.m_21204_();
		if (map == null || !map.m_22171_(attribute)) return;
		AttributeInstance instance = living.m_21051_(attribute);
		if (instance == null) return;
		double base = instance.m_22115_();
		// 旧值不超过 56 时回到 16，否则减半
		double value = base <= 56.000001D ? 16.0D : base / 2.0D;
		if (Double.isFinite(value)) instance.m_22100_(value);
	}

	private static void setBase(LivingEntity living, Attribute attribute, double value) {
		AttributeMap map = living.m_21204_();
		if (map == null || attribute == null || !map.m_22171_(attribute)) return;
		AttributeInstance instance = living.m_21051_(attribute);
		if (instance != null) instance.m_22100_(value);
	}
}
