// Stand-in for Minecraft: 2D drawing of a screen: a pose stack, a colour and texture blits (recorded).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

import org.joml.Vector3f;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    private final int height;
    private final float[] color = {1, 1, 1, 1};
    /** Every blit of the frame, in order. */
    public final List<Blit> blits = new ArrayList<>();

    public GuiGraphics(Minecraft minecraft, int width, int height) {
        this.height = height;
    }

    /** pose. */
    public PoseStack m_280168_() {
        return pose;
    }

    /** guiHeight. */
    public int m_280206_() {
        return height;
    }

    /** setColor: the tint (and alpha) of the next blits. */
    public void m_280246_(float red, float green, float blue, float alpha) {
        color[0] = red;
        color[1] = green;
        color[2] = blue;
        color[3] = alpha;
    }

    /** blit: the region (u, v, uWidth, vHeight) of a texture of the given size, stretched over (x, y, w, h). */
    public void m_280411_(ResourceLocation texture, int x, int y, int w, int h, float u, float v, int uWidth,
            int vHeight, int textureWidth, int textureHeight) {
        Vector3f at = pose.m_85850_().m_252922_().transformPosition(new Vector3f(x, y, 0));
        float drawnW = pose.m_85850_().m_252922_().transformDirection(new Vector3f(w, 0, 0)).length();
        float drawnH = pose.m_85850_().m_252922_().transformDirection(new Vector3f(0, h, 0)).length();
        blits.add(new Blit(texture, at.x, at.y, drawnW, drawnH, color[3], RenderSystem.blendName()));
    }

    /** blit with the region's size equal to the drawn size. */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int w, int h, int textureWidth,
            int textureHeight) {
        m_280411_(texture, x, y, w, h, u, v, w, h, textureWidth, textureHeight);
    }

    /** One blit: where it landed on the screen (GUI pixels), its alpha and the blend mode. */
    public record Blit(ResourceLocation texture, float x, float y, float w, float h, float alpha, String blend) {
    }
}
