/*
 * Title bar for the watch-TV channel. It lays out a scrollable channel tab bar followed by a close
 * button. The constructor lets the base class build itself, then appends the close icon.
 * initChannelTabBar always inserts the tab bar at index 0 with weight 1, so the bar sits left of
 * the button and takes the leftover width. Theme changes re-tint the icon, and clicks go to the
 * overridable onCloseClick.
 */
package com.calteno.open.feedsimpl.channel.watchtv;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.ui.biz.title.ChannelScrollableTabBar;
import com.calteno.open.feeds.ui.biz.title.IChannelTitleViewFactory;
import com.calteno.open.feedsimpl.channel.widget.title.CChannelTitleView;
import com.calteno.open.foundation.utils.event.IObserver;

import java.util.List;

import unnamed.ColorResources;
import unnamed.DimenResIds;
import unnamed.DrawableResourceIds;
import unnamed.ResourceUtils;

/**
 * 看播频道标题View
 */
public class WatchTvChannelTitleView extends CChannelTitleView {
    /**
     * This is only assigned in initCloseView, which runs after the super constructor has returned.
     */
    private ImageView mIvClose;

    public WatchTvChannelTitleView(Context context, IObserver observer,
                                   @NonNull IChannelTitleViewFactory factory) {
        super(context, observer, factory);
        initCloseView(context);
    }

    /**
     * 对关闭按钮应用主题
     */
    private void applyTheme() {
        // A theme callback that arrives before initCloseView has run would find the field still
        // null, so the tint is skipped in that case.
        if (mIvClose != null) {
            mIvClose.setImageTintList(ColorStateList.valueOf(ResourceUtils.getColor(ColorResources.theme_search_icon_tintcolor)));
        }
    }

    /**
     * 关闭按钮
     */
    private void initCloseView(Context context) {
        mIvClose = new ImageView(context);
        mIvClose.setImageResource(DrawableResourceIds.icon_c_cancel);
        // There is 5dp of padding on every side of a 32dp square, which leaves 22dp for the icon
        // itself.
        int p = ResourceUtils.dpToPxInt(5.0f);
        mIvClose.setPadding(p, p, p, p);
        int size = ResourceUtils.dpToPxInt(32.0f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.gravity = Gravity.CENTER_VERTICAL;
        // The 8dp left and 11dp right margins add to the 32dp width, so the button uses 51dp of
        // the row in total.
        params.leftMargin = ResourceUtils.dpToPxInt(8.0f);
        params.rightMargin = ResourceUtils.dpToPxInt(11.0f);
        mIvClose.setOnClickListener(v -> onCloseClick());
        addView(mIvClose, params);
        // The tint is applied once here so the first drawn icon already matches the current theme,
        // without waiting for a theme change.
        applyTheme();
    }

    /**
     * 初始化频道选择tab
     */
    @Override
    public void initChannelTabBar(@NonNull Context context, List<ChannelItem> options,
                                  int selectPosition) {
        // The tab bar is built through the overridable factory method, so a subclass can supply
        // its own tab bar type.
        mChannelTabBar = onCreateScrollableTabBar(context, options, mTitleViewFactory);
        mChannelTabBar.setSelectedTabIndex(selectPosition);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                ResourceUtils.getDimenAsInt(DimenResIds.infoflow_watchtvchannel_bar_height)
        );
        // With weight 1 and a WRAP_CONTENT width, the tab bar is stretched over whatever width the
        // fixed-size close button leaves free.
        params.weight = 1.0f;
        mChannelTabBar.setNeedDrawCursor(false);
        // Index 0 puts the tab bar before the close button that the constructor already appended.
        addView(mChannelTabBar, 0, params);
    }

    @Override
    public ChannelScrollableTabBar onCreateScrollableTabBar(
            @NonNull Context context, List<ChannelItem> options, @NonNull IChannelTitleViewFactory factory) {
        return new WatchTvChannelScrollableTabBar(context, options, this, factory);
    }

    /**
     * 适配主题
     */
    @Override
    public void onThemeChanged() {
        // The base class handles its theme first, then the close icon gets the current tint
        // colour.
        super.onThemeChanged();
        applyTheme();
    }

    /**
     * 关闭按钮点击事件
     */
    public void onCloseClick() {

    }
}
