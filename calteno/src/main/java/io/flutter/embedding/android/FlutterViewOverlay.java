/*
 * Shows FlutterFPS output in one static overlay view stacked over a render view. createOverlay
 * adds it to the render view's FrameLayout parent, onRenderViewDraw requests a redraw when
 * FlutterFPS.calculate returns true, and onDraw hands the canvas to FlutterFPS.
 */
package io.flutter.embedding.android;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FlutterViewOverlay extends View {
    @Nullable
    private static FlutterViewOverlay overlay;

    public static void createOverlay(@NonNull View parent, @NonNull String renderingMode) {
        if (!FlutterFPS.ENABLE) {
            return;
        }

        removeOverlay();

        // The overlay is attached only when the parent's container is a FrameLayout. Otherwise
        // overlay stays null and onRenderViewDraw does nothing, though the rendering mode is still
        // set.
        final ViewParent vp = parent.getParent();
        if (vp != null && vp instanceof FrameLayout) {
            overlay = new FlutterViewOverlay(parent.getContext());
            ((FrameLayout) vp).addView(overlay);
        }

        FlutterFPS.setRenderingMode(renderingMode);
    }

    public static void onRenderViewDraw() {
        if (overlay != null && FlutterFPS.calculate()) {
            overlay.invalidate();
        }
    }

    public static void removeOverlay() {
        if (overlay != null) {
            final ViewParent vp = overlay.getParent();
            if (vp != null && vp instanceof FrameLayout) {
                ((FrameLayout) vp).removeView(overlay);
            }
            overlay = null;
        }
    }

    private FlutterViewOverlay(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        FlutterFPS.draw(canvas, this, false);
    }
}
