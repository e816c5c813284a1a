/*
 * Lays out a horizontal channel bar. A ChannelScrollableTabBar with weight 1 holds the channel
 * tabs, and an optional editor icon sits after it. Tab selection, pager drag and slide callbacks,
 * data refresh and status save and restore are passed straight to the tab bar. Events from the tab
 * bar and the editor icon's clicks go to the IObserver supplied at construction. initChannelTabBar
 * or setChannelItems must run before any method that uses mChannelTabBar without a null check.
 * Theme refreshes that arrive while the view is detached are held in a flag and replayed on
 * attach.
 */
package com.calteno.open.feeds.ui.biz.title;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.ui.framework.tab.ITabViewScrollListener;
import com.calteno.open.foundation.utils.event.IObserver;

import java.util.List;

import unnamed.ColorRes2;
import unnamed.DimenIds;
import unnamed.DisplayUtils3;
import unnamed.DrawableResources3;
import unnamed.EventKeys;
import unnamed.FeedsUiEntryImpl;
import unnamed.Logger4;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;
import unnamed.SafeClickListener;
import unnamed.ViewIds7;

@SuppressLint("ViewConstructor")
public class ChannelTitleView extends LinearLayout implements IObserver {
    private static final String TAG = ChannelTitleView.class.getSimpleName();

    public IObserver mObserver;
    public IChannelTitleViewFactory mTitleViewFactory;

    public ChannelScrollableTabBar mChannelTabBar;
    public View mEditorChannelIcon;
    private boolean mThemeChangedAfterDetachedFromWindow;

    private int mScreenWidth;

    public ChannelTitleView(@NonNull Context context, IObserver observer) {
        // Uses the factory held by the FeedsUiEntryImpl instance.
        this(context, observer, FeedsUiEntryImpl.obtainInstance().getChannelTitleViewFactory());
    }

    public ChannelTitleView(@NonNull Context context, IObserver observer, @NonNull IChannelTitleViewFactory factory) {
        super(context);
        mTitleViewFactory = factory;
        mObserver = observer;
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);

