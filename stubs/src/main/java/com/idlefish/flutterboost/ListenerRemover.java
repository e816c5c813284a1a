/*
 * Stand-in for flutter_boost's ListenerRemover (com.idlefish.flutterboost, a Flutter plug-in no registry
 * serves): takes back one listener that FlutterBoost.addEventListener added.
 */
package com.idlefish.flutterboost;

public interface ListenerRemover {
    void remove();
}
