// Stand-in for Minecraft: rotations about a fixed axis, made with JOML quaternions.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    /** YP: about the y axis, counter-clockwise seen from above. */
    Axis f_252436_ = radians -> new Quaternionf().rotationY(radians);

    /** rotation: by the angle in radians. */
    Quaternionf m_252961_(float radians);

    /** rotationDegrees. */
    default Quaternionf m_252977_(float degrees) {
        return m_252961_((float) Math.toRadians(degrees));
    }
}
