// Stand-in for Minecraft: the title screen; its logo is drawn by the LogoRenderer it holds.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.LogoRenderer;
import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen {
    /** logoRenderer. */
    private final LogoRenderer f_263781_;

    public TitleScreen() {
        super(Component.m_237113_("Title"));
        this.f_263781_ = new LogoRenderer(false);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        f_263781_.m_280037_(graphics, f_96543_, 1.0f);
    }

    /** Stand-in: which renderer draws the logo, for the host's title summary. */
    public LogoRenderer logo() {
        return f_263781_;
    }
}
