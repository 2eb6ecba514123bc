package net.mcreator.mahoragamod.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;

/**
 * Head selection for models with more than one head.
 *
 * <p>For a model that contains every head of a profile, each wheel layer is bound to one of the
 * heads by its slot; the Wither gets one extra wheel layer per additional head. Other models keep
 * the part they were given.
 */
public final class MobHeadProfiles {

	/** Head part names of each multi-head profile; slot 0 is the first entry. */
	private static final String[][] MULTI = {
			{"center_head", "right_head", "left_head"},
	};

	/** String form of the Wither's entity type, matched in {@link #extras}. */
	private static final String WITHER_TYPE = "entity.minecraft.wither";

	/** Extra layer instance → head slot. Weak, so layers of replaced renderers can be collected. */
	private static final Map<Object, Integer> SLOTS = new WeakHashMap<>();

	/** Head part → parts from the model root down to it, applied in order by {@link #apply}. */
	private static final Map<ModelPart, WeakReference<ModelPart>[]> CHAINS = new WeakHashMap<>();

	/**
	 * This is written by begin and read by the next pick, so begin must run before pick for each
	 * layer.
	 */
	private static int slot;

	/** {@code ModelPart} keeps its children in a private {@code Map} field, read reflectively. */
	private static Field childrenField;
	private static boolean childrenFieldFailed;

	private MobHeadProfiles() {
	}

	/** Selects the head slot for the layer about to render; layers not added by {@link #extras} use slot 0. */
	public static void begin(Object renderer) {
		try {
			Integer resolved = renderer == null ? null : SLOTS.get(renderer);
			// Unknown renderers and lookup failures both fall back to slot 0.
			slot = resolved == null ? 0 : resolved;
		} catch (RuntimeException | LinkageError e) {
			slot = 0;
		}
	}

	/**
	 * The part to anchor to: the current slot's head for a profiled multi-head model, {@code part}
	 * otherwise. The path from the root to the chosen part is remembered for {@link #apply}.
	 */
	public static ModelPart pick(Object model, ModelPart part) {
		ModelPart picked = part;
		try {
			if (model instanceof HierarchicalModel) {
				ModelPart root = ((HierarchicalModel<?>) model).m_142109_();
				if (root != null) {
					ModelPart head = multiHead(root, slot);
					// Without a full profile match, the given part is kept.
					if (head != null) picked = head;
					// The path is remembered from the same root that was searched, so apply can
					// rebuild the parent transforms.
					if (picked != null) remember(root, picked);
				}
			}
		} catch (RuntimeException | LinkageError e) {
		}
		return picked;
	}

	/** Applies the transforms of every part from the root down to {@code part}, or of {@code part}
	 * alone when no complete path is known. */
	@SuppressWarnings("unchecked")
	public static void apply(ModelPart part, PoseStack stack) {
		WeakReference<ModelPart>[] refs = null;
		try {
			refs = CHAINS.get(part);
		} catch (RuntimeException e) {
		}
		if (refs != null) {
			ModelPart[] chain = new ModelPart[refs.length];
			boolean live = true;
			for (int i = 0; i < refs.length; i++) {
				chain[i] = refs[i].get();
				if (chain[i] == null) {
					live = false;
					break;
				}
			}
			// The path is used only if every part is still alive and it ends at this part.
			// Otherwise only the part's own transform applies.
			if (live && chain[chain.length - 1] == part) {
				// Root first, so each child transform is composed onto its parents' transforms.
				for (ModelPart bone : chain) {
					bone.m_104299_(stack);
				}
				return;
			}
		}
		part.m_104299_(stack);
	}

