/*
 * Tracks poster image preloading: each onStart lowers the inherited status count, and at zero or
 * below the shared PosterViewState is reset to index 1 and passed to the action callback. Failures
 * go through logEvent, which acts only once, while onRelease reports completion at once without
 * the count.
 */
package unnamed;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.poster.plugin.PosterSharePlugin;
import com.calteno.open.poster.widget.AbsPosterView;

/**
 * 预加载图片CallBack
 */
public class ImagePreloadCallback extends AbsPosterView.PosterShareCallback {

    @NonNull
    public final PosterViewState resource;
    /**
     * Set on the first failure so later failure calls return early, giving at most one toast and
     * one report.
     */
    public boolean failureHandled = false;
    public final PosterSharePlugin.ActionCallback actionCallback;

    public ImagePreloadCallback(@NonNull PosterViewState resource, PosterSharePlugin.ActionCallback actionCallback) {
        this.resource = resource;
        this.actionCallback = actionCallback;
    }

    @Override
    public PosterViewState getShareParams() {
        return resource;
    }

    @Override
    public void onStart() {
        // Completion needs both this count at zero or below and a callback; without a callback the
        // count still drops but nothing is logged.
        --status;
        if (status <= 0 && actionCallback != null) {
            resource.currentIndex = 1;
            actionCallback.onActionFinish("\u56fe\u7247\u8d44\u6e90\u9884\u52a0\u8f7d\u6210\u529f", resource);
            PosterTracker.logPosterEvent("\u56fe\u7247\u8d44\u6e90\u9884\u52a0\u8f7d\u6210\u529f");
        }
    }

    @Override
    public void logEvent(String url, String source) {
        if (failureHandled) {
            return;
        }
        failureHandled = true;
        // shadow隐藏
        if (resource != null && PosterHelper.isActivityInvalid(resource.activity)) {
            PosterHelper.hideView(resource.shadowView);
            return;
        }
        // 网络问题toast
        ToastManager.getInstance().showText(ResHelper.getString(PosterStrings.network_invalidate_check_toast_tips),
                Toast.LENGTH_SHORT);
        PosterTracker.logPosterClick(source, url);
        if (resource != null) {
            PosterHelper.hideView(resource.shadowView);
            PosterMonitor.reportDownloadResult(1001, resource);
        }
    }

    @Override
    public void onRelease() {
        resource.currentIndex = 1;
        if (actionCallback != null) {
            actionCallback.onActionFinish("\u56fe\u7247\u8d44\u6e90\u4e0d\u9700\u8981\u9884\u52a0\u8f7d", resource);
        }
        // Logged even without an action callback, unlike the onStart path.
        PosterTracker.logPosterEvent("\u56fe\u7247\u8d44\u6e90\u4e0d\u9700\u8981\u9884\u52a0\u8f7d");
    }
}
