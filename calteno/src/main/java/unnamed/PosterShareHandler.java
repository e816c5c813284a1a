/*
 * Handles the outcome of a poster share action. When an action finishes with index 1, it builds a
 * poster view from the state after a 200 ms delay, binds it and posts a wrapper task whose
 * callbacks hide the shadow view, close the dialog and report result codes 1000 or 1002. Any other
 * index, or a failed action, just closes the dialog.
 */
package unnamed;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.poster.impl.PosterViewWrapperTask;
import com.calteno.open.poster.plugin.PosterSharePlugin;
import com.calteno.open.poster.widget.AbsPosterView;

/**
 * 分享回调;
 *
 */
public class PosterShareHandler implements PosterSharePlugin.ActionCallback {

    /**
     * Replaced by each finished action, so dismissFragment always closes the dialog of the latest
     * state.
     */
    public PosterViewState shareParams;

    public PosterShareHandler(PosterViewState posterParams) {
        this.shareParams = posterParams;
    }

    private void generatePoster(final PosterViewState posterViewState) {
        final AbsPosterView posterView = PosterViewFactory.createPosterView(posterViewState);
        // When no view can be created, the shadow view is hidden, the dialog closed and the
        // failure logged with action "-1".
        if (null == posterView) {
            PosterHelper.hideView(posterViewState.shadowView);
            dismissFragment();
            AssertUtil.d("posterView is null");
            PosterTracker.logPosterClick("-1", "海报视图生成为空");
            return;
        }

        posterViewState.posterView = posterView;
        PosterHelper.bindPosterView(posterViewState, true, posterView);

        posterView.post(new PosterViewWrapperTask(posterViewState, new PosterViewWrapperTask.PosterViewWrapperCallback() {

            @Override
            public void onFailed(String errorMsg) {
                PosterHelper.hideView(posterViewState.shadowView);
                dismissPoster(PosterShareHandler.this);
                PosterTracker.logPosterClick("-1", errorMsg);
                PosterMonitor.reportDownloadResult(1002, posterViewState);
            }

            @Override
            public void onFinish() {
                PosterHelper.hideView(posterViewState.shadowView);
                // Marked done before the dialog closes and success is reported.
                posterViewState.finished = true;
                dismissPoster(PosterShareHandler.this);
                PosterMonitor.reportDownloadResult(1000, posterViewState);
            }
        }));
    }

    public final void dismissFragment() {
        // Only a dialog attached to its host is dismissed, and allowing state loss avoids an error
        // if the host has already saved its state.
        if (shareParams.dialog != null && shareParams.dialog.isAdded()) {
            shareParams.dialog.dismissAllowingStateLoss();
        }
    }

    // ActionCallback-----------

    @Override
    public void onActionFailed(String action, String reason) {
        PosterTracker.logPosterClick(action, reason);
        dismissFragment();
    }

    @Override
    public void onActionFinish(String action, final PosterViewState posterParams) {
        if (null == posterParams) {
            PosterTracker.logPosterClick("-1", "posterShareParams is null");
            AssertUtil.dieEmpty();
            return;
        }

        // Stored first so both branches below dismiss this state's dialog.
        shareParams = posterParams;
        if (1 == posterParams.currentIndex) {
            // When the activity is exiting, it returns without building the poster or dismissing
            // the dialog.
            if (PosterHelper.isActivityInvalid(posterParams.activity)) {
                PosterTracker.logPosterClick("-1", "当前Activity正在退出,ac" +
                        "tivityName is " + posterParams.activity.getLocalClassName());
                return;
            }

            ThreadManager.postToDelayed(2, () -> generatePoster(posterParams), 200L);
        } else {
            dismissFragment();
        }
    }

    public static void dismissPoster(PosterShareHandler posterShareHandler) {
        posterShareHandler.dismissFragment();
    }
}
