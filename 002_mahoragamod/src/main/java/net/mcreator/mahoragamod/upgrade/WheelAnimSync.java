/*
 * Once per player tick, in the END phase and only for ServerPlayers, turns a non-empty "geckoAnim"
 * string on a WheelItem stack into a WheelAnimationMessage. The message goes to the player and
 * everyone tracking them. The tag acts as a one-shot flag that this handler consumes.
 */
package net.mcreator.mahoragamod.upgrade;

import net.mcreator.mahoragamod.MahoragaModMod;
import net.mcreator.mahoragamod.item.WheelItem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "mahoraga_mod")
public final class WheelAnimSync {

    private WheelAnimSync() {
    }

    /**
     * Runs at highest priority; any Throwable is swallowed so a failure never leaves the tick
     * handler.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        try {
            if (event.phase != TickEvent.Phase.END) {
                return;
            }
            Player player = event.player;
            if (!(player instanceof ServerPlayer)) {
                return;
            }
            ItemStack stack = player.m_6844_(EquipmentSlot.HEAD);
            if (stack == null || !(stack.m_41720_() instanceof WheelItem)) {
                return;
            }
            CompoundTag tag = stack.m_41784_();
            String anim = tag.m_128461_("geckoAnim");
            if (anim == null || anim.isEmpty()) {
                return;
            }
            // The tag is cleared before sending, so each non-empty value triggers one message, and
            // a failed send is not retried.
            tag.m_128359_("geckoAnim", "");
            ServerPlayer serverPlayer = (ServerPlayer) player;
            // The message carries fixed counts of 1 hit and 0 remaining, not real progress; the
            // animation name itself is not sent.
            MahoragaModMod.PACKET_HANDLER.send(
                    PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> serverPlayer),
                    new WheelAnimationMessage(serverPlayer.m_20148_(), 1, 0));
        } catch (Throwable ignored) {
        }
    }
}
