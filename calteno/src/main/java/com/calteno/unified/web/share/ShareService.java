/*
 * Builds WebpageShareInfo objects from one of three sources (a feed detail with an optional URL, a
 * page info provider, or a JSON object) and shows share panels for them. showMoreMenu and
 * showShareMenu each record a click with the stat field and open a ShareMenuPanel. Each panel's
 * dismiss callback goes back through dispatchShareMenu with the matching dialog type, so a panel
 * of the same kind can open again. The stat field is read when a panel is shown, so set it first
 * if click tracking and stat args should include it.
 */
package com.calteno.unified.web.share;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.calteno.open.authshareframework.share.data.WebpageShareInfo;
import com.calteno.open.authshareframework.share.plugin.BaseShareListenerAdapter;
import com.calteno.open.cauthshareimpl.BaseActionPlugin;
import com.calteno.open.cauthshareimpl.PageShareInfoWrapper;
import com.calteno.open.cauthshareimpl.ShareMenuContext;
import com.calteno.open.cauthshareimpl.ShareMenuPanel;
import com.calteno.open.cauthshareimpl.ShareScene;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.feeds.detail.stat.FeedsDetailStat;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.FeedsDetailTracker;
import unnamed.Logger4;
import unnamed.PosterViewState;
import unnamed.ShareTitleConfig2;
import unnamed.ShareUtils;
import unnamed.StringUtils5;

public class ShareService {

    // 展示的分享面板类型
    public @interface DialogType {
        // 展示更多面板
        int SHOW_MORE_DIALOG_TYPE = 0;

        // 展示分享面板
        int SHOW_SHARE_DIALOG_TYPE = 1;
    }

    public static final String TAG = ShareService.class.getSimpleName();

    /**
     * May be null: getStatArgs then returns an empty map, and the null is still passed to the
     * click trackers.
     */
    @Nullable
    public FeedsDetailStat stat;

    public static String getTag() {
        return TAG;
    }

    @Nullable
    public static WebpageShareInfo buildShareInfo(@Nullable FeedsDetail feedsDetail, String actualUrl) {
        // Same as createShareInfo, but the title comes from ShareUtils.getShareTitle(feedsDetail).
        return createShareInfo(feedsDetail, ShareUtils.getShareTitle(feedsDetail), actualUrl);
    }

    /**
     * @param shareTitle 使用外部传递的标题
     */
    @Nullable
    public static WebpageShareInfo createShareInfo(@Nullable FeedsDetail feedsDetail, @Nullable String shareTitle, String actualUrl) {
        // A share needs either a feed detail or a non-blank URL. A detail whose shareEnable is
        // false blocks sharing even when a URL is given.
        if (feedsDetail == null && StringUtils5.isBlank(actualUrl)) return null;
        if (feedsDetail != null && !feedsDetail.shareEnable) return null;
        WebpageShareInfo shareInfo = new WebpageShareInfo();
        if (!StringUtils5.isBlank(actualUrl)) {
            shareInfo.url = actualUrl;
        } else {
            shareInfo.url = ShareUtils.getShareUrl(feedsDetail);
        }
        shareInfo.title = shareTitle;
        // Description and thumbnail always come from feedsDetail, even when actualUrl supplied the
        // URL; feedsDetail may be null on that path.
        shareInfo.description = ShareUtils.getShareDesc(feedsDetail);
        shareInfo.thumbUrl = ShareUtils.getShareThumbUrl(feedsDetail);
        return shareInfo;
    }


    @Nullable
    public static WebpageShareInfo createShareInfoFromProvider(@Nullable IWebPageInfoProvider provider) {
        if (provider == null) {
            return null;
        }

        String url = provider.getWebPageUrl();
        // Checked with isEmpty rather than isBlank, so a whitespace-only URL still produces share
        // info.
        if (StringUtils5.isEmpty(url)) {
            return null;
        }

        String title = null;
        // The page title is used only for whitelisted URLs; otherwise the title stays null.
        if (ShareTitleConfig2.getInstance().isInWhiteList(url)) {
            title = provider.getWebPageTitle();
        }

        // Only url and title are set; description and thumbUrl keep their defaults.
        WebpageShareInfo shareInfo = new WebpageShareInfo();
        shareInfo.url = url;
        shareInfo.title = title;
        return shareInfo;
    }

    /**
     * 根据json中的分享字段创建分享信息
     *
     * @param shareInfo json的分享字段信息
     */
    @Nullable
    public static WebpageShareInfo createShareInfoFromJson(@Nullable JSONObject shareInfo) {
        if (shareInfo == null) return null;
        String shareUrl = shareInfo.getString("share_url");
        // A missing or empty "share_url" gives null. The other three keys are optional and come
        // back as null when absent.
        if (StringUtils5.isEmpty(shareUrl)) return null;
        WebpageShareInfo webpageShareInfo = new WebpageShareInfo();
        webpageShareInfo.url = shareUrl;
        webpageShareInfo.title = shareInfo.getString("share_title");
        webpageShareInfo.description = shareInfo.getString("share_desc");
        webpageShareInfo.thumbUrl = shareInfo.getString("share_thumb_url");
        return webpageShareInfo;
    }

