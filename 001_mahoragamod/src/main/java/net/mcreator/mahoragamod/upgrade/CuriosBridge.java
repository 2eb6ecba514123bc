package net.mcreator.mahoragamod.upgrade;

import java.lang.reflect.Method;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fml.ModList;

/**
 * Soft, reflective bridge to the Curios API so the mod loads and runs
 * whether or not Curios is installed. It only looks for the Wheel
 * worn in a Curios slot.
 */
public final class CuriosBridge {

    /**
     * Static-only holder; never instantiated.
     */
    private CuriosBridge() {}

    /** Whether Curios was loaded when this class was initialised. */
    private static final boolean LOADED = detect();
    /** Set once a reflective call fails; the bridge then stays off. */
    private static volatile boolean broken;

    private static Method getInventory, findFirst, slotStack;

    /** Is Curios installed? */
    private static boolean detect() {
        try {
            // ModList can still be null early in loading; that, or any error while asking, counts
            // as "not installed".
            return ModList.get() != null && ModList.get().isLoaded("curios");
        } catch (RuntimeException | LinkageError e) {
            return false;
        }
    }

    /** Is Curios installed and the bridge still usable? */
    public static boolean loaded() {
        return LOADED && !broken;
    }

    /** Is the Wheel worn in any Curios slot? */
    public static boolean has(LivingEntity entity) {
        return !find(entity).m_41619_();
    }

    /** The Wheel stack worn in any Curios slot (empty stack if none). */
    public static ItemStack find(LivingEntity entity) {
        // Only players are searched; any other entity always gets the empty stack.
        if (!loaded() || !(entity instanceof Player)) return ItemStack.f_41583_;
        try {
            init();
            // Static call on CuriosApi, so the receiver is null.
            Object lazy = getInventory.invoke(null, entity);
            // The pattern test also rejects a null result.
            if (!(lazy instanceof LazyOptional<?> lo)) return ItemStack.f_41583_;
            Optional<?> handler = lo.resolve();
            if (handler.isEmpty()) return ItemStack.f_41583_;
            // Passed as java.util.function.Predicate, the parameter type findFirstCurio was looked
            // up with.
            Predicate<ItemStack> isWheel = MahoragaSessionAdaptationHandler::isWheelStack;
            Object slot = findFirst.invoke(handler.get(), isWheel);
            if (!(slot instanceof Optional<?> os) || os.isEmpty()) return ItemStack.f_41583_;
            Object stack = slotStack.invoke(os.get());
            return stack instanceof ItemStack is ? is : ItemStack.f_41583_;
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            broken = true;
            return ItemStack.f_41583_;
        }
    }

    /** Resolves the Curios API methods once, on first use. */
    private static synchronized void init() throws ReflectiveOperationException {
        // getInventory is the "already resolved" guard, so it is assigned last, after every lookup
        // has succeeded; a failed lookup leaves all three null and the next call retries.
        if (getInventory != null) return;

        Class<?> api = Class.forName("top.theillusivec4.curios.api.CuriosApi");
        Class<?> handler = Class.forName("top.theillusivec4.curios.api.type.capability.ICuriosItemHandler");
        Class<?> result = Class.forName("top.theillusivec4.curios.api.SlotResult");

        Method inv = api.getMethod("getCuriosInventory", LivingEntity.class);
        Method find = handler.getMethod("findFirstCurio", Predicate.class);
        Method stack = result.getMethod("stack");

        findFirst = find;
        slotStack = stack;
        getInventory = inv;
    }
}
