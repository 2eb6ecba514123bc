/*
 * Adds two chat commands, "mahoraga progress" and "gamerule progress mahoraga", which both call
 * run. run sends the calling player the adaptation progress lines that WheelMemory builds for that
 * player. If WheelMemory returns null, the player gets a hint to wear a wheel instead.
 */
package net.mcreator.mahoragamod.upgrade;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mahoraga_mod")
public final class WheelCommands {

    private WheelCommands() {}

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // The builder is cast through Object so it matches the dispatcher's expected builder type.
        dispatcher.register((LiteralArgumentBuilder<CommandSourceStack>) (Object)
                Commands.m_82127_("mahoraga")
                        .then(Commands.m_82127_("progress").executes(WheelCommands::run)));

        dispatcher.register((LiteralArgumentBuilder<CommandSourceStack>) (Object)
                Commands.m_82127_("gamerule")
                        .then(Commands.m_82127_("progress")
                                .then(Commands.m_82127_("mahoraga").executes(WheelCommands::run))));
    }

    static int run(CommandContext<CommandSourceStack> context) {
        // Only a server player can use the command. Any other source gets result 0 and no message.
        if (!(context.getSource().m_81373_() instanceof ServerPlayer player)) return 0;
        List<String> lines = WheelMemory.progressLines(player);
        // A null list from WheelMemory means there is nothing to report, so the hint is sent and
        // the result is 0.
        if (lines == null) {
            AdaptMessenger.deliver(player, Component.m_237113_(
                    "§6[Mahoraga]§r Wear a wheel to see its adaptation progress."), false);
            return 0;
        }
        for (String line : lines) {
            AdaptMessenger.deliver(player, Component.m_237113_(line), false);
        }
        // Result 1 is returned even when the list is empty and no line was sent.
        return 1;
    }
}