    /**
     * 展示更多点击的弹窗
     */
    private void onMoreDismiss(FragmentActivity activity, WebpageShareInfo shareInfo, FeedsDetail feedsDetail, PosterViewState posterShareParams) {
        // The panel reopened from here is built with no extra action plugins.
        dispatchShareMenu(posterShareParams, activity, shareInfo, null, DialogType.SHOW_MORE_DIALOG_TYPE, feedsDetail);
    }

    /**
     * 展示分享点击的弹窗
     */
    private void onShareDismiss(FragmentActivity activity, WebpageShareInfo shareInfo, FeedsDetail feedsDetail, PosterViewState posterShareParams) {
        dispatchShareMenu(posterShareParams, activity, shareInfo, null, DialogType.SHOW_SHARE_DIALOG_TYPE, feedsDetail);
    }

    public final Map<String, String> getStatArgs() {
        // Never returns null, so it can be passed straight to setShareStatInfo.
        return stat == null ? Collections.emptyMap() : stat.args();
    }

    public final void dispatchShareMenu(PosterViewState posterShareParams, @NonNull FragmentActivity activity, WebpageShareInfo shareInfo,
                                        List<BaseActionPlugin> extraActionPlugins, @DialogType int dialogType, @Nullable FeedsDetail feedsDetail) {
        // Nothing reopens without poster state. Otherwise the state is attached to the share info
        // when it is a PageShareInfoWrapper, even if no panel follows.
        if (posterShareParams == null) return;
        if (shareInfo instanceof PageShareInfoWrapper) {
            PageShareInfoWrapper shareInfoWrapper = (PageShareInfoWrapper) shareInfo;
            shareInfoWrapper.posterShareParams = posterShareParams;
        }
        // Only posterStatus 1 shows a panel. Any other status ends the dismissal there.
        if (posterShareParams.posterStatus == 1) {
            // 0 and 1 are the DialogType values; any other dialogType shows nothing.
            if (dialogType == 0) {
                showMoreMenu(activity, shareInfo, extraActionPlugins, feedsDetail);
            } else if (dialogType == 1) {
                showShareMenu(activity, shareInfo, feedsDetail);
            }
        }
    }

    public void setStat(@Nullable FeedsDetailStat stat) {
        this.stat = stat;
    }

    public void showMoreMenu(@NonNull FragmentActivity activity,
                             WebpageShareInfo shareInfo,
                             List<BaseActionPlugin> extraActionPlugins,
                             @Nullable FeedsDetail feedsDetail) {
        FeedsDetailTracker.trackTopShareClick(stat);
        // Unlike showShareMenu, this path has no null check on shareInfo before building the
        // panel.
        ShareMenuPanel menuDialog = new ShareMenuPanel(activity, activity, extraActionPlugins, shareInfo);
        menuDialog.setShareStatInfo("toolbar_top", getStatArgs());
        // Dismissal feeds the panel's poster state into dispatchShareMenu, so a status of 1 opens
        // another more-panel.
        menuDialog.setDismissCallBack(posterShareParams -> onMoreDismiss(activity, shareInfo, feedsDetail, posterShareParams));
        if (feedsDetail != null) {
            // The menu context is only set when there is a feed detail, using the
            // WebPageShareFunction scene.
            menuDialog.setShareMenuContext(ShareMenuContext.create(feedsDetail, ShareScene.WebPageShareFunction, 0));
        }
        // Failures are only logged; success just calls the adapter's default.
        menuDialog.setShareListener(new BaseShareListenerAdapter() {
            @Override
            public void onShareFailure(String method, Exception e) {
                super.onShareFailure(method, e);
                Logger4.d(ShareService.getTag(), "onShareFailure", e);
            }

            @Override
            public void onShareSuccess(String method) {
                super.onShareSuccess(method);
            }
        });
        // The "_more" suffix gives this panel a fragment tag distinct from the "_share" panel.
        menuDialog.show(activity.getSupportFragmentManager(), ShareMenuPanel.class.getName() + "_more");
    }

    public void showShareMenu(@NonNull FragmentActivity activity,
                              WebpageShareInfo shareInfo,
                              @Nullable FeedsDetail feedsDetail) {
        // A null shareInfo shows nothing and records no click.
        if (shareInfo == null) return;
        FeedsDetailTracker.trackShareClick(stat);
        // This panel is built without extra action plugins.
        ShareMenuPanel menuDialog = new ShareMenuPanel(activity, activity, shareInfo);
        menuDialog.setShareStatInfo("toolbar_bottom", getStatArgs());
        menuDialog.setDismissCallBack(posterShareParams -> onShareDismiss(activity, shareInfo, feedsDetail, posterShareParams));
        if (feedsDetail != null) {
            // Uses the WebPageShare scene, while the more panel uses WebPageShareFunction.
            menuDialog.setShareMenuContext(ShareMenuContext.create(feedsDetail, ShareScene.WebPageShare, 0));
        }
        menuDialog.setShareListener(new BaseShareListenerAdapter() {
            @Override
            public void onShareFailure(String method, Exception e) {
                super.onShareFailure(method, e);
                Logger4.d(ShareService.getTag(), "onShareFailure", e);
            }

            @Override
            public void onShareSuccess(String method) {
                super.onShareSuccess(method);
            }
        });
        menuDialog.show(activity.getSupportFragmentManager(), ShareMenuPanel.class.getName() + "_share");
    }
}
