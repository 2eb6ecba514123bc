package net.mcreator.mahoragamod.legion;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.ServerChatEvent;

/**
 * Takes the Wheel back from a mob's head when the player answers "j" to a
 * pending return prompt (kind 0), puts it back into the player's inventory
 * (preferably the slot it came from) or drops it, and removes the link
 * between the player and the mob.
 */
public final class WheelReturn {

	static final String TEXT_BACK = "[Mahoraga] Item returned to your inventory. No connection was made.";
	static final String TEXT_DROPPED = "[Mahoraga] Your inventory is full: the item was dropped at your feet. No connection was made.";
	static final String TEXT_GONE = "[Mahoraga] The item is no longer on that mob.";

	/** {@link #choose} answer for "drop it at the player's feet". */
	static final int DROP = -2;
	/** {@link #choose} answer for "put it into the player's main hand". */
	static final int MAIN_HAND = -3;

	/** Main inventory slots (hotbar and storage), and the off hand slot. */
	private static final int MAIN_SLOTS = 36;
	/**
	 * Slots 36 to 39 lie between the main slots and this one, and usable never picks them.
	 */
	private static final int OFFHAND_SLOT = 40;

	/** Origins older than 30 minutes are purged. */
	private static final long MAX_AGE_NANOS = 30L * 60L * 1_000_000_000L;

	/** Origin recorded for one mob while its prompt is valid. */
	static final class Origin {
		final UUID player;
		/** Inventory slot the item was taken from, or {@code -1} if unknown. */
		final int slot;
		/** nanoTime of the recording. */
		final long at;

		Origin(UUID player, int slot, long at) {
			this.player = player;
			this.slot = slot;
			this.at = at;
		}
	}

	/** Keyed by the mob's UUID. */
	private static final Map<UUID, Origin> ORIGINS = new HashMap<UUID, Origin>();

	private WheelReturn() {
	}

	/**
	 * Remembers which player put the item on {@code mob} and from which
	 * inventory slot.
	 */
	public static void record(Player player, LivingEntity mob, ItemStack hand) {
		try {
			if (player == null || mob == null)
				return;
			int slot = slotOf(player, hand);
			long now = System.nanoTime();
			synchronized (ORIGINS) {
				// purge iterates ORIGINS without locking, so it runs here under the ORIGINS
				// monitor.
				purge(now);
				ORIGINS.put(mob.m_20148_(), new Origin(player.m_20148_(), slot, now));
			}
		} catch (LinkageError | RuntimeException ignored) {
			// Bookkeeping failures are ignored.
		}
	}

	static Origin peek(UUID mob) {
		synchronized (ORIGINS) {
			return ORIGINS.get(mob);
		}
	}

	static int size() {
		synchronized (ORIGINS) {
			return ORIGINS.size();
		}
	}

	/**
	 * The caller must hold the ORIGINS monitor.
	 */
	static void purge(long now) {
		Iterator<Map.Entry<UUID, Origin>> it = ORIGINS.entrySet().iterator();
		while (it.hasNext()) {
			if (now - it.next().getValue().at > MAX_AGE_NANOS)
				it.remove();
		}
	}

	private static Origin take(UUID mob, UUID player) {
		synchronized (ORIGINS) {
			// The origin is removed even when it belongs to another player, so that origin is
			// discarded rather than kept.
			Origin o = ORIGINS.remove(mob);
			// Another player's origin must not hand out a slot index that was never theirs.
			return (o == null || !o.player.equals(player)) ? null : o;
		}
	}

	/**
	 * A null origin is not restored because nothing was claimed.
	 */
	private static void putBack(UUID mob, Origin o) {
		if (o != null) {
			synchronized (ORIGINS) {
				ORIGINS.put(mob, o);
			}
		}
	}

