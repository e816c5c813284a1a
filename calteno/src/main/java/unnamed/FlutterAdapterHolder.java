/*
 * Installs a provider into ClientAdapterFactory that supplies this app's implementation for each
 * adapter the Flutter side asks for. Most factory methods build a fresh object per call, while the
 * snapshot generator is kept in a static field and shared. Both newComponent and the other methods
 * can build objects after install returns, so the captured context lives as long as the provider.
 */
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
 * @description 注册Flutter适配类
 */
public class FlutterAdapterHolder {

    /**
     * Shared snapshot generator; created lazily by newSnapshotGenerator unless setAdapter stored
     * one earlier.
     */
    public static VideoSnapshotManager adapter;

    public static VideoSnapshotManager getAdapter() {
        return adapter;
    }

    public static VideoSnapshotManager setAdapter(VideoSnapshotManager adapter) {
        FlutterAdapterHolder.adapter = adapter;
        return adapter;
    }

    /**
     * 注册Flutter相关adapter
     */
    public static void install(final Context context) {
        // newComponent takes no context argument, so it uses the context captured from install;
        // the other methods use the context passed to them.
        ClientAdapterFactory.setProvider(new IClientAdapterProvider() {
            @Override
            public ComponentAdapter newComponent() {
                return new ComponentAdapterImpl(context);
            }

            @Override
            public MediaRecorderAdapter newMediaRecorderAdapter(Context context) {
                return new LlvoRecorderAdapter(context);
            }

            @Override
            public BridgeChannelBase newNativeBridge(Context context) {
                return new RouteEventBridge(context);
            }

            @Override
            public ResourceManagerAdapter newResourceManagerAdapter() {
                return new FilterResourceLoader();
            }

            @Override
            public AbstractSnapshotGenerator newSnapshotGenerator() {
                // Only the first call creates the generator; every later call returns the same
                // stored instance.
                if (FlutterAdapterHolder.getAdapter() == null) {
                    setAdapter(new VideoSnapshotManager());
                }
                return FlutterAdapterHolder.getAdapter();
            }

            @Override
            public TranscoderAdapter newTranscoder(Context context) {
                return new TranscoderAdapterImpl(context);
            }

            @Override
            public VideoViewAdapter newVideoView(Context context) {
                return new LlvoVideoAdapter(context);
            }

            @Override
            public ImageCompressorAdapter newImageCompressorAdapter() {
                // No image compressor is supplied; callers receive null.
                return null;
            }
        });
    }
}
