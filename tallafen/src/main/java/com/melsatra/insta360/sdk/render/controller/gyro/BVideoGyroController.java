/*
 * Video gyro controller that parses "_"-separated samples and eases the first holder toward the
 * rotation that maps each sample onto a base vector, or back to identity when there is no usable
 * sample.
 */
package com.melsatra.insta360.sdk.render.controller.gyro;

import android.text.TextUtils;

import org.rajawali3d.math.Quaternion;
import org.rajawali3d.math.vector.Vector3;

public class BVideoGyroController extends BaseVideoGyroController {

    @Override
    public void update(String gyro) {
        // Null or empty input pulls the latest sample from the getter instead.
        if (TextUtils.isEmpty(gyro) && videoGyroGetter != null) {
            gyro = videoGyroGetter.getVideoGyro();
        }
        if (enabled && !TextUtils.isEmpty(gyro) && gyro.contains("_")) {
            String[] values = gyro.split("_");
            if (values != null && values.length >= 3) {
                // The first sample after a reset becomes the base, so the target rotation starts
                // at identity.
                if (baseVectorReset) {
                    baseVector = new Vector3(Float.parseFloat(values[1]), -Float.parseFloat(values[0]), -Float.parseFloat(values[2]));
                    baseVector.normalize();
                    baseVectorReset = false;
                }

                if (getHolder(0) != null) {
                    Quaternion quaternion = accelerationToQuaternion(baseVector, getHolder(0).getOrientation(), values, 0.1f);
                    getHolder(0).setOrientation(quaternion);
                }
            }
        } else {
            if (getHolder(0) != null) {
                Quaternion quaternion = new Quaternion(getHolder(0).getOrientation()).slerp(new Quaternion(), 0.1f);
                getHolder(0).setOrientation(quaternion);
            }
        }
    }

    @Override
    public Quaternion accelerationToQuaternion(Vector3 base, Quaternion baseQuaternion, String[] accleration, float factor) {
        // Axes map as (v1, -v0, -v2): "1_2_3" gives (2, -1, -3), about (0.53, -0.27, -0.80) after
        // dividing by √14.
        Vector3 resultVector = new Vector3(Float.parseFloat(accleration[1]), -Float.parseFloat(accleration[0]), -Float.parseFloat(accleration[2]));
        resultVector.normalize();
        // A slerp factor of 0.1 moves a tenth of the remaining way on each update, so changes
        // build up gradually.
        return new Quaternion(baseQuaternion).slerp(Quaternion.createFromRotationBetween(resultVector, base), factor);
    }
}
