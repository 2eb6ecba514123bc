/*
 * Runs a yes/no chat consent flow that decides whether a player wearing the wheel item is linked
 * to a mob that also wears it, so the two share adaptation. Each player has a FIFO queue of
 * prompts in PROMPTS: link offers, guard checks when the wheel comes off, and share requests from
 * other players. Only the head of a queue is asked, and a chat reply answers it on the server
 * thread. Accepted pairs go into EXPLICIT, which gates every link registration with
 * LegionLinkManager. Mob persistent data records the pending, linked or declined state and the
 * owner, and tick, equipment, death and logout handlers prune stale entries and re-register valid
 * pairs.
 */
package net.mcreator.mahoragamod.legion;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import net.mcreator.mahoragamod.init.MahoragaModModItems;
import net.mcreator.mahoragamod.upgrade.AdaptMessenger;
import net.mcreator.mahoragamod.upgrade.MahoragaSessionAdaptationHandler;
import net.mcreator.mahoragamod.upgrade.WheelMemory;
import net.mcreator.mahoragamod.upgrade.WheelRuntime;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "mahoraga_mod")
public final class ConsentCore {
	private ConsentCore() {}

	static final String T_Q1 = "[Mahoraga] Share your adaptation with this crowd?";
	static final String T_Q2 = "Type yes to link (shared progress) or NO for separate adaptation or add mahoraga item to inventory again type J";
	static final String T_LINK_ON = "[Mahoraga] Link enabled with this mob. Shared adaptation active.";
	static final String T_LINK_OFF = "[Mahoraga] Link declined. This mob adapts on its own.";
	static final String T_GUARD_Q = "[Mahoraga] you sure you wanna do this? if the connection ends he gains his own adaptation YES/NO";
	static final String T_GUARD_END = "[Mahoraga] Connection ended. Each mob keeps what it learned and adapts on its own from now on.";
	static final String T_GUARD_KEPT = "[Mahoraga] Connection kept.";
	static final String T_GUARD_GONE = "[Mahoraga] The wheel is not in your inventory any more; the connection stays paused until you wear it again.";
	static final String T_CONTRACT = "[Mahoraga] Contract undone!";
	static final String T_ONE = "accept the previous message before moving on to the next one!";
	static final String T_SMART = "smart guy wanting to ignore the message to get the mahoraga item again?";
	static final String T_SHARE_Q = "want to share connection with your mob with another player? yes or no";
	static final String T_FIRST_HEAD = "first place the item on your head to connect to the mob";
	static final String T_ANSWER_FIRST = "[Mahoraga] Answer the message in chat first (YES or NO).";
	static final String T_WAIT_OWNER = "[Mahoraga] Waiting for the owner of this mob to answer.";
	static final String T_OWNER_OFF = "[Mahoraga] The owner of this mob is not available right now.";
	static final String T_OWNER_BUSY = "[Mahoraga] The owner of this mob is busy right now. Try again in a moment.";
	static final String T_REFUSED_RECENT = "[Mahoraga] The owner refused to share this mob.";
	static final String T_REQ_SENT = "[Mahoraga] Request sent to the owner of this mob.";
	static final String T_REFUSED = "[Mahoraga] The owner refused to share this mob.";
	static final String T_SHARE_REFUSED_OWNER = "[Mahoraga] Sharing refused.";
	static final String T_SHARE_GONE = "[Mahoraga] The other player is no longer available.";
	static final String T_NEAR = "[Mahoraga] That mob is out of reach. Interact with it again to answer.";

	/**
	 * Keys in a mob's persistent data. The state holds "pending", "linked" or "declined", or an
	 * empty string after clearState; the owner is stored as a UUID string.
	 */
	static final String K_STATE = "mahoraga_link_state";
	static final String K_OWNER = "mahoraga_link_owner";
	static final String S_PENDING = "pending";

	/**
	 * Maximum distance in blocks between player and mob for an offer, a valid pair or a connected
	 * mob.
	 */
	static final float MAX_DIST = 64f;

	/**
	 * Number of consecutive enforce calls, one per player tick, in which the wheel is neither worn
	 * nor recoverable before the guard prompt is dropped. At 20 ticks per second that is 5
	 * seconds.
	 */
	static final int MISSING_LIMIT = 100;

	/**
	 * Minimum gap in game ticks between two "answer first" action-bar reminders for the same
	 * prompt: 40 ticks.
	 */
	static final int REMIND_TICKS = 20 * 2;

	/**
	 * Prompt kinds. ask and resolve treat any kind other than LINK and GUARD as SHARE.
	 */
	private static final int LINK = 0;
	private static final int GUARD = 1;
	private static final int SHARE = 2;

	/**
	 * One pending yes/no question. LINK uses mob; GUARD uses wheelId and mobs, which are the links
	 * a yes would end; SHARE uses mob and other, the player asking to share. missing counts failed
	 * restores for a GUARD, and lastBar is the game time of the last reminder.
	 */
	static final class Prompt {
		final int kind;
		final UUID mob;
		final UUID other;
		final String wheelId;
		final List<UUID> mobs;
		int missing;
		// far in the past, but without overflowing when subtracted from the game time
		long lastBar = Long.MIN_VALUE / 2;

		Prompt(int kind, UUID mob, UUID other, String wheelId, List<UUID> mobs) {
			this.kind = kind;
			this.mob = mob;
			this.other = other;
			this.wheelId = wheelId;
			this.mobs = mobs;
		}
	}

	/**
	 * Key for consent and refusal sets; as a record it compares and hashes by both UUIDs, which
	 * contains and remove rely on.
	 */
	record Pair(UUID playerId, UUID mobId) {}

