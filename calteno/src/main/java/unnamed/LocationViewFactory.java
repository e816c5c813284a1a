/*
 * Supplies the Flutter platform view for location: every create call, whatever its viewId and
 * args, returns SurfacePlatformView.getInstance for the given context.
 */
package unnamed;

import android.content.Context;

import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

public class LocationViewFactory extends PlatformViewFactory {
    public LocationViewFactory() {
        super(StandardMessageCodec.INSTANCE);
    }

    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        return SurfacePlatformView.getInstance(context);
    }
}
