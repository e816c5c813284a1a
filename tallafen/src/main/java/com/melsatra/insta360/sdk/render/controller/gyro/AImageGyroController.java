/*
 * Image gyro controller that turns a stored float array into the rotation from one of its vectors
 * onto the reference vector.
 */
package com.melsatra.insta360.sdk.render.controller.gyro;

import org.rajawali3d.math.Quaternion;
import org.rajawali3d.math.vector.Vector3;

public class AImageGyroController extends BaseImageGyroController {

    private float[] gyroValues;

    public AImageGyroController(float[] values) {
        this.gyroValues = values;
    }
    @Override
    public Quaternion getGyroQuaternion() {
        // The array needs at least six entries; elements 3 to 5 are used, with z negated.
        Vector3 gravity_current = new Vector3(gyroValues[3], gyroValues[4], -gyroValues[5]);
        gravity_current.normalize();
        return Quaternion.createFromRotationBetween(gravity_current, referenceVector);
    }
}
