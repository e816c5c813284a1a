/*
 * Turns a playback error into a toast message. It reads an error code and message from the extras
 * bundle, picks the text by code, and shows it. For some codes it prefers the bundle's own
 * message, for others the play item's text, and otherwise a fixed string resource.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calteno.open.audio.model.PlayItem;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.mediacore.ErrorCodeUtil;

/**
 * 播放时的错误展示
 */
public class PlayErrorToastHandler {
    public void onPlayError(@Nullable PlayItem playItem, long mediaId, @Nullable Bundle extras) {
        // Without extras the code is 0 and the message is empty, which falls through to the
        // default branch.
        int errorCode = extras != null ? extras.getInt("code") : 0;
        String errorMessage = extras != null ? extras.getString("msg") : "";

        String feedback;

        switch (errorCode) {
            case -300:
                feedback = errorMessage;
                break;
            case -202:
                feedback = ResHelper.getString(StringIds.st_feeds_network_invalidate_check_toast_tips);
                break;
            case -203:
                // When the bundle message is empty, a present play item supplies its offline
                // toast, used as-is even if empty, and only a missing item uses the generic
                // offline string.
                feedback = extras != null ? extras.getString("msg") : null;
                if (!StringUtils.isNotEmpty(feedback)) {
                    feedback = playItem != null ? playItem.getOfflineToast() :
                            ResHelper.getString(StringIds.st_feeds_station_has_gone_offline_toast_tips);
                }
                break;
            case -209:
                feedback = extras != null ? extras.getString("msg") : null;
                if (!StringUtils.isNotEmpty(feedback)) {
                    // When both the bundle message and the play item are missing, the toast text
                    // is an empty string.
                    feedback = playItem != null ? playItem.stopDurationTips : "";
                }
                break;
            default:
                // 3: error type handled with the network error tips
                if (ErrorCodeUtil.getErrorType2(errorCode, errorMessage) == 3) {
                    feedback = ErrorTipsProvider.getNetworkErrorTips();
                } else {
                    feedback = ResHelper.getString(StringIds.st_feeds_audio_player_error_retry_tips);
                }
                break;
        }

        ToastManager.getInstance().showText(feedback, 1);
    }

}
