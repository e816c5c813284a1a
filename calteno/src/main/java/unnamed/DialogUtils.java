/*
 * Removes the padding around a dialog's window content, either unconditionally or only when a
 * remote configuration switch allows it. clearPaddingsIfEnabled checks the switch and then
 * delegates to clearPaddings. Both methods first hand the call to $ipChange when
 * AndroidInstantRuntime.support reports a handler for their id.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class DialogUtils {
    private static transient IpChange $ipChange;

    public DialogUtils() {
    }

    public static boolean clearPaddingsIfEnabled(@Nullable Dialog dialog) {
        if (AndroidInstantRuntime.support($ipChange, "34588")) {
            return (Boolean) $ipChange.ipc$dispatch("34588", new Object[] {dialog});
        } else if (dialog == null) {
            return false;
        } else {
            // The switch defaults to TRUE, so padding is cleared unless the common_config entry
            // turns it off.
            Boolean value = AguaManagerImpl.getInstance().getDictValue("common_config", "enable_clear_dialog_paddings", Boolean.TRUE);
            // When disabled the method reports false without touching the dialog, just as it does
            // for a null dialog.
            return !value ? false : clearPaddings(dialog);
        }
    }

    public static boolean clearPaddings(@NonNull Dialog dialog) {
        if (AndroidInstantRuntime.support($ipChange, "34590")) {
            return (Boolean) $ipChange.ipc$dispatch("34590", new Object[] {dialog});
        } else {
            // Returns true only when both the window and its decor view exist; a dialog without a
            // window is left as is.
            Window window = dialog.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    decorView.setPadding(0, 0, 0, 0);
                    return true;
                }
            }

            return false;
        }
    }
}
