// Stand-in for Minecraft 1.20.1.
package com.mojang.math;

import org.joml.Quaternionf;

// a rotation axis: turns an angle into a quaternion
public interface Axis {
    Axis f_252529_ = rad -> new Quaternionf().rotationX(rad); // XP
    Axis f_252436_ = rad -> new Quaternionf().rotationY(rad); // YP
    Axis f_252403_ = rad -> new Quaternionf().rotationZ(rad); // ZP

    Quaternionf m_252961_(float radians);
    default Quaternionf m_252977_(float degrees) { return m_252961_((float) Math.toRadians(degrees)); }
}
