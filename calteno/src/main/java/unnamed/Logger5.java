package unnamed;

import android.util.Log;

import com.calteno.open.feeds.detail.pojo.LiveRoom;

/**
 * The log of the live room's popups (LivePopupManager and the popup page's bridge), under one tag.
 */
public final class Logger5 {
    private static final String TAG = "LivePopup";

    public static void logInfo(String msg) {
        Logger4.log(TAG, msg);
    }

    public static void logError(String msg) {
        Logger4.log(Log.ERROR, TAG, msg);
    }

    public static void logPopupWindow(LiveRoom.PopupWindow2 popupWindow, String action) {
        Logger4.log(TAG, action + ": id=" + (popupWindow != null ? popupWindow.id : null)
                + " jumpUrl=" + (popupWindow != null ? popupWindow.jumpUrl : null));
    }
}
