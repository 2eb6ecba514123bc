package net.mcreator.mahoragamod.upgrade;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import net.mcreator.mahoragamod.legion.LegionGuard;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Память адаптации, привязанная к самому шару, а не к игроку. Каждый шар получает id в NBT; при снятии
 * состояние игрока сохраняется в {@link WheelStore} под этим id и очищается, при надевании —
 * восстанавливается из записи этого шара.
 *
 * <p>Все обращения к чужим подсистемам обёрнуты в перехват {@link RuntimeException}/{@link LinkageError},
 * чтобы сбой в них не ронял обработчики событий.
 */
@Mod.EventBusSubscriber(modid = "mahoraga_mod")
public final class WheelMemory {

	/** {@code CompoundTag}-ключ с id шара. */
	static final String TAG = "mahoraga_wheel_id";
	/** Как часто (в тиках) сверяемся с тем, что на самом деле в шлеме. */
	private static final int RECONCILE_TICKS = 20;
	/** Период полного сохранения на диск (в серверных тиках). */
	private static final long AUTOSAVE_TICKS = 6000;

	/** Игрок → id шара, к которому сейчас привязана его память. */
	private static final ConcurrentMap<UUID, String> BOUND = new ConcurrentHashMap<>();
	/** id шара → текущий носитель (обратный индекс). */
	private static final ConcurrentMap<String, UUID> ACTIVE = new ConcurrentHashMap<>();

	/**
	 * Counts END-phase server ticks and is only ever incremented. Autosave fires on every 6000th
	 * tick counted, not 6000 ticks after the server starts.
	 */
	private static long serverTicks;

	private WheelMemory() {
	}

	static boolean isWheel(ItemStack stack) {
		return MahoragaSessionAdaptationHandler.isWheelStack(stack);
	}

	/** id помеченного предмета, или {@code null}, если метки нет. */
	public static String idOf(ItemStack stack) {
		try {
			// An empty id string is treated like no id at all, so ensureId gives such a stack a
			// fresh id.
			if (stack == null || stack.m_41619_() || !stack.m_41782_()) return null;
			CompoundTag tag = stack.m_41783_();
			if (tag == null || !tag.m_128441_(TAG)) return null;
			String id = tag.m_128461_(TAG);
			return (id == null || id.isEmpty()) ? null : id;
		} catch (final RuntimeException | LinkageError ignored) {
			return null;
		}
	}

	/** id шара, который игрок носит в шлеме прямо сейчас. */
	static String wornId(ServerPlayer player) {
		return idOf(WheelRuntime.wornWheel(player));
	}

	/** id этого предмета: уже имеющийся, либо только что выданный. */
	private static String ensureId(ServerPlayer player, ItemStack stack) {
		String id = idOf(stack);
		if (id != null) {
			// Страховка от копии шара: один id, два носителя — копия получает новый id.
			UUID holder = ACTIVE.get(id);
			// A copy is assumed only if the recorded holder is online, still bound to this id and
			// still wearing it. If the ACTIVE entry is stale, the new wearer takes over the id.
			if (holder != null && !holder.equals(player.m_20148_()) && holderStillWears(holder, id)) {
				id = null;
			}
		}
		if (id == null) {
			id = UUID.randomUUID().toString();
			stack.m_41784_().m_128359_(TAG, id);
		}
		return id;
	}

	private static boolean holderStillWears(UUID holder, String id) {
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		// With no running server the holder cannot be checked, so the id is kept.
		if (server == null) return false;
		ServerPlayer player = server.m_6846_().m_11259_(holder);
		return player != null && id.equals(BOUND.get(holder)) && id.equals(wornId(player));
	}

	// ---------- bind / unbind ----------

	/** Снял шар — память сохраняется в запись шара и очищается с игрока. Вернёт {@code true}, если привязка была. */
	static boolean leave(ServerPlayer player) {
		UUID id = player.m_20148_();
		// The binding is removed before clearLive runs. If beforeSessionClear is reached during
		// clearing, it finds no binding and does not save a second time.
		String wheelId = BOUND.remove(id);
		if (wheelId == null) return false;
		// The two-argument remove drops the reverse entry only if it still points at this player.
		// An entry that another wearer of the same id took over stays in place.
		ACTIVE.remove(wheelId, id);
		try {
			WheelStore.put(capture(player, wheelId));
		} catch (final RuntimeException | LinkageError ignored) {
			// Сохранить не удалось — живое состояние всё равно очищается в finally.
		} finally {
			clearLive(player);
		}
		return true;
	}

