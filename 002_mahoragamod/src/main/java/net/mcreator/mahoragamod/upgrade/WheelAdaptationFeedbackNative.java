/*
 * Sends hit-progress feedback to a ServerPlayer whose EquipmentSlot.HEAD stack holds a WheelItem.
 * It first passes a text Component built from the counts to m_5661_, then sends a
 * WheelAnimationMessage to the player and everyone tracking them.
 */
package net.mcreator.mahoragamod.upgrade;

import net.mcreator.mahoragamod.MahoragaModMod;
import net.mcreator.mahoragamod.item.WheelItem;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PacketDistributor;

public final class WheelAdaptationFeedbackNative {

    private WheelAdaptationFeedbackNative() {
    }

    /**
     * Returns silently for targets that are not a ServerPlayer, for empty keys, for requiredHits
     * that is not positive, or when the level checks fail.
     */
    public static void notifyProgress(Object target, String key, int hits, int requiredHits) {
        if (!(target instanceof ServerPlayer player)) {
            return;
        }
        if (key == null || key.isEmpty() || requiredHits <= 0) {
            return;
        }
        Level level = player.m_9236_();
        if (level == null || level.m_5776_()) {
            return;
        }
        ItemStack stack = player.m_6844_(EquipmentSlot.HEAD);
        if (stack == null || !(stack.m_41720_() instanceof WheelItem)) {
            return;
        }
        int total = Math.max(1, requiredHits);
        // Hits are clamped into 0..total. With 5 of 8 the text reads "5/8 hits - 3 more hit(s)",
        // while 10 of 8 gives done 8, left 0 and the completion text.
        int done = Math.max(0, Math.min(hits, total));
        int left = Math.max(0, total - done);
        String text = left == 0
                ? "Mahoraga Wheel: Adaptation complete! (" + total + "/" + total + " hits)"
                : "Mahoraga Wheel: " + done + "/" + total + " hits - " + left + " more hit(s) to adapt.";
        player.m_5661_(Component.m_237113_(text), true);
        // The text has already been handed off by this point, so a failing packet send is
        // swallowed and does not undo it.
        try {
            MahoragaModMod.PACKET_HANDLER.send(
                    PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                    new WheelAnimationMessage(player.m_20148_(), done, left));
        } catch (Throwable ignored) {
        }
    }
}