	/**
	 * PROMPTS and its ArrayDeque values are not concurrent collections; every method here reads or
	 * changes them only while holding this lock.
	 */
	static final Object LOCK = new Object();
	/**
	 * Queue of prompts per player UUID. The first element is the one being asked, and dqClean
	 * removes queues once they are empty.
	 */
	static final Map<UUID, ArrayDeque<Prompt>> PROMPTS = new HashMap<>();
	/**
	 * Player/mob pairs that were accepted, either as a link or as a share. Every registerLink call
	 * in this class is made only for a pair in this set.
	 */
	private static final Set<Pair> EXPLICIT = ConcurrentHashMap.newKeySet();
	private static final Set<UUID> SMART = ConcurrentHashMap.newKeySet();
	/** The prompt last put to each player, so that no prompt is asked twice. */
	private static final Map<UUID, Prompt> ASKED = new ConcurrentHashMap<>();

	/**
	 * Requester/mob pairs whose owner refused to share. They are cleared when the mob loses its
	 * wheel, when the player or mob dies, or when the player logs out.
	 */
	private static final Set<Pair> DENIED = ConcurrentHashMap.newKeySet();

	/**
	 * Filled once by reflect(): a menu's carried-stack getter, an item entity's stack getter and
	 * the player's open-menu field. Each one stays null unless exactly one candidate matches.
	 */
	private static boolean reflected;
	private static Method getCarried;
	private static Method getEntityItem;
	private static Field containerMenu;

	/**
	 * True only for a non-null, non-empty stack whose item is the wheel helmet.
	 */
	static boolean isWheel(ItemStack stack) {
		if (stack == null || stack.m_41619_()) return false;
		Object w = MahoragaModModItems.WHEEL_HELMET.get();
		return w != null && stack.m_41720_() == w;
	}

	/**
	 * A null wheelId accepts any wheel; otherwise the id that WheelMemory reads from the stack
	 * must equal it.
	 */
	private static boolean sameId(ItemStack stack, String wheelId) {
		if (wheelId == null) return true;
		return wheelId.equals(WheelMemory.idOf(stack));
	}

	static void chat(ServerPlayer player, String text) {
		AdaptMessenger.chat(player, text);
	}

	static void bar(ServerPlayer player, String text) {
		AdaptMessenger.bar(player, text);
	}

	/**
	 * Checks the head slot first, then the session handler's own test; any runtime or linkage
	 * error counts as not wearing.
	 */
	static boolean wearsOnHead(ServerPlayer player) {
		try {
			if (isWheel(player.m_6844_(EquipmentSlot.HEAD))) return true;
			return MahoragaSessionAdaptationHandler.wearsWheel(player);
		} catch (RuntimeException | LinkageError ignored) {
			return false;
		}
	}

	private static void warnHead(ServerPlayer player, boolean withChat) {
		bar(player, T_FIRST_HEAD);
		if (withChat) chat(player, T_FIRST_HEAD);
	}

	private static String nameOf(Player player) {
		return AdaptMessenger.label(player);
	}

	/**
	 * Null when uuid is null, no server is running, or that player is not in the player list.
	 */
	static ServerPlayer find(UUID uuid) {
		if (uuid == null) return null;
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		if (server == null) return null;
		return server.m_6846_().m_11259_(uuid);
	}

	/**
	 * Searches only the player's own level, so a mob in another dimension yields null, as does a
	 * non-mob entity.
	 */
	static Mob mobOf(ServerPlayer player, UUID uuid) {
		if (player == null || uuid == null) return null;
		Level level = player.m_9236_();
		if (level instanceof ServerLevel server) {
			Entity entity = server.m_8791_(uuid);
			if (entity instanceof Mob mob) return mob;
		}
		return null;
	}


	/**
	 * Gives an empty string when the tag or key is absent.
	 */
	static String stateOf(Entity entity) {
		CompoundTag tag = entity.getPersistentData();
		return tag != null && tag.m_128441_(K_STATE) ? tag.m_128461_(K_STATE) : "";
	}

	/**
	 * Null when the key is missing, blank as clearState leaves it, or not a valid UUID.
	 */
	static UUID ownerOf(Entity entity) {
		CompoundTag tag = entity.getPersistentData();
		if (tag == null || !tag.m_128441_(K_OWNER)) return null;
		String s = tag.m_128461_(K_OWNER);
		if (s == null || s.isEmpty()) return null;
		try {
			return UUID.fromString(s);
		} catch (IllegalArgumentException ignored) {
			return null;
		}
	}

	/**
	 * A null owner leaves any stored owner unchanged.
	 */
	static void setState(Entity entity, String state, UUID owner) {
		CompoundTag tag = entity.getPersistentData();
		if (tag == null) return;
		tag.m_128359_(K_STATE, state);
		if (owner != null) tag.m_128359_(K_OWNER, owner.toString());
	}

	/**
	 * Blanks the keys instead of removing them; stateOf and ownerOf read blank values as absent.
	 */
	static void clearState(Entity entity) {
		CompoundTag tag = entity.getPersistentData();
		if (tag == null) return;
		if (tag.m_128441_(K_STATE)) tag.m_128359_(K_STATE, "");
		if (tag.m_128441_(K_OWNER)) tag.m_128359_(K_OWNER, "");
	}

	/**
	 * True for a server-side mob wearing the wheel whose link still awaits an answer. It is false
	 * on the client, for non-mobs and on any error.
	 */
	public static boolean isInert(Entity entity) {
		try {
			if (!(entity instanceof Mob)) return false;
			Level level = entity.m_9236_();
			if (level == null || level.m_5776_()) return false;
			if (!isWheel(((LivingEntity) entity).m_6844_(EquipmentSlot.HEAD))) return false;
			return S_PENDING.equals(stateOf(entity));
		} catch (RuntimeException | LinkageError ignored) {
			return false;
		}
	}