	/** Надел шар — память игрока привязывается к нему и восстанавливается из его записи. */
	static void wear(ServerPlayer player, ItemStack stack) {
		UUID id = player.m_20148_();
		String wheelId = ensureId(player, stack);
		String prev = BOUND.get(id);

		// Same wheel already bound: only the reverse index is refreshed. Nothing is saved, cleared
		// or reloaded.
		if (wheelId.equals(prev)) {
			ACTIVE.put(wheelId, id);
			return;
		}
		// The old wheel's memory must be saved before this player's live state is cleared or
		// overwritten below.
		if (prev != null) leave(player);

		WheelRecord record = WheelStore.get(wheelId);
		// Only a player's first wheel counts as brand new, when it has no record and the player
		// was never adopted. It keeps the player's existing live progress. Every later wheel
		// starts from a clean state.
		boolean brandNew = record == null && !WheelStore.adopted(id);
		// This runs after brandNew is computed, so that check sees the player's state from before
		// this wheel.
		WheelStore.markAdopted(id);

		if (!brandNew) clearLive(player);

		BOUND.put(id, wheelId);
		ACTIVE.put(wheelId, id);
		if (record != null) apply(player, record);
	}

	// ---------- capture / apply ----------

	/** Снимок текущего состояния адаптации игрока в новую запись. */
	static WheelRecord capture(ServerPlayer player, String wheelId) {
		WheelRecord w = new WheelRecord(wheelId);

		UUID target = player.m_20148_();
		try {
			for (Map.Entry<UnifiedAdaptationCore.ProgressKey, UnifiedAdaptationCore.State> e : UnifiedAdaptationCore.PROGRESS.entrySet()) {
				if (!target.equals(e.getKey().entityId())) continue;
				int hits;
				// Reads hits under the State's own lock. Entries with zero or negative hits are
				// skipped, and the stage is recomputed from hits instead of being copied.
				synchronized (e.getValue()) {
					hits = e.getValue().hits;
				}
				if (hits <= 0) continue;
				String id = e.getKey().key();
				w.progress.put(id, new int[] { hits, UnifiedAdaptationCore.stageForHits(id, hits) });
			}
		} catch (final RuntimeException | LinkageError ignored) {
			// Без прогресса хотя бы остальное.
		}

		try {
			MahoragaSessionAdaptationHandler.Session s = MahoragaSessionAdaptationHandler.SESSIONS.get(target);
			if (s != null) {
				w.sessionHits.putAll(s.hits);
				w.sessionAdapted.addAll(s.adapted);
			}
			w.god = MahoragaSessionAdaptationHandler.GOD_UNLOCKED.contains(target);
		} catch (final RuntimeException | LinkageError ignored) {
		}

		PvAccess.capture(player, w.pv);
		w.counters.putAll(AdaptCounters.snapshot(target));
		return w;
	}

	/** Восстанавливает запись на игроке. Вызывать только после {@link #clearLive}. */
	static void apply(ServerPlayer player, WheelRecord w) {
		UUID target = player.m_20148_();

		try {
			for (Map.Entry<String, int[]> e : w.progress.entrySet()) {
				String id = e.getKey();
				int hits = e.getValue()[0];
				UnifiedAdaptationCore.syncHits(target, id, hits);
				// Стадии поднимаются по одной за вызов; не больше 12 переходов.
				for (int i = 0; i < 12; i++) {
					// Each call advances at most one stage. The loop stops at the first call that
					// returns zero or less, and in any case after 12 calls.
					if (UnifiedAdaptationCore.claimStageTransition(target, id, hits) <= 0) break;
				}
			}
		} catch (final RuntimeException | LinkageError ignored) {
		}

		try {
			if (!w.sessionHits.isEmpty() || !w.sessionAdapted.isEmpty()) {
				MahoragaSessionAdaptationHandler.Session s =
						MahoragaSessionAdaptationHandler.adaptSupremeGetSession(player);
				if (s != null) {
					s.hits.putAll(w.sessionHits);
					s.adapted.addAll(w.sessionAdapted);
				}
			}
			if (w.god) MahoragaSessionAdaptationHandler.GOD_UNLOCKED.add(target);
		} catch (final RuntimeException | LinkageError ignored) {
		}

		PvAccess.apply(player, w.pv);
		AdaptCounters.restore(target, w.counters);
	}

