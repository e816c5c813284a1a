package com.melsatra.insta360.sdk.render.controller.gyro;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.rajawali3d.cameras.Camera;
import org.rajawali3d.math.Quaternion;
import org.rajawali3d.math.vector.Vector3;
import org.robolectric.RobolectricTestRunner;

/** A video frame's gravity sample (x_y_z) turns holder 0 a tenth of the way; each camera kind maps the axes its own way. */
@RunWith(RobolectricTestRunner.class)
public class VideoGyroControllerTest {

    private static double turnedDegrees(Camera holder) {
        return Math.toDegrees(holder.getOrientation().angleBetween(new Quaternion()));
    }

    @Test
    public void aSampleTurnsTheViewATenthOfTheWayAndTheGetterFillsAnEmptyUpdate() {
        Camera holder = new Camera();
        CVideoGyroController controller = new CVideoGyroController(() -> "1_0_0");
        controller.setHolders(holder);
        // (-x, y, -z) = (-1, 0, 0) is 90 degrees from the base (0, -1, 0): a tenth of it is 9
        controller.onUpdate(2, "");
        assertEquals(9, turnedDegrees(holder), 0.01);
        // an update type outside the controller's mask is not taken
        controller.onUpdate(1, "1_0_0");
        assertEquals(9, turnedDegrees(holder), 0.01);
    }

    @Test
    public void theBCameraSwapsXAndYSoTheSameSampleIsLevel() {
        Camera holder = new Camera();
        BVideoGyroController controller = new BVideoGyroController();
        controller.setHolders(holder);
        controller.onUpdate(2, "1_0_0"); // (y, -x, -z) = (0, -1, 0): the base itself
        assertEquals(0, turnedDegrees(holder), 0.01);
        controller.onUpdate(2, "0_1_0"); // (1, 0, 0): 90 degrees off
        assertEquals(9, turnedDegrees(holder), 0.01);
    }

    @Test
    public void aShortSampleEasesBackAResetTakesTheNextSampleAsLevelAndDisablingRestoresTheView() {
        Camera holder = new Camera();
        CVideoGyroController controller = new CVideoGyroController();
        controller.setHolders(holder);
        holder.setOrientation(new Quaternion().fromAngleAxis(Vector3.Axis.Z, 90));
        controller.onUpdate(2, "1_0"); // two fields: left as it is
        assertEquals(90, turnedDegrees(holder), 0.01);
        controller.onUpdate(2, ""); // no sample and no getter: eases a tenth back to level
        assertEquals(81, turnedDegrees(holder), 0.01);

        holder.setOrientation(new Quaternion());
        controller.setBaseVectorReset();
        controller.onUpdate(2, "1_0_0"); // becomes the base, so the view stays level
        assertEquals(0, turnedDegrees(holder), 0.01);
        controller.onUpdate(2, "0_1_0");
        assertEquals(9, turnedDegrees(holder), 0.01);
        controller.setEnabled(false);
        assertEquals(0, turnedDegrees(holder), 0.01);
    }
}