        this.setBackgroundColor(ResHelper.getColor(ColorRes2.default_channel_background_color));
        // Cached so onConfigurationChanged can tell whether the width really changed.
        mScreenWidth = DisplayUtils3.getResourcesWidth();
    }

    /**
     * Returns null until the tab bar has been created.
     */
    public List<ChannelItem> getShowList() {
        if (mChannelTabBar != null) {
            return mChannelTabBar.getShowList();
        }

        return null;
    }

    public void initChannelTabBar(@NonNull Context context,
                                     List<ChannelItem> data,
                                     int defaultCurrentTab) {
        Logger4.debug(TAG,"initChannelTabBar channelItem = " + data + " defaultCurrentTab = " + defaultCurrentTab);
        // Builds the bar through the overridable onCreateScrollableTabBar hook, using the factory
        // currently set.
        mChannelTabBar = onCreateScrollableTabBar(context, data, mTitleViewFactory);
        mChannelTabBar.setSelectedTabIndex(defaultCurrentTab);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // With weight 1 the bar takes the leftover width, so an editor icon added later by
        // initAddContainer stays to its right.
        params.weight = 1;
        this.addView(mChannelTabBar, params);
    }

    public void setCurrentTab(int currentItem) {
        mChannelTabBar.setSelectedTabIndex(currentItem);
    }

    public int getCurrentTab() {
        return mChannelTabBar.getSelectedTabIndex();
    }

    public void setTabViewPager(ITabViewScrollListener tabViewScrollListener) {
        if(mChannelTabBar != null){
            mChannelTabBar.setTabViewScrollListener(tabViewScrollListener);
        }
    }

    public void switchTab(int position, boolean immediate) {
        mChannelTabBar.switchToTab(position, immediate);
    }

    public boolean enableThemeChange() {
        return true;
    }

    /**
     * Counts the tab bar's child views.
     */
    public int getItemCount() {
        return mChannelTabBar.getChildCount();
    }

    /**
     * Creates the bar and applies the theme straight away; if the view is detached, the theme is
     * applied on attach instead.
     */
    public void setChannelItems(List<ChannelItem> data,
                                int defaultCurrentTab) {
        initChannelTabBar(getContext(), data, defaultCurrentTab);
        onThemeChanged();
    }

    /**
     * A null factory is ignored and the current one kept. The factory only reaches tab bars
     * created after this call.
     */
    public void setTitleViewFactory(@NonNull IChannelTitleViewFactory factory) {
        if (factory != null) {
            mTitleViewFactory = factory;
        }
    }

    /**
     * Snapshot of the scroll offset and selected tab, as filled in by getStatus and replayed by
     * setStatus.
     */
    public static class ChannelTitleStatus {
        public int listOffsetX;
        public int selectedTabIndex;
    }

    public ChannelTitleStatus getStatus() {
        ChannelTitleStatus channelTitleStatus = new ChannelTitleStatus();
        channelTitleStatus.listOffsetX = mChannelTabBar.getListOffsetX();
        channelTitleStatus.selectedTabIndex = mChannelTabBar.getSelectedTabIndex();
        return channelTitleStatus;
    }

    /**
     * A null status is ignored.
     */
    public void setStatus (ChannelTitleStatus channelTitleStatus) {
        if (channelTitleStatus != null) {
            mChannelTabBar.tryToOffset(channelTitleStatus.listOffsetX, channelTitleStatus.selectedTabIndex);
        }
    }

    /**
     * Subclasses can return their own bar. This view, which implements IObserver, is passed to it.
     */
    public ChannelScrollableTabBar onCreateScrollableTabBar(@NonNull Context context,
                                                               List<ChannelItem> data,
                                                               @NonNull IChannelTitleViewFactory factory) {
        return new ChannelScrollableTabBar(context, data, this, factory);
    }

    public void initAddContainer() {
        mEditorChannelIcon = new EditorChannelIcon(getContext());
        mEditorChannelIcon.setId(ViewIds7.channel_title_edit_btn_id);
        mEditorChannelIcon.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {

                // The bundle carries the caller's context under KEY_CONTEXT.
                RecyclableBundle bundle = RecyclableBundle.obtain().put(
                        EventKeys.KEY_CONTEXT, ChannelTitleView.this.getContext());

                // Event 201 is handled synchronously by the observer. The bundle is recycled as
                // soon as handleEvent returns, so the handler must not keep it.
                ChannelTitleView.this.mObserver.handleEvent(
                        201, bundle, null);
                bundle.recycle();
            }
        });
        
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ResHelper.getDimenAsInt(DimenIds.channel_editor_icon_layout_w),
                ResHelper.getDimenAsInt(DimenIds.channel_editor_icon_layout_h));
        // The icon is vertically centred next to the tab bar.
        params.gravity = Gravity.CENTER_VERTICAL;
        this.addView(mEditorChannelIcon, params);
    }

    @Override
    public boolean handleEvent(int eventId, RecyclableBundle parameter, RecyclableBundle result) {
        // Forwards unchanged and returns the observer's answer.
        return mObserver.handleEvent(eventId, parameter, result);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag is cleared first, so the deferred refresh runs once.
        if (mThemeChangedAfterDetachedFromWindow) {
            mThemeChangedAfterDetachedFromWindow = false;
            onThemeChanged();
        }
    }

    public void onThemeChanged() {
        // Public hook that subclasses can override to block theme refreshes.
        if (!enableThemeChange()) {
            return;
        }

        if(ViewCompat.isAttachedToWindow(this)) {            
            mChannelTabBar.onThemeChanged();
            
            if (mEditorChannelIcon != null) {
                // The cast holds because initAddContainer only ever assigns an EditorChannelIcon.
                EditorChannelIcon editorChannelIcon = (EditorChannelIcon) mEditorChannelIcon;
                editorChannelIcon.configTheme();
            }
            // Redraws this container so its own drawing follows the new theme.
            invalidate();
        } else {
            mThemeChangedAfterDetachedFromWindow = true;
        }
    }

    public ChannelScrollableTabBar getTabBar() {
        return mChannelTabBar;
    }

    public void onPageBeginDragged(int pageWidth) {
        mChannelTabBar.onPageBeginDragged(pageWidth);
    }

    public void onPageSliding(int pageWidth, int slideX) {
        mChannelTabBar.onPageSliding(pageWidth, slideX);
    }

    public void onTabChangeStart(int oldIndex, int index) {
        mChannelTabBar.onTabChangeStart(oldIndex, index);
    }

    public void onTabChangeStop(int oldIndex, int index) {
        mChannelTabBar.onTabChangeStop(oldIndex, index);
    }

    public void refreshData(List<ChannelItem> newContainerData, int firstVisiableIndex) {
        mChannelTabBar.refreshData(newContainerData, firstVisiableIndex);
    }

    public void setTailGradientEnable(boolean enable){
        // The tail width is read from a dimension on every call, whether enabling or disabling.
        mChannelTabBar.setTailGradientEnable(enable);
        mChannelTabBar.setTailGradientWidth(ResHelper.getDimenAsInt(DimenIds.infoflow_channel_title_bar_tail_gradient_width));
    }

    public void setChannelEditEnable(boolean enable){
        // Requires initAddContainer to have run first.
        mEditorChannelIcon.setVisibility(enable ? VISIBLE : GONE);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Seeds the page width from the first measured width only while it is still 0. Later
        // changes come from onConfigurationChanged.
        if (mChannelTabBar.getPageWidth() == 0) {
            mChannelTabBar.setPageWidth(getMeasuredWidth());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int width = DisplayUtils3.getResourcesWidth();
        // Only an actual change, for example after rotation, resets the tab bar's page width.
        if (mScreenWidth != width) {
            mScreenWidth = width;
            mChannelTabBar.setPageWidth(width);
        }
    }

    /**
     * Square icon inset by a left margin, with a borderless ripple background where the platform
     * supports it.
     */
    public class EditorChannelIcon extends FrameLayout {
        public ImageView mAddChannelView;

        public EditorChannelIcon(Context context) {
            super(context);
            final int iconFlySize = ResHelper.getDimenAsInt(DimenIds.channel_editor_icon_size);
            mAddChannelView = new ImageView(getContext());
            // Tints the image before it is added.
            configTheme();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(iconFlySize, iconFlySize);
            params.gravity = Gravity.CENTER_VERTICAL;
            params.leftMargin = ResHelper.getDimenAsInt(DimenIds.channel_editor_icon_margin);
            this.addView(mAddChannelView, params);

            TypedValue typedValue = new TypedValue();
            // Below API 21 the attribute is not resolved, so resourceId stays 0 and
            // setBackgroundResource(0) leaves no background.
            if (Build.VERSION.SDK_INT >= 21) {
                getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typedValue, true);
            }
            setBackgroundResource(typedValue.resourceId);
        }

        /**
         * Re-tints from the resource each time, so a theme change picks up the new unfocused
         * colour.
         */
        public void configTheme() {
            mAddChannelView.setImageDrawable(ResHelper.getColoredDrawable(
                    DrawableResources3.icon_c_menu,
                    ColorRes2.theme_channel_name_unfocus_color));
        }
    }

    private transient static  IpChange $ipChange;

}