	/** Полный сброс живого состояния адаптации игрока. */
	static void clearLive(ServerPlayer player) {
		UUID id = player.m_20148_();
		try {
			MahoragaSessionAdaptationHandler.clearSessionLegacy(player);
		} catch (final RuntimeException | LinkageError ignored) {
		}
		UnifiedAdaptationCore.clearEntity(id);
		AdaptCounters.clear(id);
		WheelRuntime.dropPulses(id);
		PvAccess.reset(player);
	}

	/** Вызывается перед очисткой сессии: если игрок привязан к шару, его память сначала сохраняется в шар. */
	public static void beforeSessionClear(LivingEntity entity) {
		try {
			if (entity instanceof ServerPlayer sp && BOUND.containsKey(entity.m_20148_())) {
				leave(sp);
			}
		} catch (final RuntimeException | LinkageError ignored) {
		}
	}

	// ---------- equip detection ----------

	/**
	 * Быстрая реакция на смену шлема. Окончательная сверка всё равно делается в {@link #reconcile}
	 * по тому, что на игроке на самом деле.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onEquipment(LivingEquipmentChangeEvent event) {
		try {
			// Only head-slot changes on server players are handled. Changes that this event misses
			// are caught by reconcile.
			if (event == null || event.getSlot() != EquipmentSlot.HEAD) return;
			if (!(event.getEntity() instanceof ServerPlayer player)) return;

			ItemStack from = event.getFrom();
			ItemStack to   = event.getTo();
			boolean had = isWheel(from);
			boolean has = isWheel(to);
			if (!had && !has) return;

			String leftId = idOf(from);
			String donId  = idOf(to);

			// Тот же шар остался в слоте — ничего не меняется.
			if (had && has && donId != null && donId.equals(BOUND.get(player.m_20148_())) &&
					(leftId == null || leftId.equals(donId))) {
				return;
			}

			// Сначала снимаем старый шар, потом надеваем новый.
			if (had && leave(player) && player.m_6084_() && !player.m_21224_()
					&& (!has || donId == null || !donId.equals(leftId))) {
				LegionGuard.wheelRemoved(player, leftId);
			}
			if (has) wear(player, to);
		} catch (final RuntimeException | LinkageError ignored) {
		}
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		try {
			if (event == null || event.phase != TickEvent.Phase.END) return;
			if (!(event.player instanceof ServerPlayer player)) return;
			if (player.m_9236_() == null) return;
			// Разнесено по id сущности, чтобы игроки не сверялись в один и тот же тик.
			if ((player.m_19879_() + player.m_9236_().m_46467_()) % RECONCILE_TICKS != 0) return;

			reconcile(player);
		} catch (final RuntimeException | LinkageError ignored) {
		}
	}

	/**
	 * То, что в шлеме, — истина, привязка — следствие. Ловит смены шлема, которые прошли мимо
	 * события экипировки.
	 */
	static void reconcile(ServerPlayer player) {
		ItemStack head = WheelRuntime.wornWheel(player);
		String bound = BOUND.get(player.m_20148_());

		// If the head stack passes m_41619_, any binding is saved and dropped, and wheelRemoved
		// gets the id that was bound.
		if (head.m_41619_()) {
			if (bound != null && leave(player) && player.m_6084_() && !player.m_21224_()) {
				LegionGuard.wheelRemoved(player, bound);
			}
			return;
		}
		// An unmarked or different wheel is rebound through wear, which issues an id if needed.
		if (bound == null || !bound.equals(idOf(head))) wear(player, head);
	}

	// ---------- lifecycle ----------

