package unnamed;

import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.uninet.api.NetworkCode;

/**
 * Tells the user how a live appointment ended: 1 made, 2 cancelled, the client's network error, or
 * any other code a failure.
 */
public final class ReservationStats {
    public static void report(int code) {
        int tips;
        if (code == 1) {
            tips = StringResourceIds7.live_appoint_success_tips;
        } else if (code == 2) {
            tips = StringResourceIds7.live_del_appoint_success_tips;
        } else if (code == NetworkCode.GATEWAY_ANDROID_SYS_NETWORK_ERROR) {
            tips = StringResourceIds7.live_appoint_error_offline_tips;
        } else {
            tips = StringResourceIds7.live_appoint_error_tips;
        }
        ToastManager.getInstance().showText(ResHelper.getString(tips), 0);
    }
}
