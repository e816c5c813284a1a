package com.melsatra.insta360.sdk.render.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.melsatra.insta360.sdk.render.renderer.Insta360PanoRenderer;

/**
 * Stand-in for the panorama SDK's view: the GL drawing is not rebuilt. It hands its touch events to the renderer's controllers.
 */
public class PanoramaView extends SurfaceView {
    private Insta360PanoRenderer renderer;

    public PanoramaView(Context context) {
        super(context);
    }

    public PanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Nothing is drawn here, so the frame rate is not used. */
    public void setFrameRate(double frameRate) {
    }

    /** Nothing is drawn here, so the render mode is not used. */
    public void setRenderMode(int renderMode) {
    }

    public void setRenderer(Insta360PanoRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = renderer != null && renderer.getControllerManager().onTouchEvent(event);
        return super.onTouchEvent(event) || handled;
    }
}
