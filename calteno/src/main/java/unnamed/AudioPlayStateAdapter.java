package unnamed;

import com.calteno.open.service.module.services.audio.IAudioPlayStateListener;

/**
 * The default bodies of IAudioPlayStateListener's optional callbacks, which implementations call
 * for the callbacks they do not handle: none of them does anything.
 */
public final class AudioPlayStateAdapter {
    private AudioPlayStateAdapter() {
    }

    public static void onErrorInfoChange(IAudioPlayStateListener listener, String itemId, int errCode, String errMsg) {
    }

    public static void onPlayTitleChange(IAudioPlayStateListener listener, String itemId, String playTitle) {
    }

    public static void onProcessChanged(IAudioPlayStateListener listener, String itemId, long position, long duration) {
    }

    public static void onSeekComplete(IAudioPlayStateListener listener, String itemId) {
    }
}
