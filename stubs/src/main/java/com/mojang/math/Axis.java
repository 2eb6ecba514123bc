// Stand-in for Minecraft: rotations about a fixed axis, made with JOML quaternions.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    Axis f_252436_ = radians -> new Quaternionf().rotationY(radians);
    Axis YP = f_252436_;

    /** A rotation by the angle in radians. */
    Quaternionf m_252961_(float radians);

    default Quaternionf rotation(float radians) {
        return m_252961_(radians);
    }

    default Quaternionf m_252977_(float degrees) {
        return m_252961_((float) Math.toRadians(degrees));
    }

    default Quaternionf rotationDegrees(float degrees) {
        return m_252977_(degrees);
    }
}
