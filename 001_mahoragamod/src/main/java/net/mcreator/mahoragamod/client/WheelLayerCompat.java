package net.mcreator.mahoragamod.client;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.renderer.entity.ArmorStandRenderer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Adds the wheel head layer to mob renderers that do not have it yet, the first time a mob
 * wearing a wheel is drawn with them.
 */
@Mod.EventBusSubscriber(modid = "mahoraga_mod", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class WheelLayerCompat {
	// Reflective lookups cached by owner class, method name and argument type; MISSING marks
	// a lookup that found nothing.
	private static final java.util.Map<String, java.lang.reflect.Method> METHODS = new java.util.HashMap<>();
	/**
	 * Sentinel stored for failed lookups so a cached "not found" differs from a key that is
	 * absent, which HashMap.get also reports as null. Any real Method works; hashCode on Object
	 * always exists.
	 */
	private static final java.lang.reflect.Method MISSING;
	// Weak so that renderers held here can still be collected.
	private static final Map<Object, Boolean> OWNED = new WeakHashMap<>();
	/**
	 * Renderers already checked by onPre, whether or not they got the layer. OWNED instead records
	 * renderers that have the layer.
	 */
	private static final Map<Object, Boolean> SEEN = new WeakHashMap<>();

	static {
		java.lang.reflect.Method marker = null;
		try {
			marker = Object.class.getMethod("hashCode");
		} catch (NoSuchMethodException ignored) {
			// Object always has hashCode.
		}
		MISSING = marker;
	}

	private WheelLayerCompat() {
	}

	/** The renderer for the entity type, looked up by reflection on the given object. */
	public static EntityRenderer renderer(Object registry, Object type) {
		Object found = lookup(registry, type, "getEntityRenderer", "getRenderer");
		return found instanceof EntityRenderer r ? r : null;
	}

	/** The player renderer for the skin, looked up by reflection on the given object. */
	public static EntityRenderer skin(Object renderers, Object skinKey) {
		Object found = lookup(renderers, skinKey, "getPlayerSkin", "getSkin");
		return found instanceof EntityRenderer r ? r : null;
	}

	private static Object lookup(Object registry, Object key, String first, String second) {
		if (registry == null || key == null) {
			return null;
		}

		Object found = call(registry, first, key);
		// The second name is tried only when the first is missing, fails or returns null.
		return found != null ? found : call(registry, second, key);
	}

	private static Object call(Object target, String name, Object key) {
		try {
			java.lang.reflect.Method method = find(target.getClass(), name, key.getClass());
			return method == null ? null : method.invoke(target, key);
		} catch (java.lang.reflect.InvocationTargetException
				| IllegalAccessException
				| RuntimeException
				| LinkageError error) {
			// A failed lookup counts as not found.
			return null;
		}
	}

	private static synchronized java.lang.reflect.Method find(Class<?> type, String name, Class<?> argument) {
		// Keyed by the runtime argument class, so each distinct key class gets its own cache entry
		// even when it resolves to the same method.
		String key = type.getName() + "#" + name + "#" + argument.getName();
		java.lang.reflect.Method method = METHODS.get(key);
		if (method == null) {
			method = MISSING;
			// Takes the first public one-argument method with this name whose parameter accepts
			// the argument. Among several such overloads, the choice follows getMethods order.
			for (java.lang.reflect.Method candidate : type.getMethods()) {
				if (candidate.getName().equals(name) && candidate.getParameterTypes().length == 1
						&& candidate.getParameterTypes()[0].isAssignableFrom(argument)) {
					method = candidate;
					break;
				}
			}
			METHODS.put(key, method);
		}
		return method == MISSING ? null : method;
	}

	/** A renderer that always gets the layer: humanoid mobs, players, armor stands. */
	public static boolean armorRenderer(Object renderer) {
		return renderer instanceof HumanoidMobRenderer || renderer instanceof PlayerRenderer
				|| renderer instanceof ArmorStandRenderer;
	}

	/** Remember that the head layer is already there, so it is not added twice. */
	public static void layerCreated(Object parent) {
		if (parent != null) {
			synchronized (OWNED) {
				OWNED.put(parent, Boolean.TRUE);
			}
		}
	}

	static boolean owns(Object parent) {
		synchronized (OWNED) {
			return OWNED.containsKey(parent);
		}
	}

	/**
	 * The first time a mob wearing a wheel is drawn with a renderer, that renderer gets the
	 * head layer unless it already has one. Each renderer is checked only once.
	 */
	@SubscribeEvent
	public static void onPre(RenderLivingEvent.Pre event) {
		try {
			LivingEntity entity = event.getEntity();
			if (!(entity instanceof Mob)) {
				return;
			}

			if (!WheelHeadLayer.isWheelStack(entity.m_6844_(EquipmentSlot.HEAD))) {
				return;
			}

			LivingEntityRenderer<?, ?> renderer = event.getRenderer();
			if (renderer == null) {
				return;
			}

			// Check and mark happen under one lock so two threads cannot both pass. The renderer
			// is marked before attach, so a failing attach is never retried for it.
			synchronized (SEEN) {
				if (SEEN.containsKey(renderer)) {
					return;
				}
				SEEN.put(renderer, Boolean.TRUE);
			}

			// A renderer whose layer was registered through layerCreated is never given a second
			// one.
			if (owns(renderer)) {
				return;
			}

			WheelHeadLayers.attach(renderer, false);
			MobHeadProfiles.extras(entity.m_6095_(), renderer);
		} catch (RuntimeException | LinkageError ignored) {
			// Render code fails quietly.
		}
	}
}
