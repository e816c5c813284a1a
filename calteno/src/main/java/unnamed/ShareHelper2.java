/*
 * Turns a feed detail or a JSON object into WebpageShareInfo, then shows share panels for it. Both
 * panels take their stat arguments from the optional stat field. setStat must be called before
 * showing a panel for tracking and stat args to carry data. Share failures are logged, and
 * successes only reach the adapter's default handling.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.calteno.open.authshareframework.share.data.WebpageShareInfo;
import com.calteno.open.authshareframework.share.plugin.BaseShareListenerAdapter;
import com.calteno.open.cauthshareimpl.BaseActionPlugin;
import com.calteno.open.cauthshareimpl.ShareMenuPanel;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.feeds.detail.stat.FeedsDetailStat;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 资讯分享 帮助类
 */
public class ShareHelper2 {

    public static final String TAG = "cj" + 3;

    public static String getTag() {
        return TAG;
    }

    @Nullable
    public FeedsDetailStat stat;

    @Nullable
    public static WebpageShareInfo createShareInfo(@Nullable FeedsDetail detail, String url) {
        // The title is derived from the detail here, then the detail and explicit url go through
        // buildShareInfo's rules.
        String title = ShareUtils.getShareTitle(detail);
        return buildShareInfo(detail, title, url);
    }

    @Nullable
    public static WebpageShareInfo buildShareInfo(
            @Nullable FeedsDetail detail, @Nullable String title, String url) {
        // A blank url gives no share info only without a detail. With one it is replaced by the
        // detail's share URL.
        if (detail == null && StringUtils5.isBlank(url)) {
            return null;
        }

        // A detail with sharing disabled yields null even when a url was supplied.
        if (detail != null && !detail.shareEnable) {
            return null;
        }

        WebpageShareInfo result = new WebpageShareInfo();
        // Reached with a blank url only when a detail is present, since the first check returned
        // otherwise.
        if (StringUtils5.isBlank(url)) {
            url = ShareUtils.getShareUrl(detail);
        }

        result.url = url;
        result.title = title;
        result.description = ShareUtils.getShareDesc(detail);
        result.thumbUrl = ShareUtils.getShareThumbUrl(detail);

        return result;
    }

    @Nullable
    public static WebpageShareInfo fromJson(@Nullable JSONObject shareInfo) {
        if (shareInfo == null) {
            return null;
        }

        // A missing or empty share_url yields null; the other three fields are copied as-is and
        // may be null.
        String url = shareInfo.getString("share_url");
        if (StringUtils5.isEmpty(url)) {
            return null;
        }

        WebpageShareInfo result = new WebpageShareInfo();
        result.url = url;
        result.title = shareInfo.getString("share_title");
        result.description = shareInfo.getString("share_desc");
        result.thumbUrl = shareInfo.getString("share_thumb_url");

        return result;
    }

    /**
     * Without stat an immutable empty map is returned, so callers must not add to it.
     */
    public final Map<String, String> getStatArgs() {
        return stat == null ? Collections.emptyMap() : stat.args();
    }

    public void setStat(@Nullable FeedsDetailStat stat) {
        this.stat = stat;
    }

    /**
     * 更多分享
     */
    public void showMoreShareMenu(@NonNull AppCompatActivity activity,
                                  WebpageShareInfo shareInfo, List<BaseActionPlugin> plugins) {
        // Tracks the click before the panel is built; this panel gets the caller's action plugins,
        // unlike showShareMenu.
        FeedsDetailTracker.trackTopShareClick(stat);

        ShareMenuPanel panel = new ShareMenuPanel(activity, activity, plugins, shareInfo);
        panel.setShareStatInfo("toolbar_top", getStatArgs());
        // Failures are logged under this class's tag; successes only run the adapter's default
        // handling.
        panel.setShareListener(new BaseShareListenerAdapter() {
            @Override
            public void onShareFailure(String platform, Exception e) {
                super.onShareFailure(platform, e);
                Logger4.error(ShareHelper2.getTag(), "onShareFailure", e);
            }

            @Override
            public void onShareSuccess(String platform) {
                super.onShareSuccess(platform);

            }
        });

        // The "_more" suffix keeps this fragment's tag distinct from the "_share" panel shown by
        // showShareMenu.
        panel.show(activity.getSupportFragmentManager(), ShareMenuPanel.class.getName() + "_more");

    }

    /**
     * 分享
     */
    public void showShareMenu(@NonNull AppCompatActivity activity, WebpageShareInfo shareInfo) {
        // A null share info returns before tracking, so no share click is recorded;
        // showMoreShareMenu has no such check.
        if (shareInfo == null) {
            return;
        }

        FeedsDetailTracker.trackShareClick(stat);

        ShareMenuPanel panel = new ShareMenuPanel(activity, activity, shareInfo);
        panel.setShareStatInfo("toolbar_bottom", getStatArgs());
        panel.setShareListener(new BaseShareListenerAdapter() {
            @Override
            public void onShareFailure(String platform, Exception e) {
                super.onShareFailure(platform, e);
                Logger4.error(ShareHelper2.getTag(), "onShareFailure", e);
            }

            @Override
            public void onShareSuccess(String platform) {
                super.onShareSuccess(platform);

            }
        });

        panel.show(activity.getSupportFragmentManager(), ShareMenuPanel.class.getName() + "_share");
    }

}
