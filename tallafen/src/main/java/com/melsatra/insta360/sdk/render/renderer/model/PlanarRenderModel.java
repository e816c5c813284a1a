/*
 * Holds the plane size shared by the flat models and builds a one-layer RenderModel with a planar
 * camera.
 */
package com.melsatra.insta360.sdk.render.renderer.model;

import com.melsatra.insta360.sdk.render.util.CameraFactory;

public abstract class PlanarRenderModel extends RenderModel {

    protected float height = 0;
    protected float width = 0;

    public PlanarRenderModel(float height) {
        super(1);
        this.height = height;
        // Fixes a 2:1 aspect ratio. For example, height 2.5 gives width 5, and the int casts then
        // give a 5 by 2 camera.
        this.width = 2 * this.height;
        camera = CameraFactory.createPlanarCamera((int) this.width, (int) this.height);
    }

    public PlanarRenderModel(float width, float height, int segmentsW, int segmentsH) {
        super(1);
        this.width = width;
        this.height = height;
        // This constructor builds the camera from the segment counts, not from width and height.
        camera = CameraFactory.createPlanarCamera(segmentsW, segmentsH);
    }

}
