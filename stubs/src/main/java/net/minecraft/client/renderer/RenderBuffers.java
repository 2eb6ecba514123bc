// Stand-in for Minecraft: the client's buffers for the frame being drawn.
package net.minecraft.client.renderer;

public class RenderBuffers {
    private MultiBufferSource bufferSource = type -> (pose, x, y, z) -> null;

    /** bufferSource: where renderers that draw by themselves (GeckoLib) send their vertices. */
    public MultiBufferSource m_110104_() {
        return bufferSource;
    }

    /** The stand-in host points the buffers at the frame it records. */
    public void use(MultiBufferSource source) {
        bufferSource = source;
    }
}
