package com.melsatra.insta360.sdk.render.util;

import org.rajawali3d.math.Quaternion;
import org.rajawali3d.math.vector.Vector3;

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

    /**
     * The C camera's gravity sample (x_y_z) as a rotation from the base vector, its x and z
     * negated, moved from the current rotation by the given factor.
     */
    public static Quaternion accelerationToQuaternionC(Vector3 base, Quaternion baseQuaternion, String[] acceleration,
            float factor) {
        Vector3 resultVector = new Vector3(-Float.parseFloat(acceleration[0]), Float.parseFloat(acceleration[1]),
                -Float.parseFloat(acceleration[2]));
        resultVector.normalize();
        return new Quaternion(baseQuaternion).slerp(Quaternion.createFromRotationBetween(resultVector, base), factor);
    }
}