	@SubscribeEvent
	public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
		try {
			if (event == null || !(event.getEntity() instanceof ServerPlayer player)) return;
			leave(player);
			// Flushes right away so the record written by leave reaches disk at logout.
			WheelStore.flush();
		} catch (final RuntimeException | LinkageError ignored) {
		}
	}

	/** Смерть не-игрока на сервере: чистит его состояние адаптации, счётчики, ключи и эффекты. */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onMobDeath(LivingDeathEvent event) {
		try {
			Entity e = event == null ? null : event.getEntity();
			if (e == null || e instanceof Player) return;
			if (e.m_9236_() == null || e.m_9236_().m_5776_()) return;

			UUID id = e.m_20148_();
			pruneMob(id);
			AdaptCounters.clear(id);
			WheelKeys.forget(id);
			WheelRuntime.dropPulses(id);
		} catch (final RuntimeException | LinkageError ignored) {
		}
	}

	/**
	 * Удаляет прогресс самого моба и прогресс по его индивидуальным ключам, кроме уже дошедшего
	 * до стадии 10 и выше.
	 */
	static void pruneMob(UUID id) {
		Iterator<Map.Entry<UnifiedAdaptationCore.ProgressKey, UnifiedAdaptationCore.State>> it =
				UnifiedAdaptationCore.PROGRESS.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<UnifiedAdaptationCore.ProgressKey, UnifiedAdaptationCore.State> e = it.next();
			String k = e.getKey().key();
			if (id.equals(e.getKey().entityId())) {
				it.remove();
				continue;
			}
			// Progress on this mob's individual keys that has reached stage 10 or higher is kept.
			if (!id.equals(IndividualKeys.idOf(k))) continue;
			int hits;
			synchronized (e.getValue()) {
				hits = e.getValue().hits;
			}
			if (UnifiedAdaptationCore.stageForHits(k, hits) < 10) it.remove();
		}
	}

	@SubscribeEvent
	public static void onServerAboutToStart(ServerAboutToStartEvent event) {
		try {
			// Bindings from a previous world in the same JVM are dropped before the new store
			// opens.
			BOUND.clear();
			ACTIVE.clear();
			WheelStore.open(event.getServer().m_129843_(LevelResource.f_78182_)
					.resolve("mahoraga").resolve("wheel_memory.dat"));
		} catch (final RuntimeException | LinkageError ignored) {
		}
	}

	@SubscribeEvent
	public static void onServerStopping(ServerStoppingEvent event) {
		// Online players are captured into their records before the final flush.
		saveAll();
		WheelStore.flush();
	}

	@SubscribeEvent
	public static void onServerStopped(ServerStoppedEvent event) {
		// Closes the store before the maps are cleared, and only after onServerStopping has
		// flushed.
		WheelStore.close();
		BOUND.clear();
		ACTIVE.clear();
	}

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		if (event == null || event.phase != TickEvent.Phase.END) return;
		if (++serverTicks % AUTOSAVE_TICKS == 0) {
			saveAll();
			WheelStore.flush();
		}
	}

	static void saveAll() {
		try {
			MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
			if (server == null) return;
			// Iterates over a copy because bindings can change during capture. Offline players are
			// skipped because their records were written at logout.
			for (Map.Entry<UUID, String> e : new ArrayList<>(BOUND.entrySet())) {
				ServerPlayer player = server.m_6846_().m_11259_(e.getKey());
				if (player != null) WheelStore.put(capture(player, e.getValue()));
			}
		} catch (final RuntimeException | LinkageError ignored) {
		}
	}

	/**
	 * Текстовый отчёт о прогрессе надетого шара. {@code null}, если шар не надет или не привязан.
	 */
	public static List<String> progressLines(ServerPlayer wearer) {
		if (!MahoragaSessionAdaptationHandler.wearsWheel(wearer)) return null;
		// Reconciles first so the report matches the wheel actually worn. The capture is not
		// stored.
		reconcile(wearer);
		String id = BOUND.get(wearer.m_20148_());
		if (id == null) return null;
		WheelRecord r = capture(wearer, id);
		return ProgressReport.build(id, r.progress, r.counters, k -> WheelKeys.describe(k, wearer));
	}
}
