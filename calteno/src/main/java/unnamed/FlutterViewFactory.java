/*
 * Creates the platform view that Flutter embeds and hands its SurfaceView to a SurfaceViewHolder.
 * Each create call builds a new SurfacePlatformView2. When a holder was given, it passes that
 * view's surface to the holder, so the holder sees the most recently created one. Arguments use
 * StandardMessageCodec.
 */
package unnamed;

import android.content.Context;

import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

public class FlutterViewFactory extends PlatformViewFactory {
    public SurfaceViewHolder listener;

    public FlutterViewFactory(SurfaceViewHolder surfaceViewHolder) {
        super(StandardMessageCodec.INSTANCE);
        listener = surfaceViewHolder;
    }

    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        final SurfacePlatformView2 surfacePlatformView = new SurfacePlatformView2(context);

        if (listener != null) {
            listener.setSurfaceView(surfacePlatformView.getSurfaceView());
        }

        return surfacePlatformView;
    }
}
