/*
 * Startup task that initialises the shared NightModeHelper and then gives ToastManager a
 * night-mode delegate backed by that same helper, so toasts ask it whether night mode is on and
 * have it apply its styling to their views.
 */
package unnamed;

import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.foundation.utils.ui.CustomNightModeDelegate;
import com.calteno.open.initbase.BaseTask;
import com.calteno.open.theme.extra.nightmode.NightModeHelper;

public class NightModeInitTask extends BaseTask {
    private static transient IpChange $ipChange;

    public NightModeInitTask() {
        super("inittask_night_mode", true);
    }

    @Override
    public void run() {
        // When the instant-run patch object supports this id, the whole call is handed to it with
        // the receiver as sole argument and the body below is skipped; the delegate's methods use
        // the same pattern.
        if (AndroidInstantRuntime.support($ipChange, "32533")) {
            $ipChange.ipc$dispatch("32533", new Object[]{this});
            return;
        }

        // Runs before the delegate is installed, so the delegate only ever reaches an initialised
        // helper.
        NightModeHelper.getInstance().init();

        ToastManager.setNightModeDelegate(new CustomNightModeDelegate() {
            private static transient IpChange $ipChange;

            @Override
            public void coverOrRemoveMask(View attachedView) {
                if (AndroidInstantRuntime.support($ipChange, "32493")) {
                    $ipChange.ipc$dispatch("32493", new Object[]{this, attachedView});
                    return;
                }
                NightModeHelper.getInstance().applyToView(attachedView);
            }

            @Override
            public boolean isNightMode() {
                if (AndroidInstantRuntime.support($ipChange, "32509")) {
                    return (boolean) $ipChange.ipc$dispatch("32509", new Object[]{this});
                }
                return NightModeHelper.getInstance().isNightModePersisted();
            }
        });
    }
}