	/**
	 * Adds one wheel layer per extra head slot to a Wither renderer.
	 */
	public static void extras(Object clazz, Object renderer) {
		try {
			// The entity type is matched by its string form.
			if (renderer == null || !WITHER_TYPE.equals(String.valueOf(clazz))) return;
			Class<?> liv = Class.forName("net.minecraft.client.renderer.entity.LivingEntityRenderer");
			if (!liv.isInstance(renderer)) return;
			// Renderer's addLayer(RenderLayer) and the WheelHeadLayer(RenderLayerParent) constructor, resolved by name.
			Class<?> layerT = Class.forName("net.minecraft.client.renderer.entity.layers.RenderLayer");
			Class<?> parentT = Class.forName("net.minecraft.client.renderer.entity.RenderLayerParent");
			Class<?> owlC = Class.forName("net.mcreator.mahoragamod.client.WheelHeadLayer");
			Method add = liv.getMethod("m_115326_", layerT);
			Constructor<?> ctor = owlC.getConstructor(parentT);
			// This adds slots 1 and 2 of the three-head profile. Slot 0 is left to layers not in
			// SLOTS, which begin maps to 0.
			for (int s = 1; s < MULTI[0].length; s++) {
				Object layer = ctor.newInstance(renderer);
				// The slot is registered before addLayer, so it is known by the time the layer
				// first renders.
				SLOTS.put(layer, s);
				add.invoke(renderer, layer);
			}
		} catch (ReflectiveOperationException | RuntimeException | LinkageError ignored) {
			// a missing extra wheel must never break rendering the mob
		}
	}

	/** The slot's head, only when every head of a profile is in the model; null otherwise. */
	private static ModelPart multiHead(ModelPart root, int s) {
		for (String[] profile : MULTI) {
			// A slot past the profile's length skips that profile.
			if (s < 0 || s >= profile.length) continue;
			boolean matches = true;
			// Every head name must be present, so a model with only some of these names is not
			// treated as multi-head.
			for (String name : profile) {
				if (find(root, name, 0) == null) {
					matches = false;
					break;
				}
			}
			if (!matches) continue;
			return find(root, profile[s], 0);
		}
		return null;
	}

	/** Depth-first search by name, first match, bounded at depth 16. */
	private static ModelPart find(ModelPart node, String name, int depth) {
		// The depth cap bounds recursion on deep part trees.
		if (depth > 16) return null;
		Map<String, ModelPart> kids = children(node);
		// A direct child wins over any deeper match. Otherwise children are searched in map order.
		ModelPart hit = kids.get(name);
		if (hit != null) return hit;
		for (ModelPart kid : kids.values()) {
			hit = find(kid, name, depth + 1);
			if (hit != null) return hit;
		}
		return null;
	}

	private static void remember(ModelPart root, ModelPart head) {
		// Only the first path found for a head is kept.
		if (CHAINS.containsKey(head)) return;
		ArrayList<ModelPart> chain = new ArrayList<>();
		if (!pathTo(root, head, chain, 0)) return;
		@SuppressWarnings("unchecked")
		WeakReference<ModelPart>[] refs = new WeakReference[chain.size()];
		// Values hold weak references, because a WeakHashMap value that strongly referenced its
		// key or the key's tree would keep the entry alive.
		for (int i = 0; i < refs.length; i++) refs[i] = new WeakReference<>(chain.get(i));
		CHAINS.put(head, refs);
	}

	private static boolean pathTo(ModelPart node, ModelPart target, ArrayList<ModelPart> trail, int depth) {
		// This uses the same depth cap as find, so a target deeper than 16 yields no path.
		if (depth > 16) return false;
		trail.add(node);
		if (node == target) return true;
		for (ModelPart kid : children(node).values()) {
			if (pathTo(kid, target, trail, depth + 1)) return true;
		}
		// Backtracking here means that on success the trail holds exactly the path from root to
		// target.
		trail.remove(trail.size() - 1);
		return false;
	}

	/** Failure is sticky: once the field cannot be found or read, every part is treated as childless. */
	@SuppressWarnings("unchecked")
	private static Map<String, ModelPart> children(ModelPart node) {
		if (childrenFieldFailed) return Collections.emptyMap();
		try {
			if (childrenField == null) {
				// Identified as the only Map field of ModelPart, not by name.
				Field found = null;
				for (Field f : ModelPart.class.getDeclaredFields()) {
					if (!Map.class.isAssignableFrom(f.getType())) continue;
					if (found != null) { // more than one map field: do not guess
						childrenFieldFailed = true;
						return Collections.emptyMap();
					}
					found = f;
				}
				if (found == null) {
					childrenFieldFailed = true;
					return Collections.emptyMap();
				}
				found.setAccessible(true);
				childrenField = found;
			}
			// Once found, the field is cached and every later call only reads it.
			Object map = childrenField.get(node);
			// A null or non-map value reads as no children.
			return map instanceof Map<?, ?> ? (Map<String, ModelPart>) map : Collections.emptyMap();
		} catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
			// Any read failure disables child lookups for as long as this class is loaded.
			childrenFieldFailed = true;
			return Collections.emptyMap();
		}
	}
}
