package unnamed;

import android.content.Context;

import com.uc.flutterllvo.IClientAdapterProvider;
import com.uc.flutterllvo.adapter.ComponentAdapter;
import com.uc.flutterllvo.adapter.ImageCompressorAdapter;
import com.uc.flutterllvo.adapter.MediaRecorderAdapter;
import com.uc.flutterllvo.adapter.ResourceManagerAdapter;
import com.uc.flutterllvo.adapter.TranscoderAdapter;
import com.uc.flutterllvo.adapter.VideoViewAdapter;

/**
 * Factory for {@link IClientAdapterProvider}.
 */
public class ClientAdapterFactory {

    /**
     * Holds the single provider shared by every getter below.
     */
    public static IClientAdapterProvider provider;

    /**
     * Set the implementation of {@link IClientAdapterProvider} to get related service adapters.
     *
     * @param iProvider implementation of {@link IClientAdapterProvider}.
     */
    public static void setProvider(IClientAdapterProvider iProvider) {
        // Must be called before any getter. Each getter dereferences provider directly and throws
        // NullPointerException while it is null.
        ClientAdapterFactory.provider = iProvider;
    }

    /**
     * Get native bridge for the current project.
     *
     * @return native bridge for the current project extended from {@link BridgeChannelBase}.
     */
    public static BridgeChannelBase getNativeBridge(Context context) {
        // Every getter calls through to the provider on each call, and nothing is cached here.
        // Whether the result is a fresh instance is up to the provider.
        return provider.newNativeBridge(context);
    }

    /**
     * Get component for the current project.
     *
     * @return component for the current project extended from {@link ComponentAdapter}.
     */
    public static ComponentAdapter getComponentAdapter() {
        return provider.newComponent();
    }

    /**
     * Get Resource Manager for the current project.
     *
     * @return Resource Manager for the current project extended from {@link ResourceManagerAdapter}.
     */
    public static ResourceManagerAdapter getResourceManagerAdapter() {
        return provider.newResourceManagerAdapter();
    }

    /**
     * Get Video Player View for the current project.
     *
     * @return Video Player View for the current project extended from {@link VideoViewAdapter}.
     */
    public static VideoViewAdapter getVideoView(Context context) {
        return provider.newVideoView(context);
    }

    /**
     * Get Image compressor for the current project.
     *
     * @return Image compressor for the current project extended from {@link ImageCompressorAdapter}.
     */
    public static ImageCompressorAdapter getImageCompressorAdapter() {
        return provider.newImageCompressorAdapter();
    }

    /**
     * Get Video transcoder for the current project.
     *
     * @return Video transcoder for the current project extended from {@link TranscoderAdapter}.
     */
    public static TranscoderAdapter getTranscoder(Context context) {
        return provider.newTranscoder(context);
    }

    /**
     * Get snapshot generator for the current project.
     *
     * @return snapshot generator for the current project extended from {@link AbstractSnapshotGenerator}.
     */
    public static AbstractSnapshotGenerator getSnapshotGenerator() {
        return provider.newSnapshotGenerator();
    }

    /**
     * The Context is passed straight through to the provider, as in the other context-taking
     * getters.
     */
    public static MediaRecorderAdapter getMediaRecorderAdapter(Context context) {
        return provider.newMediaRecorderAdapter(context);
    }
}