	/**
	 * Get-or-create; callers hold LOCK.
	 */
	private static ArrayDeque<Prompt> dqCreate(UUID player) {
		ArrayDeque<Prompt> q = PROMPTS.get(player);
		if (q == null) {
			q = new ArrayDeque<>();
			PROMPTS.put(player, q);
		}
		return q;
	}

	static void dqClean(UUID player) {
		ArrayDeque<Prompt> q = PROMPTS.get(player);
		if (q != null && q.isEmpty()) PROMPTS.remove(player);
	}

	static Prompt firstPrompt(UUID player) {
		ArrayDeque<Prompt> q = PROMPTS.get(player);
		return q == null ? null : q.peekFirst();
	}

	/**
	 * ASKED.put returns the prompt asked before. If that is this very instance, nothing is sent,
	 * so the per-tick call from onPlayerTick never repeats the chat lines. The check compares
	 * identity, so a new Prompt for the same mob is asked afresh.
	 */
	static void ask(ServerPlayer player, Prompt prompt) {
		if (ASKED.put(player.m_20148_(), prompt) == prompt) return;
		switch (prompt.kind) {
			case LINK -> {
				chat(player, T_Q1);
				chat(player, T_Q2);
			}
			case GUARD -> chat(player, T_GUARD_Q);
			default -> {
				chat(player, T_SHARE_Q);
				ServerPlayer from = find(prompt.other);
				chat(player, "[Mahoraga] Requested by " + (from != null ? nameOf(from) : "another player") + ".");
			}
		}
	}

	/**
	 * Rate-limited by lastBar. Because lastBar starts far in the past, the first call always
	 * shows; for example, a call at game time 1000 shows the bar and sets lastBar to 1000, and
	 * calls before 1040 stay silent.
	 */
	private static void remind(ServerPlayer player, Prompt prompt) {
		long now = player.m_9236_().m_46467_();
		if (now - prompt.lastBar < REMIND_TICKS) return;
		prompt.lastBar = now;
		bar(player, T_ANSWER_FIRST);
	}

	/**
	 * Conditions for starting a link: both alive and not removed, in the same server level, the
	 * mob's head slot holds the wheel, and the distance is within MAX_DIST. Float.isFinite rejects
	 * a NaN distance.
	 */
	private static boolean validOfferTarget(ServerPlayer player, Mob mob) {
		if (player == null || mob == null) return false;
		if (player.m_213877_() || !player.m_6084_()) return false;
		if (!(player.m_9236_() instanceof ServerLevel)) return false;
		if (mob.m_213877_() || !mob.m_6084_()) return false;
		if (mob.m_9236_() != player.m_9236_()) return false;
		if (!isWheel(mob.m_6844_(EquipmentSlot.HEAD))) return false;
		float dist = player.m_20270_(mob);
		return Float.isFinite(dist) && dist <= MAX_DIST;
	}

	/**
	 * Stricter check used before registering: the player must be a ServerPlayer, and both the
	 * player and the mob must pass the session handler's wheel test, not just the mob's head slot.
	 */
	private static boolean validPair(Player player, Mob mob) {
		if (!(player instanceof ServerPlayer) || player.m_213877_() || !player.m_6084_()) return false;
		if (!(player.m_9236_() instanceof ServerLevel)) return false;
		if (mob == null || mob.m_213877_() || !mob.m_6084_()) return false;
		if (mob.m_9236_() != player.m_9236_()) return false;
		if (!(MahoragaSessionAdaptationHandler.wearsWheel(player)
				&& MahoragaSessionAdaptationHandler.wearsWheel(mob))) {
			return false;
		}
		float dist = player.m_20270_(mob);
		return Float.isFinite(dist) && dist <= MAX_DIST;
	}

	/**
	 * Links with recorded consent are kept; any other link for this pair is unregistered.
	 */
	public static void unregisterIfNotConsented(UUID wearer, UUID mob) {
		if (!EXPLICIT.contains(new Pair(wearer, mob))) {
			LegionLinkManager.unregisterLink(wearer, mob);
		}
	}

	/**
	 * Reports whether a consented link is live, registering it on demand. The player must be
	 * online, the mob must be loaded in the player's level, and the pair must be valid. If the
	 * leader's set lacks the mob and registration fails, the result is false. The last line checks
	 * distance and membership again after a possible registration.
	 */
	public static boolean isLinkedIfConsented(UUID wearer, UUID mob) {
		if (wearer == null || mob == null) return false;
		if (!EXPLICIT.contains(new Pair(wearer, mob))) return false;
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		if (server == null) return false;
		ServerPlayer player = server.m_6846_().m_11259_(wearer);
		if (player == null || !(player.m_9236_() instanceof ServerLevel)) return false;
		if (!(((ServerLevel) player.m_9236_()).m_8791_(mob) instanceof Mob live)) return false;
		if (!validPair(player, live)) return false;
		if (!LegionLinkManager.getMobsForLeader(wearer).contains(mob)
				&& !LegionLinkManager.registerLink(player, live)) {
			return false;
		}
		float dist = player.m_20270_(live);
		return Float.isFinite(dist) && dist <= MAX_DIST && LegionLinkManager.getMobsForLeader(wearer).contains(mob);
	}



