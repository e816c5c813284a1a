/*
 * Base pager page that holds the channel, tab index and observer shared by concrete tabs.
 * initByChannelItem binds the channel once. Later channel changes either copy the name and
 * reco_channel fields or swap the object when the id differs. Every constructor path sets the
 * theme background colour, and onThemeChanged sets it again. Most lifecycle and command callbacks
 * are empty or return false, so subclasses override only what they use.
 */
package com.calteno.open.feedsimpl.pageritem;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.service.article.ChannelRefreshType;
import com.calteno.open.feeds.ui.base.pager.IPagerItemView;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import unnamed.ColorRes2;
import unnamed.Logger4;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;

/**
 * IPagerItemView的基础实现，其余功能请在子类进行重写
 */
public abstract class SimplePagerItemView extends FrameLayout implements IPagerItemView {
    private static final String TAG = SimplePagerItemView.class.getSimpleName();

    /**
     * 分类对象
     */
    public ChannelItem mChannelItem;

    /**
     * 在分页中的序列位置
     */
    public int mTabIndex;

    /**
     * 事件观察者
     */
    public IObserver mObserver;

    /**
     * Goes through the two-argument and then the three-argument constructor with defStyleAttr 0,
     * which sets the background.
     */
    public SimplePagerItemView(Context context) {
        this(context, null);
    }

    @Override
    public long getChannelId() {
        // Returns 0 until initByChannelItem has bound a channel.
        if (mChannelItem != null) {
            return mChannelItem.id;
        }
        return 0;
    }

    /**
     * 需要获取当前展示的页面时，子类重写即可
     *
     * @return 当前聚焦页面的分类id
     */
    @Override
    public long getCurrentChannelId() {
        return getChannelId();
    }

    @Override
    public int getTabIndex() {
        return mTabIndex;
    }

    @Override
    public void initByChannelItem(@NonNull ChannelItem item) {
        // Binding is one-time: a second call reports through AssertUtil and returns, keeping the
        // first item.
        if (mChannelItem != null) {
            AssertUtil.failWith("DO NOT CALL initByChannelItem twice.");
            return;
        }

        mChannelItem = item;
        Logger4.i(TAG, "init by " + item);
    }

    /**
     * 分类属性发生了改变的回调处理
     *
     * @param item 更新后的ChannelItem
     */
    @Override
    public void onChannelAttributesChanged(@NonNull ChannelItem item) {
        // Needs initByChannelItem to have run first, because mChannelItem is read without a null
        // check. Only name and reco_channel are copied; the bound object itself stays the same.
        if (item == null) return;
        mChannelItem.reco_channel = item.reco_channel;
        mChannelItem.name = item.name;
    }

    @Override
    public void onClickBottomToScrollTop() {
        scrollToTop();
    }

    @Override
    public void onTabIndexUpdated(int old, int now) {
        mTabIndex = now;
    }

    @Override
    public void onThemeChanged() {
        // Reads the colour again so that the current theme's value replaces the one set at
        // construction.
        this.setBackgroundColor(ResHelper.getColor(ColorRes2.common_bg_base_color));
    }

    /**
     * This four-argument FrameLayout constructor exists only from API 21, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SimplePagerItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.setBackgroundColor(ResHelper.getColor(ColorRes2.common_bg_base_color));
    }

    @Override
    public void setChannelItemAndUpdateView(@NonNull ChannelItem item) {
        // Does nothing before initByChannelItem, so this method cannot stand in for the first
        // binding.
        if (item != null && mChannelItem != null) {
            Logger4.i(TAG, "prev channel:" + mChannelItem.id + ", reset to channel:" + item.id + ", url:" + item.jump_url);
            // For example, with id 5 bound and a new item with id 5, the old object is kept and
            // the new item's other fields are dropped. A new item with id 7 replaces it outright.
            if (item.id != mChannelItem.id) {
                mChannelItem = item;
            }
        }
    }

    public void setObserver(final IObserver observer) {
        mObserver = observer;
    }

    @Override
    public void setTabIndex(final int tabIndex) {
        mTabIndex = tabIndex;
    }

    /**
     * Passes defStyleAttr 0, so no default style attribute is applied.
     */
    public SimplePagerItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimplePagerItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setBackgroundColor(ResHelper.getColor(ColorRes2.common_bg_base_color));
    }

    /**
     * Empty by default; subclasses that load content override it.
     */
    @Override
    public void autoPull(ChannelRefreshType refreshType, int position) {   }

    @Override
    public void delayToManualPull() {   }

    @Override
    public void destroyTabView() { }

    @Override
    public boolean determineTouchEventPriority(MotionEvent event) {
        // False means this page does not claim priority for the touch event.
        return false;
    }

    @Override
    public void netErrorRetry() {

    }

    @Override
    public void onClickBottomToRefresh() {

    }

    @Override
    public void onExitTab(boolean isSelected) {

    }

    @Override
    public void onFeedsContentNotExpired() {

    }

    @Override
    public void onRefreshList() {

    }

    @Override
    public void onTabPause() {

    }

    @Override
    public void onTabResume() {

    }

    @Override
    public boolean processCommand(int what, RecyclableBundle into, RecyclableBundle from) {
        // False tells the caller the command was not handled here.
        return false;
    }

    @Override
    public void scrollToTop() {

    }

    @Override
    public void setBundleExtra(Bundle bundleExtra) {

    }

    @Override
    public void switchToEmpty() {

    }

    @Override
    public void switchToErrorIfEmpty() {

    }

    @Override
    public void switchToNormalIfEmpty() {

    }
}
