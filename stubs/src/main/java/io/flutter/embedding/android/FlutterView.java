/*
 * Stand-in for the Flutter engine's FlutterView (io.flutter, an engine no registry serves): the view a
 * Flutter page is drawn in. No Dart code runs and nothing is rendered, so no first frame ever comes;
 * it is a plain frame that holds whatever the host lays over it (a splash view).
 */
package io.flutter.embedding.android;

import android.content.Context;
import android.widget.FrameLayout;

public class FlutterView extends FrameLayout {
    public FlutterView(Context context) {
        super(context);
    }

    /** The engine renders nothing, so there is never a first frame. */
    public boolean hasRenderedFirstFrame() {
        return false;
    }
}
