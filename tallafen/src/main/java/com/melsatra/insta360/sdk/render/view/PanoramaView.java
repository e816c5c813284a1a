package com.melsatra.insta360.sdk.render.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.melsatra.insta360.sdk.render.renderer.Insta360PanoRenderer;

/**
 * Stand-in for the panorama SDK's view: the GL drawing is not rebuilt. The renderer's player draws the
 * video flat onto this view's surface, and the view hands its touch events to the renderer's controllers.
 */
public class PanoramaView extends SurfaceView {
    private Insta360PanoRenderer renderer;

    public PanoramaView(Context context) {
        super(context);
        init();
    }

    public PanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (renderer != null && renderer.getTextureHolder().getPlayerDelegate().getPlayer() != null) {
                    renderer.getTextureHolder().getPlayerDelegate().getPlayer().setSurface(holder.getSurface());
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (renderer != null && renderer.getTextureHolder().getPlayerDelegate().getPlayer() != null) {
                    renderer.getTextureHolder().getPlayerDelegate().getPlayer().setSurface(null);
                }
            }
        });
    }

    /** The panorama is not drawn here, so the frame rate is not used. */
    public void setFrameRate(double frameRate) {
    }

    /** The panorama is not drawn here, so the render mode is not used. */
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
