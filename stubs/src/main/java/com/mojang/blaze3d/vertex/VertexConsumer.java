// Stand-in for Minecraft: where a renderer sends the vertices it draws.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public interface VertexConsumer {
    /** vertex: one vertex at (x, y, z) of the given model matrix. */
    VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z);
}
