package net.mcreator.mahoragamod.upgrade;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * Read-only summary of the adaptations a player has stored for their wheel.
 * Groups the per-related-event counters and the broader category / effect
 * counters, treating anything at or past its own threshold as "complete"
 * and anything started (counter > 0) but below as "in progress".
 */
final class ProgressReport {

	private static final String GOLD = "\u00a76";
	private static final String GREEN = "\u00a7a";
	private static final String YELLOW = "\u00a7e";
	private static final String GRAY = "\u00a77";
	private static final String RESET = "\u00a7r";
	private static final int COMPLETE_STAGE = 10;
	private static final int NAMES_SHOWN = 10;
	private static final String EFFECT_PREFIX = "eff:";
	private static final String CATEGORY_PREFIX = "cat:";
	private static final int EFFECT_COMPLETE = 3;

	enum Group {
		MOBS("Mobs"),
		ATTACKS("Weapons & attacks"),
		OTHER("Other damage"),
		EFFECTS("Effects"),
		ENVIRONMENT("Environment");

		final String label;

		Group(String label) {
			this.label = label;
		}
	}

	private ProgressReport() {
	}

	/**
	 * Which group a tiered key belongs to: an individual mob key is "Mobs",
	 * an environment key is "Other damage", everything else is an attack.
	 */
	static Group groupOfKey(String key) {
		if (IndividualKeys.isIndividual(key))
			return Group.MOBS;
		if (key.startsWith("MOB_ADAPT|ENV|"))
			return Group.OTHER;
		return Group.ATTACKS;
	}

	/**
	 * Builds the report lines from a snapshot of every stored adaptation
	 * for one wheel. {@code tieredKeys} maps a per-related-event key to
	 * {@code [counter, tier]}; {@code counters} maps an effect or category
	 * key to its current counter. {@code labeler} turns a tiered key into a
	 * friendly name for the completed-names list (or null to fall back to
	 * the raw key).
	 */
	static List<String> build(String wheelId, Map<String, int[]> tieredKeys, Map<String, Integer> counters, Function<String, String> labeler) {
		int[] complete = new int[Group.values().length];
		int[] inProgress = new int[Group.values().length];
		Set<String> completed = new LinkedHashSet<>();

		for (Map.Entry<String, int[]> entry : tieredKeys.entrySet()) {
			int[] cell = entry.getValue();
			// Keys with a counter of zero or less appear in neither total.
			if (cell[0] <= 0)
				continue;
			Group group = groupOfKey(entry.getKey());
			// A tiered key counts as complete when its tier in cell[1] reaches 10, whatever its
			// counter is.
			if (cell[1] >= COMPLETE_STAGE) {
				complete[group.ordinal()]++;
				String friendly = labeler == null ? null : labeler.apply(entry.getKey());
				// The set keeps first-seen order and drops equal names. Two keys with the same
				// label count twice but are listed once, and an empty label falls back to the raw
				// key.
				completed.add(friendly != null && !friendly.isEmpty() ? friendly : entry.getKey());
			} else
				inProgress[group.ordinal()]++;
		}

		for (Map.Entry<String, Integer> entry : counters.entrySet()) {
			int counter = entry.getValue();
			if (counter <= 0)
				continue;
			String key = entry.getKey();
			// Keys with neither prefix, and prefixed ids that no EffectKind or Category matches,
			// are left out of every total.
			if (key.startsWith(EFFECT_PREFIX)) {
				EffectKind kind = EffectKind.ofId(key.substring(EFFECT_PREFIX.length()));
				if (kind == null)
					continue;
				// An effect is complete at 3; a category is complete at its own threshold.
				if (counter >= EFFECT_COMPLETE) {
					complete[Group.EFFECTS.ordinal()]++;
					completed.add(kind.label);
				} else
					inProgress[Group.EFFECTS.ordinal()]++;
			} else if (key.startsWith(CATEGORY_PREFIX)) {
				Category category = Category.ofId(key.substring(CATEGORY_PREFIX.length()));
				if (category == null)
					continue;
				if (counter >= category.threshold) {
					complete[Group.ENVIRONMENT.ordinal()]++;
					completed.add(category.label);
				} else
					inProgress[Group.ENVIRONMENT.ordinal()]++;
			}
		}

		int totalComplete = 0;
		int totalInProgress = 0;
		for (int i = 0; i < complete.length; i++) {
			totalComplete += complete[i];
			totalInProgress += inProgress[i];
		}

		// Shows at most the first 8 characters of the id. A null id shows as "?".
		String wheelShort = wheelId == null ? "?" : (wheelId.length() > 8 ? wheelId.substring(0, 8) : wheelId);
		List<String> lines = new ArrayList<>();
		int total = totalComplete + totalInProgress;
		if (total == 0) {
			lines.add(GOLD + "[Mahoraga]" + RESET + " Wheel #" + wheelShort + ": no adaptations stored yet.");
			return lines;
		}
		// Singular "adaptation" only when the total is exactly 1.
		lines.add(GOLD + "[Mahoraga]" + RESET + " Wheel #" + wheelShort + ": " + total + (total == 1 ? " adaptation" : " adaptations") + " stored"
				+ " (" + GREEN + totalComplete + " complete" + RESET + ", "
				+ YELLOW + totalInProgress + " in progress" + RESET + ")");

		for (Group group : Group.values()) {
			int c = complete[group.ordinal()];
			int p = inProgress[group.ordinal()];
			// Groups with nothing started or complete get no line.
			if (c + p == 0)
				continue;
			lines.add(GRAY + "  " + group.label + ": " + RESET + c + " complete, " + p + " in progress");
		}

		if (!completed.isEmpty()) {
			StringBuilder names = new StringBuilder(GRAY + "  Complete: " + RESET);
			int shown = 0;
			for (String name : completed) {
				// The suffix is added only when an 11th name exists. With 13 names, 10 are shown
				// and then ", +3 more"; with exactly 10, no suffix.
				if (shown == NAMES_SHOWN) {
					names.append(", +").append(completed.size() - NAMES_SHOWN).append(" more");
					break;
				}
				if (shown > 0)
					names.append(", ");
				names.append(name);
				shown++;
			}
			lines.add(names.toString());
		}
		return lines;
	}
}
