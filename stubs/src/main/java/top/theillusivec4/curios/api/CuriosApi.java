// Stand-in for Curios: the entry point of the Curios API; the stand-in keeps one curio slot ("head") per player, on each side.
package top.theillusivec4.curios.api;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;

import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public final class CuriosApi {
    public static final String SLOT = "head";
    private static final Map<UUID, ItemStack> SERVER = new HashMap<>();
    private static final Map<UUID, ItemStack> CLIENT = new HashMap<>();

    private CuriosApi() {
    }

    /** The entity's curio inventory: players have one, other entities none. */
    public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        if (!(entity instanceof Player)) return LazyOptional.empty();
        return LazyOptional.of(() -> new Handler(entity));
    }

    /** Stand-in: puts a stack into the entity's curio slot (the empty stack clears it). */
    public static void setCurio(LivingEntity entity, ItemStack stack) {
        Map<UUID, ItemStack> side = side(entity);
        if (stack == null || stack.m_41619_()) side.remove(entity.m_20148_());
        else side.put(entity.m_20148_(), stack);
    }

    /** Stand-in: the stack in the entity's curio slot (empty when none). */
    public static ItemStack getCurio(LivingEntity entity) {
        return side(entity).getOrDefault(entity.m_20148_(), ItemStack.f_41583_);
    }

    private static Map<UUID, ItemStack> side(LivingEntity entity) {
        return entity.m_9236_() != null && entity.m_9236_().m_5776_() ? CLIENT : SERVER;
    }

    private record Handler(LivingEntity entity) implements ICuriosItemHandler {
        @Override
        public Optional<SlotResult> findFirstCurio(Predicate<ItemStack> filter) {
            ItemStack stack = getCurio(entity);
            if (stack.m_41619_() || !filter.test(stack)) return Optional.empty();
            return Optional.of(new SlotResult(new SlotContext(SLOT, entity, 0, false, true), stack));
        }
    }
}
