package net.mcreator.mahoragamod.client;

/**
 * Wheel placement on a head box, and the transform chain that puts the wheel there.
 *
 * <p>Pure arithmetic: no Minecraft classes, no reflection, no render state.
 */
public final class HeadFit {

	private HeadFit() {
	}

	/** Reference head width in model pixels. */
	public static final float HEAD_PX = 8.0F;

	public static final float GAP_PX = 2.5F;

	public static final float RING_BOTTOM_PX = 10.5F;

	public static final float RING_HALF_PX = 8.0F;

	/** Lower bound of the wheel scale. */
	public static final float MIN_SCALE = 0.35F;

	/** Upper bound of the wheel scale. */
	public static final float MAX_SCALE = 4.0F;

	/** Offsets that centre the Gecko wheel model on its origin. */
	public static final float GECKO_X = 0.5F, GECKO_Y = 0.51F, GECKO_Z = 0.5F;

	/** Bounding box of a part, grown point by point. The largest single cube bracketed by
	 * {@link #beginCube}/{@link #endCube} is kept as the main footprint. Model space is y-down,
	 * so {@link #minY} is the top of the box. */
	public static final class Box {
		public float minX = Float.POSITIVE_INFINITY, minY = Float.POSITIVE_INFINITY,
				minZ = Float.POSITIVE_INFINITY;
		public float maxX = Float.NEGATIVE_INFINITY, maxY = Float.NEGATIVE_INFINITY,
				maxZ = Float.NEGATIVE_INFINITY;
		private boolean any;

		// Box of the cube currently being added, and the largest cube seen so far.
		private Box cube;
		private Box main;
		/**
		 * Starting below any real volume lets even a flat, zero-volume cube become main.
		 */
		private float mainVolume = -1;

		public void add(float x, float y, float z) {
			// Non-finite points are ignored.
			if (Float.isNaN(x) || Float.isNaN(y) || Float.isNaN(z)
					|| Float.isInfinite(x) || Float.isInfinite(y) || Float.isInfinite(z)) {
				return;
			}
			// Only a finite point marks the box non-empty, so a box fed nothing but NaN or
			// infinities stays empty and place returns null.
			any = true;
			minX = Math.min(minX, x);
			minY = Math.min(minY, y);
			minZ = Math.min(minZ, z);
			maxX = Math.max(maxX, x);
			maxY = Math.max(maxY, y);
			maxZ = Math.max(maxZ, z);
			// While a cube is open, each point also grows that cube's box as well as the
			// whole-part box.
			if (cube != null) {
				cube.add(x, y, z);
			}
		}

		/** Brackets one cube so the main footprint can be told apart from smaller cubes. */
		public void beginCube() {
			cube = new Box();
		}

		public void endCube() {
			Box closed = cube;
			cube = null;
			// Calling endCube without beginCube, or closing an empty cube, leaves main unchanged.
			if (closed == null || closed.isEmpty()) return;
			float volume = closed.volume();
			// The comparison is strict, so on equal volume the first cube stays main.
			if (volume > mainVolume) {
				mainVolume = volume;
				main = closed;
			}
		}

		float volume() {
			return Math.max(0f, maxX - minX) * Math.max(0f, maxY - minY) * Math.max(0f, maxZ - minZ);
		}

		public boolean isEmpty() {
			return !any;
		}
	}

	/**
	 * The placement. {@code cx/cz} centre the ring on the main footprint; {@code topY} is the top
	 * of the whole box; {@code scale} is the clamped uniform scale.
	 */
	public static final class Placement {
		public final float cx, topY, cz, scale;

		Placement(float cx, float topY, float cz, float scale) {
			this.cx = cx;
			this.topY = topY;
			this.cz = cz;
			this.scale = scale;
		}

		@Override
		public String toString() {
			return "Placement[cx=" + cx + ", topY=" + topY + ", cz=" + cz + ", scale=" + scale + "]";
		}
	}

	/** A transform target, so the chain can be built without Minecraft classes. */
	public interface Ops {
		void translate(float x, float y, float z);

		void rotateY(float degrees);

		void scale(float x, float y, float z);
	}

	/** Transform for an upright wheel at height {@code y}, scaled uniformly and spun by {@code angle} degrees. */
	public static void chainUpright(Ops m, float y, float scale, float angle) {
		m.translate(0f, y, 0f);
		m.scale(scale, scale, scale);
		m.translate(0f, -0.5f, 0f);
		m.rotateY(angle);
		m.translate(-GECKO_X, -GECKO_Y, -GECKO_Z);
	}

	/** Clamp a scale into [{@link #MIN_SCALE}, {@link #MAX_SCALE}]. NaN falls back to 1. */
	public static float clampScale(float s) {
		// Infinities clamp to the bounds, so only NaN needs the fallback.
		if (Float.isNaN(s)) return 1f;
		return Math.max(MIN_SCALE, Math.min(MAX_SCALE, s));
	}

	/** Scale that fits the 16px ring to a head of the given width, relative to {@link #HEAD_PX}. */
	public static float scaleForWidth(float width) {
		// Example: width 0.5 gives 0.5*16/8 = 1.0, and width 0.25 gives 0.5. Any width of 2 or
		// more clamps to 4.
		return clampScale(width * 16f / HEAD_PX);
	}

	/** Spin angle in degrees from a nanosecond timestamp: one full turn every 3 seconds. */
	public static float spin(long gameTime) {
		// Nanoseconds become milliseconds, wrapped to a 3000 ms cycle, and 0.12 degrees per ms *
		// 3000 = 360. Example: 1.5 s gives pulse 1500 and angle 180.
		long pulse = (gameTime / 1_000_000L) % 3000L;
		float baseAngular = 0.12F * pulse;
		return baseAngular;
	}

	/** Decide the placement from the part's box; null when the box is empty or degenerate. */
	public static Placement place(Box box) {
		if (box == null || box.isEmpty()) return null;

		// The main cube bounds X/Z; the vertical position uses the top of the whole box.
		Box m = box.main != null ? box.main : box;
		float fx = m.maxX - m.minX;
		float fz = m.maxZ - m.minZ;
		// This is the geometric mean of the two sides. For example, 0.5 by 0.32 gives 0.4 and
		// scale 0.8. If one side is flat, the other side is used alone.
		float footprint = (fx > 0.0001F && fz > 0.0001F) ? (float) Math.sqrt((double) fx * fz)
				: Math.max(fx, fz);
		// A part with no height or no footprint gets no wheel.
		if (footprint <= 0.0001F || box.maxY - box.minY <= 0.0001F) return null;
		float scale = scaleForWidth(footprint);
		// topY is minY, which is the top in y-down model space.
		return new Placement((m.minX + m.maxX) * 0.5F, box.minY,
				(m.minZ + m.maxZ) * 0.5F, scale);
	}

	/**
	 * The wheel transform for a placement.
	 *
	 * @param spin rotation about Y, degrees
	 */
	public static void chain(Ops m, Placement p, float spin) {
		// The translate comes before the scale, so the head position stays in part units. Later
		// translates are in wheel units.
		m.translate(p.cx, p.topY, p.cz);
		m.rotateY(180f);
		// Two negative factors keep the determinant positive, so winding is not mirrored. Together
		// with the 180 degree yaw, the net effect is a half-turn about Z, which turns the wheel
		// upright in y-down space.
		m.scale(p.scale, -p.scale, -p.scale);
		m.translate(0f, -0.5f, 0f);
		// Spin is applied before the centring offsets, so the wheel turns about its own centre.
		m.rotateY(spin);
		m.translate(-GECKO_X, -GECKO_Y, -GECKO_Z);
	}
}
