/*
 * Stand-in for flutter_boost's engine plug-in (com.idlefish.flutterboost, a Flutter plug-in no
 * registry serves), under the shrunk name the program looks it up by: it keeps the engine it is
 * attached to. No Dart code runs, so it has no page to talk to.
 */
package unnamed;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class o50 implements FlutterPlugin {
    private FlutterEngine engine;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        engine = binding.getFlutterEngine();
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        engine = null;
    }
}