	/**
	 * Starts a LINK prompt. Under LOCK it marks the mob pending with this wearer as owner, removes
	 * every earlier consent and every LINK or SHARE prompt for that mob from all players, then
	 * queues the new prompt. The prompt is asked at once only if it became the head of the queue;
	 * otherwise resolve or onPlayerTick asks it later. Armor stands are never offered.
	 */
	public static void offer(Player player, LivingEntity entity) {
		try {
			if (!(player instanceof ServerPlayer)) return;
			if (!(entity instanceof Mob) || entity instanceof ArmorStand) return;
			ServerPlayer wearer = (ServerPlayer) player;
			Mob mob = (Mob) entity;
			if (!validOfferTarget(wearer, mob)) return;
			UUID wearerId = wearer.m_20148_();
			UUID mobId = mob.m_20148_();
			Prompt prompt = new Prompt(LINK, mobId, null, null, null);
			boolean live;
			synchronized (LOCK) {
				setState(mob, S_PENDING, wearerId);
				EXPLICIT.removeIf(p -> p.mobId().equals(mobId));
				removePromptsOfMob(mobId);
				ArrayDeque<Prompt> q = dqCreate(wearerId);
				q.addLast(prompt);
				live = q.peekFirst() == prompt;
			}
			// Outside the lock, the link stays unregistered until the player answers yes.
			LegionLinkManager.unregisterLink(wearerId, mobId);
			if (live) ask(wearer, prompt);
		} catch (RuntimeException | LinkageError ignored) {
		}
	}

	/**
	 * Called when the wearer's wheel is removed. If connected mobs exist, it queues a GUARD prompt
	 * that lists them and carries the wheel id. A second GUARD is never queued: if one exists the
	 * method returns inside the lock. When another prompt is ahead, the player only gets the
	 * reminder bar. While the GUARD is queued, onPlayerTick keeps trying to put the wheel back on.
	 */
	public static void wheelRemoved(ServerPlayer player, String wheelId) {
		try {
			if (player == null || !player.m_6084_() || player.m_21224_()) return;
			List<UUID> mobs = connectedMobs(player);
			if (mobs.isEmpty()) return;
			UUID wearerId = player.m_20148_();
			Prompt prompt = new Prompt(GUARD, null, null, wheelId, mobs);
			boolean live;
			synchronized (LOCK) {
				ArrayDeque<Prompt> q = dqCreate(wearerId);
				for (Prompt p : q) if (p.kind == GUARD) return;
				q.addLast(prompt);
				live = q.peekFirst() == prompt;
			}
			if (live) ask(player, prompt);
			else bar(player, T_ANSWER_FIRST);
		} catch (RuntimeException | LinkageError ignored) {}
	}

	/**
	 * Works on a copy of the leader's mob set, then keeps only consented mobs that are loaded,
	 * alive, pass the wheel test and are within MAX_DIST.
	 */
	static List<UUID> connectedMobs(ServerPlayer player) {
		List<UUID> out = new ArrayList<>();
		UUID wearer = player.m_20148_();
		for (UUID mob : new ArrayList<>(LegionLinkManager.getMobsForLeader(wearer))) {
			if (!EXPLICIT.contains(new Pair(wearer, mob))) continue;
			Mob live = mobOf(player, mob);
			if (live == null || live.m_213877_() || !live.m_6084_()) continue;
			if (!MahoragaSessionAdaptationHandler.wearsWheel(live)) continue;
			float dist = player.m_20270_(live);
			if (!Float.isFinite(dist) || dist > MAX_DIST) continue;
			out.add(mob);
		}
		return out;
	}

	/**
	 * For each listed mob it drops consent and the link. A mob owned by this player is marked
	 * declined with its owner kept, so intercept will not raise a new link prompt for it;
	 * intercept re-asks only pending mobs.
	 */
	private static void endLinks(ServerPlayer player, List<UUID> mobs) {
		UUID wearer = player.m_20148_();
		if (mobs == null) return;
		for (UUID uuid : mobs) {
			EXPLICIT.remove(new Pair(wearer, uuid));
			LegionLinkManager.unregisterLink(wearer, uuid);
			Mob live = mobOf(player, uuid);
			if (live != null && ownerOf(live) != null && ownerOf(live).equals(wearer)) {
				setState(live, "declined", wearer);
			}
		}
	}


	/**
	 * Handles a sneaking click within 6 blocks while the wheel is in the used hand or either hand.
	 * It returns true and cancels the event when it consumes the click. A target without a wheel
	 * is blocked only while a prompt is open. The player's own mob gets a reminder, or a re-ask if
	 * its state is still pending. Another player's mob is blocked while a prompt is open and
	 * otherwise leads to a share request.
	 */
	public static boolean intercept(Player player, Entity target, InteractionHand hand, PlayerInteractEvent event) {
		try {
			if (!(player instanceof ServerPlayer)) return false;
			if (!(target instanceof LivingEntity) || target == player) return false;
			ServerPlayer wearer = (ServerPlayer) player;
			if (wearer.m_9236_().m_5776_()) return false;
			if (!WheelRuntime.isSneaking(wearer)) return false;
			if (wearer.m_20270_(target) > 6f) return false;
			boolean gesture = isWheel(wearer.m_21120_(hand))
					|| isWheel(wearer.m_21205_())
					|| isWheel(wearer.m_21206_());
			if (!gesture) return false;
			UUID wearerId = wearer.m_20148_();
			Prompt head;
			synchronized (LOCK) {
				head = firstPrompt(wearerId);
			}
			if (!isWheel(((LivingEntity) target).m_6844_(EquipmentSlot.HEAD))) {
				if (head == null) return false;
				bar(wearer, T_ONE); cancel(event);
				return true;
			}
			if (!(target instanceof Mob)) return false;
			Mob targetMob = (Mob) target;
			UUID owner = ownerOf(targetMob);
			if (owner == null) return false;
			if (owner.equals(wearerId)) {
				if (head != null) { remind(wearer, head); cancel(event); return true; }
				if (S_PENDING.equals(stateOf(targetMob)) && validOfferTarget(wearer, targetMob)) {
					// Reached when the mob is still pending for this owner but the queue is empty,
					// as after logout or death cleared it. The offer is queued again without
					// resetting the mob's state.
					Prompt relost = new Prompt(LINK, targetMob.m_20148_(), null, null, null);
					synchronized (LOCK) {
						dqCreate(wearerId).addLast(relost);
					}
					ask(wearer, relost);
					cancel(event);
					return true;
				}
				return false;
			}
			if (head != null) {
				bar(wearer, T_ONE); cancel(event);
				return true;
			}
			return requestShare(wearer, targetMob, owner, event);
		} catch (RuntimeException | LinkageError ignored) {
			return false;
		}
	}

