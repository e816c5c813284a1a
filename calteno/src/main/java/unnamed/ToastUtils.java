/*
 * Shows a throwable's message as a toast through ToastManager, long or short.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.calteno.open.foundation.utils.toast.ToastManager;

public class ToastUtils {
    private ToastUtils() {

    }


    /**
     * Nothing is shown when the message is null or empty. ToastManager receives 1 for the long
     * form and 0 for the short form.
     */
    public static void showLongErrorToast(Context mContext, Throwable throwable) {
        String msg = throwable.getMessage();
        if (!TextUtils.isEmpty(msg)) {
            ToastManager.getInstance().showText(msg, 1);
        }
    }

    public static void showShortErrorToast(Context mContext, Throwable throwable) {
        String msg = throwable.getMessage();
        if (!TextUtils.isEmpty(msg)) {
            ToastManager.getInstance().showText(msg, 0);
        }
    }
}
