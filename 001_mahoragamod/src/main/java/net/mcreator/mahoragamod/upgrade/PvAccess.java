package net.mcreator.mahoragamod.upgrade;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.mcreator.mahoragamod.network.MahoragaModModVariables;
import net.minecraft.world.entity.player.Player;

/** Generic access to the PlayerVariables capability via reflection. */
final class PvAccess {

	/** Non-stat variables that must never be snapshot or wiped (the in-progress GUI search box). */
	private static final Set<String> SKIP = new HashSet<>();
	static {
		SKIP.add("searchtext");
		SKIP.add("searchtarget");
	}

	private PvAccess() {
	}

	private static volatile List<Field> fields;
	private static volatile MahoragaModModVariables.PlayerVariables defaults;

	/**
	 * Built once under the class lock. Only public, non-static, non-final double and String fields
	 * are tracked, minus SKIP. defaults is set before fields, so callers never see fields without
	 * defaults.
	 */
	private static synchronized List<Field> fields() {
		List<Field> f = fields;
		if (f == null) {
			f = new ArrayList<>();
			for (Field field : MahoragaModModVariables.PlayerVariables.class.getFields()) {
				if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers()))
					continue;
				if (SKIP.contains(field.getName()))
					continue;
				Class<?> t = field.getType();
				if (t == double.class || t == String.class)
					f.add(field);
			}
			defaults = new MahoragaModModVariables.PlayerVariables();
			fields = f;
		}
		return f;
	}

	static MahoragaModModVariables.PlayerVariables of(Player player) {
		try {
			// Any failure reaching the capability yields null, and callers then do nothing.
			return player.getCapability(MahoragaModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
		} catch (LinkageError | RuntimeException e) {
			return null;
		}
	}

	/** Captures every real (non-default) variable value into {@code out}; clears it first. */
	static void capture(Player player, Map<String, String> out) {
		out.clear();
		MahoragaModModVariables.PlayerVariables pv = of(player);
		if (pv == null)
			return;
		try {
			for (Field field : fields()) {
				Object value = field.get(pv);
				Object def = field.get(defaults);
				// Values equal to a fresh instance's default are left out; apply restores absent
				// keys to that default anyway.
				if (value != null && !value.equals(def))
					out.put(field.getName(), String.valueOf(value));
			}
		} catch (IllegalAccessException | RuntimeException ignored) {
		}
	}

	/** Resets every tracked variable to its default (one full wipe). */
	static void reset(Player player) {
		apply(player, null);
	}

	/** Applies a plan on top of a full reset. Absent keys fall back to their default. */
	static void apply(Player player, Map<String, String> source) {
		MahoragaModModVariables.PlayerVariables pv = of(player);
		if (pv == null)
			return;
		try {
			for (Field field : fields()) {
				String text = source == null ? null : source.get(field.getName());
				// An unparsable double falls back to the default, not to the player's current
				// value. String fields take the text as is.
				Object value = text == null ? field.get(defaults) : parse(field.getType(), text, field.get(defaults));
				field.set(pv, value);
			}
			// Synced once, after every field has been written.
			pv.syncPlayerVariables(player);
		} catch (IllegalAccessException | RuntimeException ignored) {
		}
	}

	private static Object parse(Class<?> type, String text, Object fallback) {
		if (type == double.class) {
			try {
				return Double.valueOf(text);
			} catch (NumberFormatException e) {
				return fallback;
			}
		}
		return text;
	}
}
