// Stand-in for Minecraft: who runs a command (the console or an entity), where, and where its feedback goes.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final Entity entity;
    private final Consumer<Component> output;

    /** entity null = the server console; output = where feedback lines go (kept by withEntity, as `execute as` does). */
    public CommandSourceStack(MinecraftServer server, Entity entity, Consumer<Component> output) {
        this.server = server;
        this.entity = entity;
        this.output = output;
    }

    /** Stand-in: the console: feedback becomes plain lines. */
    public static CommandSourceStack console(MinecraftServer server) {
        return new CommandSourceStack(server, null, c -> standin.Out.line(c.getString()));
    }

    public CommandSourceStack withEntity(Entity entity) {
        return new CommandSourceStack(server, entity, output);
    }

    public Entity m_81373_() {
        return entity;
    }

    public Entity getEntity() {
        return entity;
    }

    public ServerPlayer getPlayer() {
        return entity instanceof ServerPlayer p ? p : null;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public ServerLevel getLevel() {
        return entity != null && entity.m_9236_() instanceof ServerLevel l ? l : server.m_129783_();
    }

    /** Where the command runs: the entity's position, or the world spawn for the console. */
    public Vec3 getPosition() {
        if (entity != null) return new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        var data = server.m_129783_().m_6106_();
        return new Vec3(data.m_6789_() + 0.5, data.m_6527_(), data.m_6526_() + 0.5);
    }

    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        output.accept(message.get());
    }

    public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) {
        m_288197_(message, broadcastToOps);
    }

    public void m_81352_(Component message) {
        output.accept(message);
    }
}
