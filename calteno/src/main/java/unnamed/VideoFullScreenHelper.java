/*
 * Computes a top offset for video views. The offset is the status bar height when the player is
 * full screen, the player data reports locked and the media source is not portrait. Otherwise it
 * is 0.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.interfaces.IVideoEnv;

public class VideoFullScreenHelper {
    public static int getFullScreenValue(IVideoEnv data) {
        if (isFullScreen(data) && isSourceReady(data) && !isSourceLocked(data)) {
            return getDefaultValue();
        }
        return 0;
    }

    /**
     * Zero means not yet read. A status bar height of 0 is therefore queried again on every call.
     */
    public static int cachedValue;
    public static int getDefaultValue() {
        if (cachedValue == 0) {
            cachedValue = DisplayUtils3.getStatusBarHeight();
        }
        return cachedValue;
    }

    public static boolean isFullScreen(IVideoEnv data) {
        return PlayerStateUtil2.isDisplayStatus(data, PlayerExtendStateData.DisplayStatus.FullScreen);
    }

    public static boolean isSourceReady(IVideoEnv data) {
        // True only when player data exists and reports isLocked().
        return data != null
                && data.getPlayerData() != null
                && data.getPlayerData().isLocked();
    }

    public static boolean isSourceLocked(IVideoEnv data) {
        // True only when a media source exists and reports portrait.
        return data != null
                && data.getMediaSource() != null
                && data.getMediaSource().isPortrait();
    }

    public static void setTextIfChanged(@NonNull TextView view, @NonNull String text) {
        CharSequence value = view.getText();
        // Skips setText when the view already holds the same text. An empty current value is
        // always set, so empty text on an empty view is still assigned.
        if (TextUtils.isEmpty(value) || !StringUtils5.isEqual(value.toString(), text)) {
            view.setText(text);
        }
    }
}
