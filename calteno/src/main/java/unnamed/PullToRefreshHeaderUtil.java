/*
 * Applies either the themed or the default look to a pull-to-refresh header. This covers the
 * Lottie animation name used while pulling and refreshing, the tip background and text colors,
 * and, for the full header view, its background color. Both apply-default helpers pass true for
 * every flag. applyViewTheme hands the progress view to applyHeaderTheme before it picks the
 * background.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.ui.biz.pullrefresh.header.HeaderProgressView;
import com.calteno.open.feeds.ui.biz.pullrefresh.header.PullToRefreshHeaderView;

public class PullToRefreshHeaderUtil {
    private static transient IpChange $ipChange;

    public static void applyDefaultTheme(HeaderProgressView view) {
        // When AndroidInstantRuntime supports this id, the call goes to $ipChange and the body
        // below is skipped. Each method here has the same guard.
        IpChange $ipChange = PullToRefreshHeaderUtil.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "49886")) {
            $ipChange.ipc$dispatch("49886", new Object[]{view});
            return;
        }
        applyHeaderTheme(view, true);
    }

    /**
     * supportChristmas true picks the theme resources and false picks the default ones. The tip
     * colors are set in both cases.
     */
    public static void applyHeaderTheme(HeaderProgressView view, boolean supportChristmas) {
        IpChange $ipChange = PullToRefreshHeaderUtil.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "49887")) {
            $ipChange.ipc$dispatch("49887", new Object[]{view, supportChristmas});
            return;
        }
        String lottie;
        if (supportChristmas) {
            // 使用可能支持皮肤的lottie动画文件
            lottie = ResHelper.getString(RefreshStringRes.theme_refresh_loading_lottie);
            view.setTipsBackgroundResId(RefreshColorRes.theme_refresh_toast_background_color);
            view.setTipsTextResId(RefreshColorRes.theme_refresh_toast_text_color);
        } else {
            // 强制保持默认
            lottie = ResHelper.getString(RefreshStringRes.default_refresh_loading_lottie);
            view.setTipsBackgroundResId(RefreshColorRes.default_refresh_toast_background_color);
            view.setTipsTextResId(RefreshColorRes.default_refresh_toast_text_color);
        }
        Logger.debug("CPullToRefreshHeaderUtil", "initHeaderView-lottie:" + lottie);
        // When the resolved animation name is empty, the view keeps whatever pull-down and
        // refreshing animations it already had.
        if (!StringUtils.isEmpty(lottie)) {
            view.setRefreshingLottieName(lottie);
            view.setPullDownLottieName(lottie);
        }
    }

    public static void applyDefaultViewTheme(PullToRefreshHeaderView view) {
        IpChange $ipChange = PullToRefreshHeaderUtil.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "49888")) {
            $ipChange.ipc$dispatch("49888", new Object[]{view});
            return;
        }
        applyViewTheme(view, true, true);
    }

    public static void applyViewTheme(PullToRefreshHeaderView view, boolean supportChristmas, boolean supportBackgroundColor) {
        IpChange $ipChange = PullToRefreshHeaderUtil.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "49889")) {
            $ipChange.ipc$dispatch("49889", new Object[]{view, supportChristmas, supportBackgroundColor});
            return;
        }
        applyHeaderTheme(view.getHeaderProgressView(), supportChristmas);
        // The themed background needs both flags. Otherwise the background is set to color 0,
        // which is fully transparent.
        if (supportChristmas && supportBackgroundColor) {
            view.setBackgroundColorResource(ThemeColorRes.theme_refresh_background_color);
        } else {
            view.setBackgroundColor(0);
        }
    }
}
