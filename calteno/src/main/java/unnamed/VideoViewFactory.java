/*
 * Creates player views by type name and attaches one listener to all their callbacks.
 * createVideoViewOfType picks the implementation: "aliShiftPlayer" gives the shift view,
 * "vr_aliplayer" the VR view, and any other name, including the "aliplayer" passed by
 * createVideoView, the plain Aliyun view. The chosen view then goes to bindListeners.
 */
package unnamed;

import android.content.Context;
import android.content.MutableContextWrapper;

import androidx.annotation.NonNull;

import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.interfaces.IVideoViewListener;
import com.calteno.open.mediacore.videoview.VrGrayScaleHelper;
import com.calteno.open.mediacore.videoview.viewimpl.AliyunShiftVideoViewImpl;
import com.calteno.open.mediacore.videoview.viewimpl.AliyunVideoViewImpl;
import com.calteno.open.mediacore.videoview.viewimpl.AliyunVrGlsVideoViewImpl;
import com.calteno.open.mediacore.videoview.viewimpl.AliyunVrGltVideoViewImpl;

public class VideoViewFactory {

    public static IVideoView createShiftView(Context context, String url) {
        return new AliyunShiftVideoViewImpl(context, url);
    }

    public static IVideoView createVrView(Context context, String url) {
        // A MutableContextWrapper is replaced with the result of PlayerUtils.unwrapActivity before
        // the VR view is built; other contexts pass through unchanged.
        if (context instanceof MutableContextWrapper) {
            context = PlayerUtils.unwrapActivity(context);
        }
        // The GLT view is used only when the gray-scale switch is both supported and enabled. The
        // choice is reported first, and reportIsGLSurfaceView receives the inverse, so it gets
        // true exactly when the GLS view is built.
        boolean enabled = VrGrayScaleHelper.getInstance().isVrSwitchToGrayScaleSupported() && VrGrayScaleHelper.getInstance().isGrayScaleEnabled();
        VrGrayScaleHelper.getInstance().reportSwitch(enabled, false, false, true);
        VideoPlayerReporter.getInstance().reportIsGLSurfaceView(!enabled);
        return enabled ? new AliyunVrGltVideoViewImpl(context, url) : new AliyunVrGlsVideoViewImpl(context, url);
    }

    public static IVideoView createAliyunView(Context context, String url) {
        return new AliyunVideoViewImpl(context, url);
    }

    public static IVideoView createVideoView(Context context, IVideoViewListener listener, String url) {

        return createVideoViewOfType(context, listener, url, "aliplayer");

    }

    public static IVideoView createVideoViewOfType(Context context, IVideoViewListener listener, String url, @NonNull String type) {
        IVideoView videoView;
        if ("aliShiftPlayer".equals(type)) {
            videoView = createShiftView(context, url);
        } else if ("vr_aliplayer".equals(type)) {
            videoView = createVrView(context, url);
        } else {
            videoView = createAliyunView(context, url);
        }
        bindListeners(videoView, listener);
        return videoView;
    }

    public static void bindListeners(IVideoView videoView, IVideoViewListener listener) {
        // A null view or listener skips binding entirely, leaving the view with no callbacks.
        // Otherwise the business is set to null and the one listener is registered for every event
        // type.
        if (videoView == null || listener == null) {
            return;
        }
        videoView.setBusiness(null);
        videoView.setOnBufferUpdateListener(listener);
        videoView.setOnCompletionListener(listener);
        videoView.setOnErrorListener(listener);
        videoView.setOnPreparedListener(listener);
        videoView.setOnStartListener(listener);
        videoView.setOnPauseListener(listener);
        videoView.setOnVideoSizeChangedListener(listener);
        videoView.setOnSeekCompleteListener(listener);
        videoView.setOnLoadingListener(listener);
        videoView.setOnRenderingListener(listener);
        videoView.setOnHlsKeyGenerateListener(listener);
        videoView.setOnVideoSourceChangedListener(listener);
        videoView.setOnInfoListener(listener);
    }
}
