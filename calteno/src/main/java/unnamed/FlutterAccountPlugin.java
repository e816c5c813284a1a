package unnamed;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

/**
 * A plug-in that FlutterPluginRegistry adds to the engine. No file gives its channel or the calls
 * it answers, so it opens no channel: attaching and detaching it does nothing.
 */
public class FlutterAccountPlugin implements FlutterPlugin {

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }
}
