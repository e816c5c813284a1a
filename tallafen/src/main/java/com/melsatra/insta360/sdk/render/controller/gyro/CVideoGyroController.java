/*
 * Video gyro controller that, like the B variant, parses "_"-separated samples and eases the first
 * holder toward a rotation relative to the base vector. It differs in its axis mapping, uses a
 * helper for the rotation and logs every sample and result.
 */
package com.melsatra.insta360.sdk.render.controller.gyro;

import android.text.TextUtils;

import com.melsatra.insta360.arutils.utils.Insta360Log;
import com.melsatra.insta360.sdk.render.util.QuaternionUtils;

import org.rajawali3d.math.Quaternion;
import org.rajawali3d.math.vector.Vector3;

public class CVideoGyroController extends BaseVideoGyroController {

    public CVideoGyroController() {
    }

    /**
     * Supplies the sample getter at construction, so update can pull a sample when it is called
     * with an empty string.
     */
    public CVideoGyroController(OnVideoGyroGetter videoGyroGetter) {
        this.videoGyroGetter = videoGyroGetter;
    }

    @Override
    public void update(String gyro) {
        if (TextUtils.isEmpty(gyro) && videoGyroGetter != null) {
            gyro = videoGyroGetter.getVideoGyro();
        }
        if (enabled && !TextUtils.isEmpty(gyro) && gyro.contains("_")) {
            Insta360Log.i("devlog", "gyro:" + gyro);
            String[] values = gyro.split("_");
            if (values != null && values.length >= 3) {
                if (baseVectorReset) {
                    // The base axes map as (-v0, v1, -v2), the same as accelerationToQuaternion
                    // below; "1_2_3" gives (-1, 2, -3), about (-0.27, 0.53, -0.80) after dividing
                    // by √14.
                    baseVector = new Vector3(-Float.parseFloat(values[0]), Float.parseFloat(values[1]), -Float.parseFloat(values[2]));
                    baseVector.normalize();
                    baseVectorReset = false;
                }

                if (getHolder(0) != null) {
                    // The rotation comes from QuaternionUtils with smoothing factor 0.1, not from
                    // this class's accelerationToQuaternion override.
                    Quaternion quaternion = QuaternionUtils.accelerationToQuaternionC(baseVector, getHolder(0).getOrientation(), values, 0.1f);
                    Insta360Log.i("devlog", "result:" + quaternion);
                    getHolder(0).setOrientation(quaternion);
                }
            }
        } else {
            if (getHolder(0) != null) {
                // Without a usable sample, each call moves the first holder a tenth of the way
                // back to identity.
                Quaternion quaternion = new Quaternion(getHolder(0).getOrientation()).slerp(new Quaternion(), 0.1f);
                getHolder(0).setOrientation(quaternion);
            }
        }
    }

    @Override
    public Quaternion accelerationToQuaternion(Vector3 base, Quaternion baseQuaternion, String[] accleration, float factor) {
        Vector3 resultVector = new Vector3(-Float.parseFloat(accleration[0]), Float.parseFloat(accleration[1]), -Float.parseFloat(accleration[2]));
        resultVector.normalize();
        return new Quaternion(baseQuaternion).slerp(Quaternion.createFromRotationBetween(resultVector, base), factor);
    }

}
