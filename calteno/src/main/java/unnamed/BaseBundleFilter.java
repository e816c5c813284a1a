package unnamed;

import android.app.ActivityManager;

import org.jetbrains.annotations.NotNull;

/**
 * A step of a splash download that may stop it, with no callback, while the app is in the background.
 */
public abstract class BaseBundleFilter extends BundleTask {

    public BaseBundleFilter(@NotNull DownloadRequest3 source) {
        super(source);
    }

    /**
     * True when no screen of the app is visible.
     */
    public final boolean isBackground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
    }
}
