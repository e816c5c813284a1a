package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.initbase.BaseTask;

/**
 * UI hijack warning: when the app's last visible page is covered without the user leaving it, the
 * configured toast tells the user that the app now runs in the background.
 */
public class UiHijackDetectTask extends BaseTask {
    public int startedCount;

    public UiHijackDetectTask() {
        super("inittask_ui_hijack_detect", false);
    }

    @Override
    public void run() {
        if (!AppSecurityCheck.isUiHijackEnabled()) {
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        final Runnable warn = () -> {
            if (startedCount == 0) {
                ToastManager.getInstance().showText(AppSecurityCheck.getUiHijackToastMessage(), Toast.LENGTH_LONG);
            }
        };
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                startedCount++;
                handler.removeCallbacks(warn);
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                startedCount--;
                if (startedCount == 0 && !activity.isFinishing() && !activity.isChangingConfigurations()) {
                    handler.postDelayed(warn, AppSecurityCheck.getUiHijackDelay());
                }
            }

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }
}
