// Stand-in for Minecraft: draws the title screen's "Minecraft" logo and edition banner.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public class LogoRenderer {
    public static final ResourceLocation f_263806_ = new ResourceLocation("minecraft", "textures/gui/title/minecraft.png");
    public static final ResourceLocation f_263762_ = new ResourceLocation("minecraft", "textures/gui/title/edition.png");
    private final boolean keepLogoThroughFade;

    public LogoRenderer(boolean keepLogoThroughFade) {
        this.keepLogoThroughFade = keepLogoThroughFade;
    }

    /** renderLogo at the usual height (30 px from the top). */
    public void m_280037_(GuiGraphics graphics, int screenWidth, float alpha) {
        m_280118_(graphics, screenWidth, alpha, 30);
    }

    /** renderLogo: the 256×44 logo centred, the edition banner under it. */
    public void m_280118_(GuiGraphics graphics, int screenWidth, float alpha, int y) {
        int x = screenWidth / 2 - 128;
        graphics.m_280246_(1, 1, 1, keepLogoThroughFade ? 1 : alpha);
        graphics.m_280163_(f_263806_, x, y, 0, 0, 256, 44, 256, 64);
        graphics.m_280163_(f_263762_, x + 88, y + 37, 0, 0, 98, 14, 128, 16);
        graphics.m_280246_(1, 1, 1, 1);
    }
}
