package com.melsatra.insta360.sdk.render.controller.gyro;

import org.rajawali3d.math.Quaternion;
import org.rajawali3d.math.vector.Vector3;

public class CImageGyroController extends BaseImageGyroController {

    private float[] gyroValues;

    public CImageGyroController(float[] values) {
        this.gyroValues = values;
    }

    @Override
    protected Quaternion getGyroQuaternion() {
        // Elements 3 to 5 are read as gravity with x and y negated, the opposite sign convention
        // to AImageGyroController.
        Vector3 gravity_current = new Vector3(-gyroValues[3], -gyroValues[4], gyroValues[5]);
        gravity_current.normalize();
        return Quaternion.createFromRotationBetween(gravity_current, referenceVector);
    }

}
