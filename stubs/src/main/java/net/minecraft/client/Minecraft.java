// Stand-in for Minecraft: the client: its level, its player, the open screen and the render buffers.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderBuffers;

public class Minecraft {
    private static Minecraft instance;

    /** level, player, screen. */
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    private final ClientPacketListener connection = new ClientPacketListener();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final int guiWidth = 427;
    private final int guiHeight = 240;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /** getConnection (null without a level). */
    public ClientPacketListener m_91403_() {
        return f_91073_ == null ? null : connection;
    }

    /** renderBuffers. */
    public RenderBuffers m_91269_() {
        return renderBuffers;
    }

    /** setScreen: opens the screen (null closes) and initialises it at the window's GUI size. */
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, guiWidth, guiHeight);
    }
}
