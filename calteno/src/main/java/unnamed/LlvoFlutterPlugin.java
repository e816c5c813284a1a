/*
 * Registers a set of Flutter method channels on one plugin object, each channel served by its own
 * handler object rather than by the plugin. register builds the plugin, opens each channel on the
 * registrar's messenger, attaches the handler returned by a lazy getter, and adds a view destroy
 * listener that releases those handlers. Handler fields stay null until their getter is first
 * called, and releaseHandlers acts only on handlers that are non-null.
 */
package unnamed;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;
import io.flutter.plugin.common.PluginRegistry.Registrar;
import io.flutter.plugin.common.PluginRegistry.ViewDestroyListener;
import io.flutter.view.FlutterNativeView;

public class LlvoFlutterPlugin implements MethodCallHandler {

    /**
     * Handler fields are filled lazily by the matching getters and read again in releaseHandlers.
     */
    public ComponentHandler componentHandler;

    public NativeBridgeHandler bridgeHandler;

    public VideoViewPlugin videoViewHandler;

    public TranscoderPlugin transcoderHandler;

    public VideoSnapshotPlugin videoSnapshotHandler;

    public MediaRecorderPlugin mediaRecorderHandler;

    public ResourceManagerPlugin resourceManagerHandler;

    public ImageCompressPlugin imageCompressorHandler;

    /**
     * Static entry used by the view destroy listener; plugin must be non-null.
     */
    public static void releaseInstance(LlvoFlutterPlugin plugin) {
        plugin.releaseHandlers();
    }

    /**
     * Plugin registration.
     */
    public static void register(Registrar registrar) {
        // One instance is shared by every channel below and captured by the destroy listener, so
        // the later release reaches these same handler objects.
        final LlvoFlutterPlugin plugin = new LlvoFlutterPlugin();

        // Each channel name must match the name the Dart side opens, or that side's calls receive
        // no handler.
        final MethodChannel componentChannel = new MethodChannel(registrar.messenger(), "flutter.io/llvo_flutter/component");
        componentChannel.setMethodCallHandler(plugin.getComponentHandler(registrar));

        final MethodChannel bridgeChannel = new MethodChannel(registrar.messenger(), "flutter.io/llvo_flutter/bridge");
        bridgeChannel.setMethodCallHandler(plugin.getBridgeHandler(registrar));

        final MethodChannel videoViewChannel = new MethodChannel(registrar.messenger(), "flutter.io/llvo_flutter/videoview");
        videoViewChannel.setMethodCallHandler(plugin.getVideoViewHandler(registrar));

        final MethodChannel transcoderChannel = new MethodChannel(registrar.messenger(), "flutter.io/llvo_flutter/transcoder");
        transcoderChannel.setMethodCallHandler(plugin.getTranscoderHandler(registrar));

        final MethodChannel videoSnapshotChannel = new MethodChannel(registrar.messenger(), "flutter.io/llvo_flutter/video_snapshot");
        videoSnapshotChannel.setMethodCallHandler(plugin.getVideoSnapshotHandler(registrar));

        final MethodChannel mediaRecorderChannel = new MethodChannel(registrar.messenger(), "flutter.io/llvo_flutter/mediarecorder");
        mediaRecorderChannel.setMethodCallHandler(plugin.getMediaRecorderHandler(registrar));

        final MethodChannel resourceManagerChannel = new MethodChannel(registrar.messenger(), "flutter.io/llvo_flutter/resourcemanager");
        resourceManagerChannel.setMethodCallHandler(plugin.getResourceManagerHandler(registrar));

        final MethodChannel imageCompressorChannel = new MethodChannel(registrar.messenger(), "flutter.io/llvo_flutter/imagecompressor");
        imageCompressorChannel.setMethodCallHandler(plugin.getImageCompressorHandler(registrar));

        // On view destruction the handlers are released; returning false tells Flutter this plugin
        // does not keep the native view.
        registrar.addViewDestroyListener(new ViewDestroyListener() {
            @Override
            public boolean onViewDestroy(FlutterNativeView view) {
                releaseInstance(plugin);
                return false;
            }
        });
    }

    /**
     * Each getter creates its handler on first call and returns the same object afterwards; the
     * registrar passed to later calls is ignored.
     */
    public final NativeBridgeHandler getBridgeHandler(Registrar registrar) {
        if (bridgeHandler == null) {
            bridgeHandler = new NativeBridgeHandler(registrar);
        }
        return bridgeHandler;
    }

    public final ComponentHandler getComponentHandler(Registrar registrar) {
        if (componentHandler == null) {
            componentHandler = new ComponentHandler(registrar);
        }
        return componentHandler;
    }

    public final ImageCompressPlugin getImageCompressorHandler(Registrar registrar) {
        if (imageCompressorHandler == null) {
            imageCompressorHandler = new ImageCompressPlugin(registrar);
        }
        return imageCompressorHandler;
    }

    public final MediaRecorderPlugin getMediaRecorderHandler(Registrar registrar) {
        if (mediaRecorderHandler == null) {
            mediaRecorderHandler = new MediaRecorderPlugin(registrar);
        }
        return mediaRecorderHandler;
    }

    public final ResourceManagerPlugin getResourceManagerHandler(Registrar registrar) {
        if (resourceManagerHandler == null) {
            resourceManagerHandler = new ResourceManagerPlugin(registrar);
        }
        return resourceManagerHandler;
    }

    public final VideoSnapshotPlugin getVideoSnapshotHandler(Registrar registrar) {
        if (videoSnapshotHandler == null) {
            videoSnapshotHandler = new VideoSnapshotPlugin(registrar);
        }
        return videoSnapshotHandler;
    }

    public final TranscoderPlugin getTranscoderHandler(Registrar registrar) {
        if (transcoderHandler == null) {
            transcoderHandler = new TranscoderPlugin(registrar);
        }
        return transcoderHandler;
    }

    public final VideoViewPlugin getVideoViewHandler(Registrar registrar) {
        if (videoViewHandler == null) {
            videoViewHandler = new VideoViewPlugin(registrar);
        }
        return videoViewHandler;
    }

    /**
     * Left empty: register sets the per-channel handlers on each channel, not this plugin object.
     */
    @Override
    public void onMethodCall(MethodCall methodCall, Result result) {

    }

    /**
     * Each release or detach call is guarded by a null check, so this is safe to run when some
     * getters were never called.
     */
    public final void releaseHandlers() {
        if (componentHandler != null) {
            componentHandler.release();
        }
        if (bridgeHandler != null) {
            bridgeHandler.release();
        }
        if (videoViewHandler != null) {
            videoViewHandler.onDetached();
        }
        if (transcoderHandler != null) {
            transcoderHandler.onDetach();
        }
        if (componentHandler != null) {
            componentHandler.release();
        }
        if (videoSnapshotHandler != null) {
            videoSnapshotHandler.release();
        }
    }
}
