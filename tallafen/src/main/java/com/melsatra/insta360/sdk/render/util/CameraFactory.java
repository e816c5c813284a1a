package com.melsatra.insta360.sdk.render.util;

import org.rajawali3d.cameras.Camera;
import org.rajawali3d.cameras.OrthographicCamera;

/** Cameras of the panorama renderer. */
public class CameraFactory {
    /** A camera at the centre of the sphere, looking out with a 90° view. */
    public static Camera createDefaultCamera() {
        Camera camera = new Camera();
        camera.setFieldOfView(90);
        camera.setNearPlane(0.1);
        camera.setFarPlane(1000);
        camera.setPosition(0, 0, 0);
        return camera;
    }

    /** The camera that draws the finished layers onto the screen. */
    public static Camera createCamera() {
        return new OrthographicCamera();
    }

    /** A camera that sees a flat picture of the given size whole. */
    public static Camera createPlanarCamera(int width, int height) {
        OrthographicCamera camera = new OrthographicCamera();
        camera.setZoom(1.0 / Math.max(width, height));
        camera.setPosition(0, 0, 10);
        return camera;
    }
}
