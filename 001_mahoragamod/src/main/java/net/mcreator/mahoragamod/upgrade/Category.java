/*
 * Lists the environmental damage categories that wearers adapt to, each with a short id, the
 * number of hits needed, a progress message and a label. ofMsgId maps a damage message id to a
 * category, ofId finds a category by its short id, and display builds the text shown to the
 * wearer.
 */
package net.mcreator.mahoragamod.upgrade;

enum Category {
	DROWNING("drown", 4, "adapting to drowning", "Drowning"),
	FIRE_IN("fire_in", 5, "adapting to fire+damage", "Fire"),
	FIRE_ON("fire_on", 5, "adapting to fire+damage", "Burning"),
	FIRE_LAVA("fire_lava", 5, "adapting to fire+damage", "Lava"),
	FIRE_HOT("fire_hot", 5, "adapting to fire+damage", "Hot floor"),
	PRESSURE_WALL("press_wall", 4, "Adapting to pressure", "Suffocation"),
	PRESSURE_CRAM("press_cram", 4, "Adapting to pressure", "Crowding"),
	FALL("fall", 5, "Adapting to fall damage", "Fall"),
	FREEZING("freeze", 5, "Adapting to freezing", "Freezing"),
	LIGHTNING("lightning", 5, "Adapting to lightning", "Lightning");

	final String id;
	final int threshold;
	final String message;
	final String label;
	/**
	 * Cached once so ofId does not copy the values array on every lookup.
	 */
	static final Category[] ALL = values();

	Category(String id, int threshold, String message, String label) {
		this.id = id;
		this.threshold = threshold;
		this.message = message;
		this.label = label;
	}

	String display() {
		// Fire and pressure categories share a message, so their label is added: FIRE_LAVA gives
		// "adapting to fire+damage (Lava)", while FALL gives only its message.
		return !id.startsWith("fire") && !id.startsWith("press") ? message : message + " (" + label + ")";
	}

	boolean isFire() {
		return id.startsWith("fire");
	}

	static Category ofMsgId(String msgId) {
		if (msgId == null)
			return null;
		return switch (msgId) {
			case "drown" -> DROWNING;
			case "inFire" -> FIRE_IN;
			case "onFire" -> FIRE_ON;
			case "lava" -> FIRE_LAVA;
			case "hotFloor" -> FIRE_HOT;
			case "inWall" -> PRESSURE_WALL;
			case "cramming" -> PRESSURE_CRAM;
			case "fall" -> FALL;
			case "freeze" -> FREEZING;
			case "lightningBolt" -> LIGHTNING;
			// Damage types not listed here return null, and callers then ignore them.
			default -> null;
		};
	}

	static Category ofId(String id) {
		if (id != null)
			for (Category category : ALL)
				if (category.id.equals(id))
					return category;
		return null;
	}

	boolean completes(int count) {
		// The test is equality, not a threshold check, so completion fires only on the hit that
		// brings the count exactly to the threshold.
		return count == threshold;
	}
}
