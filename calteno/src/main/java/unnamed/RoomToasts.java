/*
 * Shows a short toast when creating or joining a room fails. It uses the given message or, when
 * StringUtils5 reports it empty, a fixed string resource for that case.
 */
package unnamed;

import android.widget.Toast;

import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.toast.ToastManager;

public final class RoomToasts {

    public static void showCreateRoomFailed(@Nullable String message) {
        if (StringUtils5.isEmpty(message)) {
            message = ResHelper.getString(StringRes4.alivc_create_room_failed);
        }
        ToastManager.getInstance().showText(message, Toast.LENGTH_SHORT);
    }

    public static void showJoinRoomFailed(@Nullable String message) {
        if (StringUtils5.isEmpty(message)) {
            message = ResHelper.getString(StringRes4.alivc_join_room_failed);
        }
        ToastManager.getInstance().showText(message, Toast.LENGTH_SHORT);
    }


}
