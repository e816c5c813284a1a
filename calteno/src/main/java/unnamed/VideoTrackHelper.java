/*
 * Forwards video tracking calls to the log uploader of an IDependentContext and does nothing when
 * the context or its uploader is null. Each method maps to one uploader method.
 */
package unnamed;

import com.calteno.open.video.IDependentContext;
import com.calteno.open.video.bean.DeviceItem;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.multiscreen.track.MultiScreenTrack;

public class VideoTrackHelper {
    /**
     * Reports a playback-rate button click with the chosen rate, the play id and the video source.
     */
    public static void trackPlayRateClick(IDependentContext context, String replayRate, String playId, VideoSource from) {
        if(context != null && context.getLogUpload() != null){
            context.getLogUpload().trackPlayRateBtnClick(replayRate, playId, from);
        }
    }
    /**
     * Reports a multiscreen connection result, passing the state type, result type, device and
     * source through unchanged.
     */
    public static void trackSeekConnected(IDependentContext context, MultiScreenTrack.ConnectStateType type, MultiScreenTrack.ResultType resultType, DeviceItem item, VideoSource from) {
        if(context != null && context.getLogUpload() != null){
            context.getLogUpload().trackSeekStateConnected(type, resultType, item, from);
        }
    }
    /**
     * Same as trackSeekConnected, but reports to the uploader's disconnect method.
     */
    public static void trackSeekDisconnected(IDependentContext context, MultiScreenTrack.ConnectStateType type, MultiScreenTrack.ResultType resultType, DeviceItem item, VideoSource from) {
        if(context != null && context.getLogUpload() != null){
            context.getLogUpload().trackSeekStateDisconnected(type, resultType, item, from);
        }
    }


    /**
     * Reports a generic button click by name and source through the uploader's trackClick.
     */
    public static void trackClick2(IDependentContext context, String button, VideoSource from) {
        if(context != null && context.getLogUpload() != null){
            context.getLogUpload().trackClick(button, from);
        }
    }
}
