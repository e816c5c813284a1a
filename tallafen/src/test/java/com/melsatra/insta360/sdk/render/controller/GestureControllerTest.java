package com.melsatra.insta360.sdk.render.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.rajawali3d.Object3D;
import org.rajawali3d.cameras.Camera;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GestureControllerTest {
    private static void drag(GestureController controller) {
        long t = SystemClock.uptimeMillis();
        controller.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        controller.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 300, 100, 0));
        controller.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 500, 100, 0));
    }

    @Test
    public void aDragTurnsTheHeldLayerOnlyWhileGestureControlIsOn() {
        Camera camera = new Camera();
        camera.setFieldOfView(90);
        GestureController controller = new GestureController(RuntimeEnvironment.getApplication(), camera);
        Object3D layer = new Object3D();
        controller.setHolders(layer);

        controller.setEnabled(false);
        drag(controller);
        assertEquals(0.0, layer.getOrientation().angleBetween(new Object3D().getOrientation()), 1e-9);

        controller.setEnabled(true);
        drag(controller);
        assertNotEquals(0.0, layer.getOrientation().angleBetween(new Object3D().getOrientation()), 1e-9);
    }
}
