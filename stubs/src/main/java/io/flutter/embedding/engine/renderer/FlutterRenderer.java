/*
 * Stand-in for the Flutter engine's FlutterRenderer (io.flutter, an engine no registry serves): the
 * engine's drawing surface. The stand-in engine runs no Dart code and draws nothing, so there is no
 * picture of the page to give.
 */
package io.flutter.embedding.engine.renderer;

import android.graphics.Bitmap;

public class FlutterRenderer {
    /** The last frame drawn; none, as nothing is drawn. */
    public Bitmap getBitmap() {
        return null;
    }
}
