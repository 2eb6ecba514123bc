// Stand-in for Minecraft: the stack of model transforms a renderer pushes, moves and pops (JOML matrices).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.addLast(new Pose(new Matrix4f()));
    }

    /** translate. */
    public void m_85837_(double x, double y, double z) {
        stack.getLast().pose.translate((float) x, (float) y, (float) z);
    }

    /** scale. */
    public void m_85841_(float x, float y, float z) {
        stack.getLast().pose.scale(x, y, z);
    }

    /** mulPose. */
    public void m_252781_(Quaternionf rotation) {
        stack.getLast().pose.rotate(rotation);
    }

    /** pushPose. */
    public void m_85836_() {
        stack.addLast(new Pose(new Matrix4f(stack.getLast().pose)));
    }

    /** popPose. */
    public void m_85849_() {
        if (stack.size() == 1) throw new IllegalStateException("popPose without a matching pushPose");
        stack.removeLast();
    }

    /** last. */
    public Pose m_85850_() {
        return stack.getLast();
    }

    /** clear: true when every push has been popped. */
    public boolean m_85851_() {
        return stack.size() == 1;
    }

    public static final class Pose {
        final Matrix4f pose;

        Pose(Matrix4f pose) {
            this.pose = pose;
        }

        /** pose: the model matrix. */
        public Matrix4f m_252922_() {
            return pose;
        }
    }
}
