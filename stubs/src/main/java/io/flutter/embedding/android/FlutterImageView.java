/*
 * Stand-in for the Flutter engine's FlutterImageView (io.flutter, an engine no registry serves): the
 * view an image-backed render surface draws into. The stand-in engine renders nothing and makes none;
 * the type is kept for the hosts' view searches.
 */
package io.flutter.embedding.android;

import android.content.Context;
import android.view.View;

public class FlutterImageView extends View {
    public FlutterImageView(Context context) {
        super(context);
    }
}