	/** Slot where {@code stack} sits in the player's inventory, or {@code -1}. */
	static int slotOf(Player player, ItemStack stack) {
		if (stack == null)
			return -1;
		// Reference identity. Two empty stacks are equal to each other in
		// Minecraft, so matching on emptiness would report slot 0 for every
		// player whose main hand happens to be empty.
		Inventory inv = player.m_150109_();
		int n = inv.m_6643_();
		for (int i = 0; i < n; i++)
			if (inv.m_8020_(i) == stack)
				return i;
		return -1;
	}

	private static boolean emptySlot(ItemStack s) {
		return s == null || s.m_41619_();
	}

	/** Can {@code slot} ever receive the Wheel? */
	private static boolean usable(int slot, int size) {
		return slot >= 0 && slot < size && (slot < MAIN_SLOTS || slot == OFFHAND_SLOT);
	}

	/**
	 * Where the Wheel goes: its own slot when it is usable and empty; with no
	 * known slot, an empty main hand; otherwise the first empty main slot in
	 * ascending order; otherwise the ground.
	 */
	static int choose(ServerPlayer player, int preferred) {
		Inventory inv = player.m_150109_();
		int size = inv.m_6643_();
		// A known slot that is out of range, between 36 and 39, or occupied falls through to the
		// first empty main slot. The main hand is tried only when no slot was recorded.
		if (usable(preferred, size) && emptySlot(inv.m_8020_(preferred)))
			return preferred;
		// Unknown origin: prefer an empty main hand.
		if (preferred < 0 && emptySlot(player.m_21205_()))
			return MAIN_HAND;
		// Example: preferred 5 is occupied and slots 0 to 2 are full, so slot 3 is returned if it
		// is empty.
		for (int i = 0; i < MAIN_SLOTS && i < size; i++)
			if (emptySlot(inv.m_8020_(i)))
				return i;
		return DROP;
	}

	/** Hand a stack to {@link #choose}'s answer. */
	private static void give(ServerPlayer player, ItemStack stack, int target) {
		// DROP and MAIN_HAND are negative, so they are tested before the slot write.
		if (target == DROP)
			player.m_19983_(stack);
		else if (target == MAIN_HAND)
			player.m_21008_(InteractionHand.MAIN_HAND, stack);
		else
			player.m_150109_().m_6836_(target, stack);
	}

	/**
	 * Handles the chat word "j": only when the player's first pending prompt
	 * is a return prompt (kind 0) is the message cancelled and the return
	 * applied on the server thread.
	 */
	public static void onChat(ServerChatEvent event, ServerPlayer player, String message) {
		try {
			// Only the exact lowercase word "j" is handled; any other message passes through
			// untouched.
			if (event == null || player == null || !"j".equals(message))
				return;
			UUID id = player.m_20148_();
			synchronized (ConsentCore.LOCK) {
				ConsentCore.Prompt first = ConsentCore.firstPrompt(id);
				// This only decides whether to swallow the word. apply reads the head again on the
				// server thread, because the queue may change in between.
				if (first == null || first.kind != 0)
					return;
			}
			// The answer is not shown in chat.
			event.setCanceled(true);
			MinecraftServer server = player.m_20194_();
			Runnable run = new Apply(player);
			// Without a server, the return runs on the calling thread.
			if (server != null)
				server.execute(run);
			else
				run.run();
		} catch (LinkageError | RuntimeException ignored) {
			// Failing open means the word reaches chat.
		}
	}

	/** Runs {@link #apply} for one player. */
	private static final class Apply implements Runnable {
		private final ServerPlayer player;

		Apply(ServerPlayer player) {
			this.player = player;
		}

		@Override
		public void run() {
			WheelReturn.apply(player);
		}
	}

	/**
	 * A "yes" only passes while the player wears the item on the head; any
	 * other answer passes.
	 */
	static boolean headGate(ServerPlayer player, boolean yes) {
		return !yes || ConsentCore.wearsOnHead(player);
	}

