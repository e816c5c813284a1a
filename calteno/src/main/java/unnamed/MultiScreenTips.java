package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.calteno.open.foundation.utils.toast.ToastManager;

/** Tips the cast layer shows. */
public final class MultiScreenTips {
    private MultiScreenTips() {
    }

    /** No device found can take the ultra-HD cast. */
    public static void showNoUhdDevice(Context context) {
        ToastManager.getInstance().showText(context.getString(R.string.multi_screen_no_uhd_device), Toast.LENGTH_SHORT);
    }
}
