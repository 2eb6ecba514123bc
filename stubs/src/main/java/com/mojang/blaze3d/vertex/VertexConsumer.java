// Stand-in for Minecraft: where a renderer sends the vertices it draws.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public interface VertexConsumer {
    /** One vertex at (x, y, z) of the given model matrix. */
    VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z);

    default VertexConsumer vertex(Matrix4f pose, float x, float y, float z) {
        return m_252986_(pose, x, y, z);
    }
}