	/**
	 * Answer the player's FIRST pending prompt with "yes", if it is a return
	 * prompt (kind 0).
	 */
	static boolean apply(ServerPlayer player) {
		try {
			UUID id = player.m_20148_();

			ConsentCore.Prompt prompt;
			synchronized (ConsentCore.LOCK) {
				prompt = ConsentCore.firstPrompt(id);
			}
			// Checked again because another prompt may now be at the head.
			if (prompt == null || prompt.kind != 0)
				return false;
			Mob mob = ConsentCore.mobOf(player, prompt.mob);
			if (mob == null || mob.m_213877_() || !mob.m_6084_()) {
				close(player, prompt);
				ConsentCore.chat(player, "[Mahoraga] That mob is out of reach. Interact with it again to answer.");
				askNext(player);
				return false;
			}

			ItemStack head = mob.m_6844_(EquipmentSlot.HEAD);
			// A mob owned by another player is not returned.
			UUID owner = ConsentCore.ownerOf(mob);
			// A null owner passes, so an unowned mob is still returned.
			if (owner != null && !owner.equals(id)) {
				close(player, prompt);
				ConsentCore.chat(player, TEXT_GONE);
				askNext(player);
				return false;
			}
			if (!ConsentCore.isWheel(head)) {
				// The item is no longer on the mob: clear the mob's claim too.
				ConsentCore.mobLostWheel(mob);
				close(player, prompt);
				ConsentCore.chat(player, TEXT_GONE);
				askNext(player);
				return false;
			}

			// Claim the origin; it is put back on every failure below.
			Origin origin = take(prompt.mob, id);

			// Copied before the head is cleared; this copy is the only stack that reaches the
			// player.
			ItemStack returned = head.m_41777_();
			int target;
			try {
				// The target is chosen before the mob is touched, so a failure here leaves the
				// Wheel on the mob.
				target = choose(player, origin == null ? -1 : origin.slot);
			} catch (LinkageError | RuntimeException ex) {
				putBack(prompt.mob, origin);
				return false;
			}
			try {
				mob.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
			} catch (LinkageError | RuntimeException ex) {
				putBack(prompt.mob, origin);
				return false;
			}
			// Failure to remove must not end as duplicate Wheels.
			if (ConsentCore.isWheel(mob.m_6844_(EquipmentSlot.HEAD))) {
				putBack(prompt.mob, origin);
				return false;
			}
			try {
				give(player, returned, target);
			} catch (LinkageError | RuntimeException ex) {
				try {
					// Puts the copy back on the mob so a failed give does not lose the Wheel.
					mob.m_8061_(EquipmentSlot.HEAD, returned);
				} catch (LinkageError | RuntimeException ignored) {
				}
				putBack(prompt.mob, origin);
				return false;
			}
			try {
				ConsentCore.mobLostWheel(mob);
			} catch (LinkageError | RuntimeException ignored) {
			}

			// Reached only after the Wheel was given. The prompt is closed and the link removed
			// even if mobLostWheel threw.
			close(player, prompt);
			try {
				LegionLinkManager.unregisterLink(id, prompt.mob);
			} catch (LinkageError | RuntimeException ignored) {
			}
			// MAIN_HAND and slot targets both report TEXT_BACK.
			ConsentCore.chat(player, target == DROP ? TEXT_DROPPED : TEXT_BACK);
			askNext(player);
			return true;
		} catch (LinkageError | RuntimeException ex) {
			return false;
		}
	}

	/** Remove ONLY the exact prompt object that was just accepted. */
	private static void close(ServerPlayer player, ConsentCore.Prompt prompt) {
		UUID id = player.m_20148_();
		synchronized (ConsentCore.LOCK) {
			ArrayDeque<ConsentCore.Prompt> q = ConsentCore.PROMPTS.get(id);
			if (q != null) {
				// ArrayDeque.remove takes only the first element equal to prompt, so other prompts
				// stay queued.
				q.remove(prompt);
				ConsentCore.dqClean(id);
			}
		}
	}

	private static void askNext(ServerPlayer player) {
		ConsentCore.Prompt next;
		synchronized (ConsentCore.LOCK) {
			next = ConsentCore.firstPrompt(player.m_20148_());
		}
		if (next != null)
			ConsentCore.ask(player, next);
	}
}
