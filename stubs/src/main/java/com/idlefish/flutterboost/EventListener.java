/*
 * Stand-in for flutter_boost's EventListener (com.idlefish.flutterboost, a Flutter plug-in no registry
 * serves): told of each event a page sends under the key it listens to.
 */
package com.idlefish.flutterboost;

import java.util.Map;

public interface EventListener {
    void onEvent(String key, Map<String, Object> args);
}
