/*
 * Stand-in for flutter_boost's FlutterBoostDelegate (com.idlefish.flutterboost, a Flutter plug-in no
 * registry serves): asked to open a native or a Flutter page. It lives in the app module, not stubs/,
 * because its route options are the program's own unnamed.BundleConfig.
 */
package com.idlefish.flutterboost;

import unnamed.BundleConfig;

public interface FlutterBoostDelegate {
    void pushNativeRoute(BundleConfig options);

    void pushFlutterRoute(BundleConfig options);
}
