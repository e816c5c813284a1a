/*
 * Marker interface that adds nothing to the flutterboost EventListener it extends.
 */
package com.calteno.open.flutter.utils;

import com.idlefish.flutterboost.EventListener;

public interface TocEventListener extends EventListener {

}
