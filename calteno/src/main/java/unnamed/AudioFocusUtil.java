package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calteno.open.mediacore.interfaces.IVideoView;

/**
 * What a video view does by default where it has nothing of its own: it does not loop, takes no
 * touch, and takes the audio focus when it is unmuted.
 */
public final class AudioFocusUtil {
    private AudioFocusUtil() {
    }

    public static boolean isLooping(IVideoView videoView) {
        return false;
    }

    public static void setLooping(IVideoView videoView, boolean looping) {
    }

    public static boolean handleTouchEvent(IVideoView videoView, MotionEvent event) {
        return false;
    }

    public static void setMuted(IVideoView videoView, boolean muted) {
        setMutedWithAudioFocus(videoView, muted);
    }

    public static void setMutedWithAudioFocus(IVideoView videoView, boolean muted) {
        videoView.setMuted(muted);
        View view = videoView.getVideoView();
        if (!muted && view != null) {
            AudioFocusHelper2.requestAudioFocus(view.getContext());
        }
    }
}
