/*
 * Stand-in for the Flutter engine's PlatformView (io.flutter, an engine no registry serves): an Android
 * view a page embeds; the attach and input connection calls do nothing unless a view overrides them.
 */
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
    View getView();

    void dispose();

    default void onFlutterViewAttached(View flutterView) {
    }

    default void onFlutterViewDetached() {
    }

    default void onInputConnectionLocked() {
    }

    default void onInputConnectionUnlocked() {
    }
}