	/**
	 * Cancelling with a SUCCESS result stops further handling of the click while still reporting
	 * it as handled.
	 */
	private static void cancel(PlayerInteractEvent event) {
		event.setCanceled(true);
		event.setCancellationResult(InteractionResult.SUCCESS);
	}

	/**
	 * Sends a SHARE prompt to the mob's owner. It returns false and lets the click through when
	 * the requester already has consent, the mob is not "linked", or the owner has lost consent.
	 * The share is queued only into an empty owner queue, so it is asked at once. A duplicate
	 * request shows T_WAIT_OWNER, and any other pending prompt shows T_OWNER_BUSY.
	 */
	private static boolean requestShare(ServerPlayer player, Mob mob, UUID owner, PlayerInteractEvent event) {
		UUID wearer = player.m_20148_();
		UUID mobId = mob.m_20148_();
		if (EXPLICIT.contains(new Pair(wearer, mobId))) return false;
		if (!wearsOnHead(player)) {
			warnHead(player, false);
			cancel(event);
			return true;
		}
		String state = stateOf(mob);
		if (S_PENDING.equals(state)) {
			bar(player, T_WAIT_OWNER); cancel(event);
			return true;
		}
		if (!"linked".equals(state)) return false;
		ServerPlayer from = find(owner);
		if (from == null || !from.m_6084_() || from.m_21224_()) {
			bar(player, T_OWNER_OFF); cancel(event);
			return true;
		}
		if (!EXPLICIT.contains(new Pair(owner, mobId))) return false;
		// A refusal holds for this requester and mob until mobLostWheel, a death or a logout
		// clears it.
		if (DENIED.contains(new Pair(wearer, mobId))) {
			bar(player, T_REFUSED_RECENT); cancel(event);
			return true;
		}
		Prompt share = null;
		boolean already = false;
		boolean busy = false;
		synchronized (LOCK) {
			ArrayDeque<Prompt> q = PROMPTS.get(owner);
			if (q != null) {
				for (Prompt p : q) {
					if (p.kind == SHARE && wearer.equals(p.other) && mobId.equals(p.mob)) already = true;
				}
			}
			if (!already) {
				if (q != null && !q.isEmpty()) busy = true;
				else {
					share = new Prompt(SHARE, mobId, wearer, null, null);
					dqCreate(owner).addLast(share);
				}
			}
		}
		if (already) bar(player, T_WAIT_OWNER);
		else if (busy) bar(player, T_OWNER_BUSY);
		else {
			ask(from, share);
			bar(player, T_REQ_SENT);
		}
		cancel(event);
		return true;
	}

	/**
	 * Highest priority, so the reply is handled before other listeners. WheelReturn sees every
	 * message, including non-answers. The chat event is cancelled only when the player has a
	 * queued prompt, so other chat passes through. The answer is run through server.execute so it
	 * is applied on the server thread, or inline when no server is available.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onChat(ServerChatEvent event) {
		try {
			ServerPlayer player = event.getPlayer();
			String raw = event.getRawText();
			if (player == null || raw == null) return;
			// Trimmed and lowercased with Locale.ROOT, so " YES ", "Yes" and "y" all count as yes.
			String reply = raw.trim().toLowerCase(Locale.ROOT);
			WheelReturn.onChat(event, player, reply);
			boolean yes = reply.equals("yes") || reply.equals("y");
			boolean no = reply.equals("no") || reply.equals("n");
			if (!yes && !no) return;
			UUID wearer = player.m_20148_();
			synchronized (LOCK) {
				ArrayDeque<Prompt> q = PROMPTS.get(wearer);
				if (q == null || q.isEmpty()) return;
			}
			event.setCanceled(true);
			boolean answer = yes;
			MinecraftServer server = player.m_20194_();
			Runnable apply = () -> answer(player, answer);
			if (server != null) server.execute(apply);
			else apply.run();
		} catch (RuntimeException | LinkageError ignored) {
		}
	}

	/**
	 * Answers the head prompt. A LINK prompt stays queued when WheelReturn.headGate refuses, and
	 * the player is told to put the wheel on first. Any other prompt is polled off the queue and
	 * then resolved outside the lock.
	 */
	private static void answer(ServerPlayer player, boolean accept) {
		try {
		UUID wearer = player.m_20148_();
		boolean gated = false;
		Prompt prompt;
		synchronized (LOCK) {
			prompt = firstPrompt(wearer);
			if (prompt == null) return;
			if (prompt.kind == LINK && !WheelReturn.headGate(player, accept)) gated = true;
			else {
				PROMPTS.get(wearer).pollFirst();
				dqClean(wearer);
			}
		}
		if (gated) { warnHead(player, true); return; }
		resolve(player, prompt, accept);
		} catch (RuntimeException | LinkageError ignored) {
		}
	}

