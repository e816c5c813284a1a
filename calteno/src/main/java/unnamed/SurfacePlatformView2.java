/*
 * Supplies Flutter with a native view: a black FrameLayout holding a SurfaceView, both sized to
 * the screen width and a portrait 16:9 height. getView hands Flutter the container to embed, and
 * getSurfaceView exposes the inner surface to callers.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import io.flutter.plugin.platform.PlatformView;

public class SurfacePlatformView2 implements PlatformView {

    public FrameLayout container;
    public SurfaceView surfaceView;

    public SurfacePlatformView2(Context context) {
        //创建
        container = new FrameLayout(context);
        container.setBackgroundColor(Color.BLACK);

        int width = DisplayUtils2.getScreenSize(context).x;
        // Height is width × 16/9, truncated to int, so a 1080 px wide screen gives a height of
        // about 1920 px.
        int height = (int) (width * 1.7777778F);
        FrameLayout.LayoutParams playerLP = new FrameLayout.LayoutParams(width, height);

        surfaceView = new SurfaceView(context);
        container.addView(surfaceView, playerLP);
        //尺寸设置
        FrameLayout.LayoutParams containerLP = new FrameLayout.LayoutParams(width, height);
        // The container carries the same width and height, so the surface fills it with no black
        // margins.
        container.setLayoutParams(containerLP);
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    @Override
    public View getView() {
        return container;
    }

    /**
     * Nothing is released here.
     */
    @Override
    public void dispose() {
    }

    @Override
    public void onFlutterViewAttached(View flutterView) {
        // The four lifecycle callbacks below all go to the interface's own handling.
        PlatformView.super.onFlutterViewAttached(flutterView);
    }

    @Override
    public void onFlutterViewDetached() {
        PlatformView.super.onFlutterViewDetached();
    }

    @Override
    public void onInputConnectionLocked() {
        PlatformView.super.onInputConnectionLocked();
    }

    @Override
    public void onInputConnectionUnlocked() {
        PlatformView.super.onInputConnectionUnlocked();
    }
}
