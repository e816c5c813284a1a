/*
 * Handles the poster plugin's result. A failure is only reported to PosterTracker. A finished
 * action copies the poster state into share info and, after a 200 ms delay through ThreadManager,
 * opens a ShareMenuPanel on the poster's activity. enabled is passed to
 * PosterHelper.createPosterView each time the panel creates its content view. sourceTag and
 * feedsStat supply share statistics only when both are present.
 */
package unnamed;

import com.calteno.open.authshareframework.share.data.WebpageShareInfo;
import com.calteno.open.cauthshareimpl.PageShareInfoWrapper;
import com.calteno.open.cauthshareimpl.ShareMenuPanel;
import com.calteno.open.feeds.detail.stat.FeedsDetailStat;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.poster.plugin.PosterSharePlugin;

public class PosterShareCallback implements PosterSharePlugin.ActionCallback {
    public boolean enabled = false;
    public String sourceTag;
    public FeedsDetailStat feedsStat;

    public PosterShareCallback() {
    }

    public PosterShareCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public PosterShareCallback(String sourceTag, boolean enabled, FeedsDetailStat feedsStat) {
        this.enabled = enabled;
        this.sourceTag = sourceTag;
        this.feedsStat = feedsStat;
    }

    @Override
    public void onActionFailed(String errorCode, String errorMsg) {
        PosterTracker.logPosterClick(errorCode, errorMsg);
    }

    @Override
    public void onActionFinish(String type, final PosterViewState posterViewState) {
        final PageShareInfoWrapper shareInfo = PageShareInfoWrapper.copy(new WebpageShareInfo(), posterViewState, true);
        ThreadManager.postToDelayed(2, new Runnable() {
            @Override
            public void run() {
                // A null state is logged with code "-1" and raised through AssertUtil.dieEmpty.
                // The panel is not shown.
                if (posterViewState == null) {
                    PosterTracker.logPosterClick("-1", "posterShareParams is null");
                    AssertUtil.dieEmpty();
                    return;
                }

                // The delayed run checks the activity again, because it may have become invalid
                // during the 200 ms wait.
                if (PosterHelper.isActivityInvalid(posterViewState.activity)) {
                    return;
                }

                final ShareMenuPanel shareFragment = new ShareMenuPanel(posterViewState.activity, posterViewState.activity,
                        null, shareInfo);
                shareFragment.setDimAmount(0.0f);
                // The panel is kept on the shared state object, which PosterHelper receives.
                posterViewState.dialog = shareFragment;

                // Each content-view creation records the selected position and then builds the
                // poster for that index.
                shareFragment.setContentViewCreateCallback(position -> {
                    posterViewState.posterIndex = position;
                    PosterHelper.createPosterView(posterViewState, enabled);
                });

                // 设置分享统计参数
                if (!StringUtils5.isEmpty(sourceTag) && feedsStat != null) {
                    shareFragment.setShareStatInfo(sourceTag, feedsStat.args());
                }

                // Dismissing the panel closes the poster through PosterHelper.
                shareFragment.setDismissCallBack(PosterHelper::closePoster);
                shareFragment.show(posterViewState.activity.getSupportFragmentManager(), "ShareFragment");
            }
        }, 200L);

    }
}