	/**
	 * Errors in the handlers are swallowed, so the next queued prompt is still asked afterward.
	 */
	private static void resolve(ServerPlayer player, Prompt prompt, boolean accept) {
		try {
		switch (prompt.kind) {
			case LINK -> answerLink(player, prompt, accept);
			case GUARD -> answerGuard(player, prompt, accept);
			default -> answerShare(player, prompt, accept);
		}
		} catch (RuntimeException | LinkageError ignored) {}
		Prompt next;
		synchronized (LOCK) {
			next = firstPrompt(player.m_20148_());
		}
		if (next != null) ask(player, next);
	}

	/**
	 * A mob that is not loaded in the player's level counts as out of reach: consent and link are
	 * dropped, but its pending state stays, so intercept can re-ask later.
	 */
	private static void answerLink(ServerPlayer player, Prompt prompt, boolean accept) {
		UUID wearer = player.m_20148_();
		UUID mobId = prompt.mob;
		Mob mob = mobOf(player, mobId);
		if (mob == null) {
			EXPLICIT.remove(new Pair(wearer, mobId));
			LegionLinkManager.unregisterLink(wearer, mobId);
			chat(player, T_NEAR);
			return;
		}
		if (accept) {
			EXPLICIT.add(new Pair(wearer, mobId));
			setState(mob, "linked", wearer);
			// Consent and the "linked" state are recorded even when the pair is not yet valid;
			// onEquipmentChange or isLinkedIfConsented registers it once it becomes valid.
			if (validPair(player, mob)) LegionLinkManager.registerLink(player, mob);
			chat(player, T_LINK_ON);
		} else {
			EXPLICIT.remove(new Pair(wearer, mobId));
			LegionLinkManager.unregisterLink(wearer, mobId);
			setState(mob, "declined", wearer);
			chat(player, T_LINK_OFF);
		}
	}

	/**
	 * Yes ends the listed links. No keeps them and, when the head slot lacks the same wheel, makes
	 * one attempt to bring it back.
	 */
	private static void answerGuard(ServerPlayer player, Prompt prompt, boolean accept) {
		if (accept) {
			endLinks(player, prompt.mobs);
			chat(player, T_GUARD_END);
		} else {
			ItemStack current = player.m_6844_(EquipmentSlot.HEAD);
			if (!isWheel(current) || !sameId(current, prompt.wheelId)) {
				try { restoreWheel(player, prompt.wheelId); } catch (RuntimeException | LinkageError ignored) {}
			}
			chat(player, T_GUARD_KEPT);
		}
	}

	/**
	 * The answering player owns the mob, and prompt.other is the requester; the local variable
	 * named owner holds that requester. Yes adds consent for the requester and registers the pair
	 * if it is valid. No records the refusal in DENIED.
	 */
	private static void answerShare(ServerPlayer player, Prompt prompt, boolean accept) {
		ServerPlayer owner = find(prompt.other);
		if (accept) {
			Mob mob = mobOf(player, prompt.mob);
			if (owner == null || !owner.m_6084_() || mob == null) {
				chat(player, T_SHARE_GONE);
				return;
			}
			EXPLICIT.add(new Pair(owner.m_20148_(), prompt.mob));
			if (validPair(owner, mob)) LegionLinkManager.registerLink(owner, mob);
			chat(player, "[Mahoraga] Connection shared with " + nameOf(owner) + ".");
			chat(owner, "[Mahoraga] " + nameOf(player) + " shared this mob with you. Shared adaptation active.");
		} else {
			DENIED.add(new Pair(prompt.other, prompt.mob));
			chat(player, T_SHARE_REFUSED_OWNER);
			if (owner != null) bar(owner, T_REFUSED);
		}
	}

