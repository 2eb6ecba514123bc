// Stand-in for Minecraft: the stack of model transforms a renderer pushes, moves and pops (JOML matrices).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.addLast(new Pose(new Matrix4f(), new Matrix3f()));
    }

    public void m_85837_(double x, double y, double z) {
        stack.getLast().pose.translate((float) x, (float) y, (float) z);
    }

    public void translate(double x, double y, double z) {
        m_85837_(x, y, z);
    }

    public void m_85841_(float x, float y, float z) {
        Pose p = stack.getLast();
        p.pose.scale(x, y, z);
        // A uniform scale leaves the normals alone; a mirror flips them.
        if (x != y || y != z) p.normal.scale(1.0f / x, 1.0f / y, 1.0f / z);
        else if (x < 0) p.normal.scale(-1.0f);
    }

    public void scale(float x, float y, float z) {
        m_85841_(x, y, z);
    }

    public void m_252781_(Quaternionf rotation) {
        Pose p = stack.getLast();
        p.pose.rotate(rotation);
        p.normal.rotate(rotation);
    }

    public void mulPose(Quaternionf rotation) {
        m_252781_(rotation);
    }

    public void m_85836_() {
        Pose p = stack.getLast();
        stack.addLast(new Pose(new Matrix4f(p.pose), new Matrix3f(p.normal)));
    }

    public void pushPose() {
        m_85836_();
    }

    public void m_85849_() {
        if (stack.size() == 1) throw new IllegalStateException("popPose without a matching pushPose");
        stack.removeLast();
    }

    public void popPose() {
        m_85849_();
    }

    public Pose m_85850_() {
        return stack.getLast();
    }

    public Pose last() {
        return m_85850_();
    }

    /** True when every push has been popped. */
    public boolean m_85851_() {
        return stack.size() == 1;
    }

    public boolean clear() {
        return m_85851_();
    }

    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        public Matrix4f m_252922_() {
            return pose;
        }

        public Matrix4f pose() {
            return pose;
        }

        public Matrix3f m_252943_() {
            return normal;
        }

        public Matrix3f normal() {
            return normal;
        }
    }
}
