/*
 * Stand-in for flutter_boost's FlutterViewContainer (com.idlefish.flutterboost, a Flutter plug-in no
 * registry serves): a screen that shows a Flutter page.
 */
package com.idlefish.flutterboost.containers;

import android.app.Activity;

public interface FlutterViewContainer {
    Activity getContextActivity();

    String getUrl();

    void detachFromEngineIfNeeded();

    boolean isOpaque();

    boolean isPausing();
}