	/**
	 * Drops SHARE prompts whose requester is offline or dead, and asks a head prompt that a
	 * removal left unasked. It enforces the first GUARD prompt even when that prompt is not the head.
	 */
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		try {
			// Only the END phase for server players, so this runs once per player per tick.
			if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer)) return;
			ServerPlayer player = (ServerPlayer) event.player;
			UUID wearer = player.m_20148_();
			Prompt live = null;
			Prompt head;
			synchronized (LOCK) {
				ArrayDeque<Prompt> q = PROMPTS.get(wearer);
				if (q == null) return;
				for (Iterator<Prompt> it = q.iterator(); it.hasNext(); ) {
					Prompt p = it.next();
					if (p.kind != SHARE) continue;
					ServerPlayer offerer = find(p.other);
					// SHARE prompts whose requester is offline or not alive are removed wherever
					// they sit in the queue.
					if (offerer == null || !offerer.m_6084_()) it.remove();
				}
				for (Prompt p : q) {
					if (p.kind == GUARD) { live = p; break; }
				}
				dqClean(wearer);
				head = firstPrompt(wearer);
			}
			// Because ask skips a prompt it already asked, calling it every tick only speaks when
			// the head prompt has changed.
			if (head != null) ask(player, head);
			if (live != null) enforce(player, live);
		} catch (RuntimeException | LinkageError ignored) {}
	}

	/**
	 * Runs each tick while a GUARD is queued. Wearing the matching wheel resets the counter; a
	 * successful restore also resets it and shows a reminder. After MISSING_LIMIT consecutive
	 * failures the GUARD is removed without ending any link, and the next prompt is asked. For
	 * example, a wheel dropped outside the search box leads to removal after 100 ticks.
	 */
	private static void enforce(ServerPlayer player, Prompt prompt) {
		ItemStack worn = player.m_6844_(EquipmentSlot.HEAD);
		if (isWheel(worn) && sameId(worn, prompt.wheelId)) { prompt.missing = 0; return; }
		boolean restored = false;
		try { restored = restoreWheel(player, prompt.wheelId); } catch (RuntimeException | LinkageError ignored) {}
		if (restored) {
			prompt.missing = 0;
			remind(player, prompt);
			return;
		}
		prompt.missing++;
		if (prompt.missing >= MISSING_LIMIT) {
			Prompt next;
			synchronized (LOCK) {
				ArrayDeque<Prompt> q = PROMPTS.get(player.m_20148_());
				if (q != null) {
					q.remove(prompt);
					dqClean(player.m_20148_());
				}
				next = firstPrompt(player.m_20148_());
			}
			chat(player, T_GUARD_GONE);
			if (next != null) ask(player, next);
		}
	}

	/**
	 * Returns the single public, non-static, no-argument method that returns ItemStack. Zero or
	 * several matches give null, so an ambiguous lookup is skipped rather than guessed.
	 */
	private static Method onlyItemStackGetter(Method[] declared) {
		Method hit = null;
		int n = 0;
		for (Method candidate : declared) {
			int modifiers = candidate.getModifiers();
			if (candidate.getParameterCount() == 0
					&& candidate.getReturnType() == ItemStack.class
					&& Modifier.isPublic(modifiers)
					&& !Modifier.isStatic(modifiers)) {
				hit = candidate;
				n++;
			}
		}
		return n == 1 ? hit : null;
	}

	/**
	 * Runs at most once: reflected is set before the lookups, so a failed lookup is not retried.
	 * The field search uses public fields, inherited ones included.
	 */
	private static synchronized void reflect() {
		if (reflected) return;
		reflected = true;
		try {
			getCarried = onlyItemStackGetter(AbstractContainerMenu.class.getDeclaredMethods());
		} catch (RuntimeException | LinkageError ignored) {}
		try {
			getEntityItem = onlyItemStackGetter(ItemEntity.class.getDeclaredMethods());
		} catch (RuntimeException | LinkageError ignored) {}
		try {
			Field hit = null;
			int n = 0;
			for (Field candidate : Player.class.getFields()) {
				if (candidate.getType() == AbstractContainerMenu.class
						&& !Modifier.isStatic(candidate.getModifiers())) {
					hit = candidate;
					n++;
				}
			}
			containerMenu = n == 1 ? hit : null;
		} catch (RuntimeException | LinkageError ignored) {}
	}

	/**
	 * The old head item is copied before the wheel is put on, then handed back through
	 * ItemHandlerHelper.
	 */
	private static void wearAndReturnOld(ServerPlayer player, ItemStack taken) {
		ItemStack old = player.m_6844_(EquipmentSlot.HEAD).m_41777_();
		player.m_8061_(EquipmentSlot.HEAD, taken);
		if (!old.m_41619_()) ItemHandlerHelper.giveItemToPlayer(player, old);
	}

	/**
	 * Searches three places in order: inventory slots, the stack carried on the cursor of the open
	 * menu, then item entities in a box of sizes 12, 8 and 12 around the player. The first wheel
	 * whose id matches is put on the head and the method returns true.
	 */
	private static boolean restoreWheel(ServerPlayer player, String wheelId) {
		Inventory inv = player.m_150109_();
		int size = inv.m_6643_();
		for (int slot = 0; slot < size; slot++) {
			// skip the head armor slot
			if (slot == 39) continue;
			ItemStack stack = inv.m_8020_(slot);
			if (!isWheel(stack) || !sameId(stack, wheelId)) continue;
			ItemStack taken = stack.m_41777_();
			// Swaps the items: the previous head item goes into the slot the wheel came from.
			inv.m_6836_(slot, player.m_6844_(EquipmentSlot.HEAD).m_41777_());
			player.m_8061_(EquipmentSlot.HEAD, taken);
			return true;
		}
		reflect();
		try {
			Object menu = containerMenu != null ? containerMenu.get(player) : null;
			if (menu != null && getCarried != null) {
				Object carried = getCarried.invoke(menu);
				if (carried instanceof ItemStack stack && isWheel(stack) && sameId(stack, wheelId)) {
					ItemStack taken = stack.m_41777_();
					// The source stack is shrunk by one after the copy is taken.
					stack.m_41774_(1);
					wearAndReturnOld(player, taken);
					return true;
				}
			}
		} catch (ReflectiveOperationException | RuntimeException | LinkageError ignored) {}
		try {
			if (getEntityItem == null) return false;
			LevelAccessor level = player.m_9236_();
			AABB box = AABB.m_165882_(new Vec3(player.m_20185_(), player.m_20186_(), player.m_20189_()), 12.0, 8.0, 12.0);
			Predicate<ItemEntity> all = e -> true;
			for (ItemEntity entity : level.m_6443_(ItemEntity.class, box, all)) {
				Object carried = getEntityItem.invoke(entity);
				if (!(carried instanceof ItemStack stack) || !isWheel(stack) || !sameId(stack, wheelId)) continue;
				ItemStack taken = stack.m_41777_();
				stack.m_41774_(1);
				wearAndReturnOld(player, taken);
				return true;
			}
		} catch (ReflectiveOperationException | RuntimeException | LinkageError ignored) {}
		return false;
	}

	/**
	 * Every equipment change clears shared-adaptation tracking for the entity. On the head slot, a
	 * mob losing the wheel loses all consent, and a player flagged in SMART who puts the wheel
	 * back on sees T_SMART once. Then, if the entity wears the wheel, every consented pair
	 * involving it that is now valid is registered again.
	 */
	@SubscribeEvent
	public static void onEquipmentChange(LivingEquipmentChangeEvent event) {
		try {
			LivingEntity entity = event.getEntity();
			if (entity == null) return;
			SharedAdaptationService.clearEntityTracking(entity.m_20148_());
			if (event.getSlot() == EquipmentSlot.HEAD) {
				ItemStack from = event.getFrom();
				ItemStack to = event.getTo();
				if (entity instanceof Mob && isWheel(from) && !isWheel(to)) mobLostWheel((Mob) entity);
				if (entity instanceof ServerPlayer && isWheel(to) && !isWheel(from) && SMART.remove(entity.m_20148_())) {
					bar((ServerPlayer) entity, T_SMART);
				}
			}
			if (!LegionLinkManager.wearsWheel(entity)) return;
			if (entity instanceof ServerPlayer player) {
				UUID wearer = player.m_20148_();
				for (Pair p : new ArrayList<>(EXPLICIT)) {
					if (!p.playerId().equals(wearer)) continue;
					Mob mob = mobOf(player, p.mobId());
					if (mob != null && validPair(player, mob)) LegionLinkManager.registerLink(player, mob);
				}
			} else if (entity instanceof Mob mob) {
				UUID mobId = mob.m_20148_();
				for (Pair p : new ArrayList<>(EXPLICIT)) {
					if (!p.mobId().equals(mobId)) continue;
					ServerPlayer owner = find(p.playerId());
					if (owner != null && validPair(owner, mob)) LegionLinkManager.registerLink(owner, mob);
				}
			}
		} catch (RuntimeException | LinkageError ignored) {}
	}

	/**
	 * Under LOCK it blanks the mob's stored state and removes all consents, refusals and
	 * LINK/SHARE prompts for the mob.
	 */
	static void mobLostWheel(Mob mob) {
		UUID mobUuid = mob.m_20148_();
		synchronized (LOCK) {
			clearState(mob);
			EXPLICIT.removeIf(p -> p.mobId().equals(mobUuid));
			DENIED.removeIf(p -> p.mobId().equals(mobUuid));
			removePromptsOfMob(mobUuid);
		}
	}

	/**
	 * A dying player loses the whole queue; if any prompt in it was not a SHARE, the player is
	 * flagged in SMART. T_CONTRACT is sent only while the player still wears the wheel with
	 * connected mobs. The final cleanup runs for players and mobs alike, because the UUID is
	 * matched on both sides.
	 */
	@SubscribeEvent
	public static void onDeath(LivingDeathEvent event) {
		try {
			LivingEntity victim = event.getEntity();
			if (victim == null) return;
			UUID victimId = victim.m_20148_();

			if (victim instanceof ServerPlayer player) {
				boolean offShare;
				synchronized (LOCK) {
					ArrayDeque<Prompt> q = PROMPTS.remove(victimId);
					offShare = false;
					if (q != null) for(Prompt p : q) if (p.kind != SHARE) offShare = true;
				}
				if(offShare) SMART.add(victimId);
				try {
					if (LegionLinkManager.wearsWheel(player) && !connectedMobs(player).isEmpty()) chat(player, T_CONTRACT);
				} catch (RuntimeException | LinkageError ignored) {}
			}
			removeOffersAndConsent(victimId);
		} catch (RuntimeException | LinkageError ignored) {}
	}

	/**
	 * Same cleanup as on death, but the SMART flag is dropped and no message is sent. A mob's
	 * pending state stays, which lets intercept re-ask after the player returns.
	 */
	@SubscribeEvent
	public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
		try {
			Player player = event.getEntity();
			if (player == null) return;
			UUID id = player.m_20148_();
			synchronized (LOCK) {
				PROMPTS.remove(id);
			}
			SMART.remove(id);
			removeOffersAndConsent(id);
		} catch (RuntimeException | LinkageError ignored) {}
	}

	/**
	 * id is matched as both player and mob, so one call serves either kind of entity. SHARE
	 * prompts requested by id are removed from every queue, and emptied queues are dropped.
	 */
	private static void removeOffersAndConsent(UUID id) {
		synchronized (LOCK) {
			EXPLICIT.removeIf(p -> p.playerId().equals(id) || p.mobId().equals(id));
			DENIED.removeIf(p -> p.playerId().equals(id) || p.mobId().equals(id));
			removePromptsOfMob(id);
			for (Iterator<Map.Entry<UUID, ArrayDeque<Prompt>>> it = PROMPTS.entrySet().iterator(); it.hasNext(); ) {
				Map.Entry<UUID, ArrayDeque<Prompt>> entry = it.next();
				entry.getValue().removeIf(p -> p.kind == SHARE && id.equals(p.other));
				if (entry.getValue().isEmpty()) it.remove();
			}
		}
	}

	/**
	 * Removes LINK and SHARE prompts about the mob from every queue and drops emptied queues;
	 * GUARD prompts are left alone. Callers hold LOCK.
	 */
	static void removePromptsOfMob(UUID mobId) {
		for (Iterator<Map.Entry<UUID, ArrayDeque<Prompt>>> it = PROMPTS.entrySet().iterator(); it.hasNext(); ) {
			Map.Entry<UUID, ArrayDeque<Prompt>> entry = it.next();
			entry.getValue().removeIf(p -> (p.kind == LINK || p.kind == SHARE) && mobId.equals(p.mob));
			if (entry.getValue().isEmpty()) it.remove();
		}
	}
}
