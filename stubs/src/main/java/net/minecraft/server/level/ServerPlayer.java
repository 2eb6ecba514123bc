// Stand-in for Minecraft: ServerPlayer, a player on the server: its connection, game mode and advancements, the chat
// and action-bar lines its client shows (through standin.Out), respawn (restoreFrom) and teleports.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import standin.Out;

public class ServerPlayer extends Player {
    /** server */
    public final MinecraftServer f_8924_;
    public final MinecraftServer server;
    /** connection */
    public ServerGamePacketListenerImpl f_8906_;
    /** gameMode */
    public final ServerPlayerGameMode f_8941_;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.f_8924_ = server;
        this.server = server;
        this.f_8906_ = new ServerGamePacketListenerImpl(this);
        this.f_8941_ = new ServerPlayerGameMode(this);
    }

    @Override
    public MinecraftServer m_20194_() {
        return f_8924_;
    }

    /** getAdvancements */
    public PlayerAdvancements m_8960_() {
        return f_8924_.m_6846_().m_11296_(this);
    }

    public PlayerAdvancements getAdvancements() {
        return m_8960_();
    }

    /** setGameMode */
    public boolean m_143403_(GameType type) {
        return f_8941_.m_143473_(type);
    }

    @Override
    public boolean m_7500_() {
        return f_8941_.m_9290_() == GameType.CREATIVE;
    }

    @Override
    public boolean m_5833_() {
        return f_8941_.m_9290_() == GameType.SPECTATOR;
    }

    /** displayClientMessage: "[chat P] text" or "[actionbar P] text" */
    @Override
    public void m_5661_(Component message, boolean actionBar) {
        Out.line("[" + (actionBar ? "actionbar " : "chat ") + m_36316_().getName() + "] " + message.getString());
    }

    /**
     * restoreFrom, on respawn: the inventory comes along when keepEverything (leaving the End) or keepInventory is on;
     * health and food only when keepEverything; Forge's "PlayerPersisted" part of the persistent data always.
     */
    public void m_9015_(ServerPlayer old, boolean keepEverything) {
        if (keepEverything || m_9236_().m_46469_().m_46207_(GameRules.f_46133_)) {
            m_150109_().replaceWith(old.m_150109_());
        }
        if (keepEverything) {
            m_21153_(old.m_21223_());
            m_36324_().m_38705_(old.m_36324_().m_38702_());
        }
        if (old.getPersistentData().contains("PlayerPersisted", 10))
            getPersistentData().put("PlayerPersisted", old.getPersistentData().getCompound("PlayerPersisted").copy());
    }

    /** teleportTo(level, ...): the stand-in has one level, so within it */
    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        m_146922_(yRot);
        m_146926_(xRot);
        m_6021_(x, y, z);
    }
}
