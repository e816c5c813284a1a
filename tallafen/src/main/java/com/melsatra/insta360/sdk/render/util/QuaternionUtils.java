package com.melsatra.insta360.sdk.render.util;

import org.rajawali3d.math.Quaternion;

/** Turns between rotations and angles about the x, y and z axes, in degrees. */
public class QuaternionUtils {
    /** The angles about x, y and z of a rotation. */
    public static double[] quaternion2euler(Quaternion quaternion) {
        return new double[] { Math.toDegrees(quaternion.getRotationX()), Math.toDegrees(quaternion.getRotationY()),
                Math.toDegrees(quaternion.getRotationZ()) };
    }

    /** The rotation by the given angles about x, y and z. */
    public static Quaternion angleQuaternion(double x, double y, double z) {
        return new Quaternion().fromEuler(y, x, z);
    }
}
