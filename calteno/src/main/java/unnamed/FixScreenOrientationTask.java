/*
 * Init task that, when a config flag is on, forces the task's activity to portrait and reports the
 * previous orientation. It skips launch, main and home activities, and on API 26 also translucent
 * or floating ones.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;

import com.calteno.open.initbase.BaseTask;

/**
 * 将 Activity 的屏幕方向修正为竖屏
 */
public class FixScreenOrientationTask extends BaseTask {

    public FixScreenOrientationTask() {
       super("inittask_fix_scr_ori", true);
    }

    @Override
    public void execute() {
        // The third argument false is the fallback; a null or false result both end the task.
        Boolean enable = AguaManagerImpl.getInstance().getDictValue("common_config", "enable_fix_screen_orientation", false);
        if (enable == null
                || !enable
                || activityRef == null) {
            return;
        }

        Activity activity = activityRef.get();
        if (activity == null
                || LauncherActivityChecker.isLaunchRelated(activity.getIntent())
                || LauncherActivityChecker.isMainActivity(activity)
                || LauncherActivityChecker.isHomeActivity(activity)) {
            return;
        }

        // Android 8.0 上满足条件的 Activity 不处理
        if (Build.VERSION.SDK_INT == 26 && ActivityUtils.isTranslucentOrFloating(activity)) {
            return;
        }

        // 所有Activity都修正为垂直方向
        int screenOri = activity.getRequestedOrientation();
        // Only an activity whose orientation actually changes is reported, with its old value; for
        // example, a landscape activity is switched to portrait and its landscape value is passed
        // to reportOrientationError.
        if (screenOri != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ApmEventReporter.reportOrientationError(screenOri);
        }
    }
}
