/*
 * Hosts a cyclic pager of BaseCarouseItemWidget pages plus an optional indicator, an optional
 * label mark and a title view, all registered as scroll listeners on the inner Carousel so they
 * follow the same scroll. The pager reports page changes to onTabChanged, which folds the pager
 * index into the tab range and pushes it to the indicator, label, title and every tab. A lazily
 * built Timer with the CAROUSEL id advances to the next tab while more than one tab exists and the
 * view overlaps the screen. Touch, window visibility and stop() start or cancel that timer, gated
 * by mEnableCarousel and mStopTimer. Callers set tabs with setTabs and then call
 * notifyDataSetChanged to rebuild the pager's children. Most methods first ask
 * AndroidInstantRuntime for a patched body under their key and run that instead when present.
 */
package com.calteno.open.feedsimpl.channel.widget.base;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.ui.framework.pager.IScrollableTabItem;
import com.calteno.open.feeds.ui.framework.pager.TabPager;
import com.calteno.open.feeds.ui.framework.pager.TabPagerListener;
import com.calteno.open.feedsimpl.channel.ui.card.carousel.BaseCarouseItemWidget;
import com.calteno.open.foundation.utils.system.Timer;
import com.calteno.open.theme.inflate.IThemeObserver;

import java.util.Collections;
import java.util.List;

import unnamed.ArticleItem2;
import unnamed.CollectionUtils;
import unnamed.Logger;
import unnamed.SystemInfoHolder;
import unnamed.TimerIds;

/**
 * @ClassName CarouselView
 * @Description 创建用于轮播的ViewGroup。该View的子View为BaseCarouseItemWidget类型。
 */
public abstract class CarouselView extends RelativeLayout implements TabPagerListener, IScrollableTabItem, IThemeObserver {

    // 热修复补丁分发入口
    private static transient IpChange $ipChange;

    /**
     * 轮播的tab列表
     */
    public List<? extends BaseCarouseItemWidget> mTabs;

    /**
     * 当前 tab 的索引
     */
    public int mIndex;
    /**
     * Interval handed to the timer through its config's getTime(), which reads this field on each
     * call rather than capturing it; it stays 0 until setCycleTime runs.
     */
    public int mCycleTime;
    /**
     * Fixed at construction; when false, doRepeatWithDelayIfNeed and onWindowVisibilityChanged
     * never start the timer, and a touch release cancels all of the timer's tasks.
     */
    private boolean mEnableCarousel;
    /**
     * Set only by stop() and never cleared here, so once stopped, touch, visibility and
     * doRepeatWithDelayIfNeed do not restart the timer.
     */
    private boolean mStopTimer;

    /**
     * Built by getTimer(), which init() calls during construction, so it is non-null afterwards
     * unless setTimer(null) is used; several methods read the field directly and then skip the
     * timer when it is null.
     */
    private Timer mTimer;

    /**
     * The indicator's view, hidden or shown by notifyDataSetChanged depending on tab count and
     * invalidated on theme changes.
     */
    private View mIndicateView;

    //从窗口分离期间主题是否发生了改变
    private boolean mThemeChangedAfterDetachedFromWindow;
    /**
     * Comes from the subclass's getIndicator; null means no indicator, and each use checks for it.
     */
    @Nullable
    private IIndicator mIndicate;
    /**
     * Stays null unless a subclass overrides getLabelMark.
     */
    @Nullable
    public ILabelMark mILabelMark;
    /**
     * Always created in init(), so it is non-null after construction.
     */
    public BannerTitleText mTitleView;

    /**
     * 当前CarouselView在屏幕上展示时的显示区域
     */
    private Rect mVisibleRect = new Rect();

    /**
     * init() runs inside this constructor and calls the overridable getIndicator and getLabelMark,
     * so a subclass's own field initializers have not run yet when those are called.
     */
    public CarouselView(Context context, boolean enableCarousel) {
        super(context);
        mEnableCarousel = enableCarousel;
        init();
    }

    /**
     * 描述：初始化轮播视图、指示器、标签和标题。
     *
     */
    private void init() {
        IpChange change = $ipChange;
        // When a patched body is registered under this key, the call is forwarded with this as the
        // first argument and the original body is skipped; the same guard opens the other methods.
        if (AndroidInstantRuntime.support(change, "49384")) {
            change.ipc$dispatch("49384", new Object[]{this});
            return;
        }
        // Carousel内容视图
        mCarouselTabView = new Carousel(getContext());
        mCarouselTabView.setEdgeEffect(null, null);
        // Routes the pager's TabPagerListener callbacks, above all onTabChanged, back to this
        // view.
        mCarouselTabView.setListener(this);

        mIndicate = getIndicator(getContext());
        if (mIndicate != null) {
            mIndicateView = mIndicate.getView();
        }

        mILabelMark = getLabelMark(getContext());

        mTitleView = new BannerTitleText(getContext());
        // Forwards the title's alpha changes to onTitleAlphaChange, which is empty here and left
        // for subclasses.
        mTitleView.setAlphaChangeListener(new BannerTitleText.AlphaChangeListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onAlphaChanged(float alpha) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "49357")) {
                    change.ipc$dispatch("49357", new Object[]{this, alpha});
                    return;
                }
                onTitleAlphaChange(alpha);
            }
        });
        // Indicator, label mark and title are registered here once; tab widgets are registered
        // later by setTabs.
        if (mIndicate != null) {
            mCarouselTabView.addTabScrollChangeListener(mIndicate);
        }

        if (mILabelMark != null) {
            mCarouselTabView.addTabScrollChangeListener(mILabelMark);
        }

        mCarouselTabView.addTabScrollChangeListener(mTitleView);
        // Only stop() sets mStopTimer, so it is still false here and the timer is created and
        // started during construction, independent of mEnableCarousel.
        if (!mStopTimer) {
            getTimer().start(TimerIds.CAROUSEL);
        }
    }

    /**
     * Called from the constructor; returning null leaves the carousel without an indicator.
     */
    public abstract IIndicator getIndicator(Context context);

    @Nullable
    public ILabelMark getLabelMark(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49380")) {
            return (ILabelMark) change.ipc$dispatch("49380", new Object[]{this, context});
        }
        return null;
    }

    public void onTitleAlphaChange(float alpha) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49401")) {
            change.ipc$dispatch("49401", new Object[]{this, alpha});
        }
    }

    @Override public boolean determineTouchEventPriority(final MotionEvent event) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49377")) {
            return (Boolean) change.ipc$dispatch("49377", new Object[]{this, event});
        }
        return true;
    }

    /**
     * This and the next two drag and tab-change-start callbacks do nothing here beyond the patch
     * guard.
     */
    @Override public void onBeginDragged(final boolean isSetCurrentItem) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49391")) {
            change.ipc$dispatch("49391", new Object[]{this, isSetCurrentItem});
        }
    }

    @Override public void onEndDragged(final boolean isSetCurrentItem1, final TabPager.Direction choice) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49392")) {
            change.ipc$dispatch("49392", new Object[]{this, isSetCurrentItem1, choice});
        }
    }

    @Override public void onTabChangeStart(final int index, final int tabCount) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49393")) {
            change.ipc$dispatch("49393", new Object[]{this, index, tabCount});
        }
    }

    /**
     * 描述：用来设置当前 tab 的索引信息
     *
     * @param index tab的索引
     */
    public void setIndex(int index) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49405")) {
            change.ipc$dispatch("49405", new Object[]{this, index});
            return;
        }
        // Stored without a range check; onTabChanged passes an index already folded into the tab
        // range.
        mIndex = index;
    }

    @Override
    public int getTabIndex() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49381")) {
            return (Integer) change.ipc$dispatch("49381", new Object[]{this});
        }
        return mIndex;
    }

    /**
     * 描述：用来获取 tab 列表
     *
     * @return 返回 tab 列表，为空时返回空列表
     */
    public List<? extends BaseCarouseItemWidget> getTabs() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49382")) {
            return (List) change.ipc$dispatch("49382", new Object[]{this});
        }
        // Replaces null with the immutable empty list, so later reads of mTabs in this class find
        // a non-null list.
        if (null == mTabs) {
            mTabs = Collections.emptyList();
        }
        return mTabs;
    }

    public void setTabs(final List<? extends BaseCarouseItemWidget> tabs) {
        // Detaches the previous tabs' scroll listeners before attaching the new ones, so replaced
        // widgets stop following the pager; the pager's children are only rebuilt by
        // notifyDataSetChanged. A null list is stored as is and later read as empty through
        // getTabs.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49407")) {
            change.ipc$dispatch("49407", new Object[]{this, tabs});
            return;
        }
        if (!CollectionUtils.isCollectionEmpty(mTabs)) {
            //移除旧tab的滚动监听
            for (BaseCarouseItemWidget tab : mTabs) {
                mCarouselTabView.removeTabScrollChangeListener(tab);
            }
        }

        if (!CollectionUtils.isCollectionEmpty(tabs)) {
            for (BaseCarouseItemWidget tab : tabs) {
                mCarouselTabView.addTabScrollChangeListener(tab);
                // Each tab learns the total, e.g. a three-tab list gives each widget a count of 3.
                tab.setTabCount(tabs.size());
            }
        }
        mTabs = tabs;
    }

    /**
     * Created in init(); the pager whose children are the tab widgets.
     */
    public TabPager mCarouselTabView;

    /**
     * tab切换后的回调，tabIndex 对 tab 个数取模得到实际索引
     *
     * @param tabIndex 索引值
     * @param pageIndex 页索引
     */
    @Override
    public void onTabChanged(int tabIndex, int pageIndex) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49394")) {
            change.ipc$dispatch("49394", new Object[]{this, tabIndex, pageIndex});
            return;
        }
        // getTabs() also turns a null mTabs into an empty list, so the modulo below never divides
        // by zero.
        if (getTabs().isEmpty()) {
            return;
        }
        // Folds the cyclic pager's index into the tab range: with 3 tabs, tabIndex 7 gives 7 % 3 =
        // 1; Java's % keeps the sign, so a negative tabIndex would give a negative result.
        int newTabIndex = tabIndex % mTabs.size();

        Logger.log("CarouselView", "onTabChanged-newTabIndex:" + newTabIndex);

        // The same folded index goes to indicator, label, title, mIndex and every tab, so all of
        // them agree on the shown page.
        if (mIndicate != null) {
            mIndicate.setCurrentIndex(newTabIndex);
        }
        if (mILabelMark != null) {
            mILabelMark.setIndex(newTabIndex);
        }
        if (mTitleView != null) {
            mTitleView.setCurrentTab(newTabIndex);
        }
        setIndex(newTabIndex);
        if (!CollectionUtils.isCollectionEmpty(mTabs)) {
            for (BaseCarouseItemWidget tab : mTabs) {
                tab.updateCurrentShownTabIndex(newTabIndex);
            }
        }
    }

    @Override public void onTabSliding(final int currentIdx, final int nxtIdx) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49398")) {
            change.ipc$dispatch("49398", new Object[]{this, currentIdx, nxtIdx});
        }
    }

    @Override public boolean onTabSlideOut() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49397")) {
            return (Boolean) change.ipc$dispatch("49397", new Object[]{this});
        }
        return false;
    }

    @Override public void onTabIndexUpdated(final int oldSize, final int size) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49396")) {
            change.ipc$dispatch("49396", new Object[]{this, oldSize, size});
        }
    }

    /**
     * 懒加载轮播定时器
     */
    public Timer getTimer() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49383")) {
            return (Timer) change.ipc$dispatch("49383", new Object[]{this});
        }
        // Created once and reused; the anonymous config supplies the id, the task and the
        // interval.
        if (null == mTimer) {
            mTimer = new Timer(new Timer.IConfig() {
                private static transient IpChange $ipChange;

                @Override public int getId() {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "49360")) {
                        return (Integer) change.ipc$dispatch("49360", new Object[]{this});
                    }
                    // The same CAROUSEL id is used by every start and cancel call in this class.
                    return TimerIds.CAROUSEL;
                }

                @Override
                public Runnable getRunnable() {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "49361")) {
                        return (Runnable) change.ipc$dispatch("49361", new Object[]{this});
                    }
                    // Returns a new Runnable on each call.
                    return new Runnable() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void run() {
                            IpChange change = $ipChange;
                            if (AndroidInstantRuntime.support(change, "49359")) {
                                change.ipc$dispatch("49359", new Object[]{this});
                                return;
                            }
                            // A tick advances only when there are at least two tabs and the view
                            // overlaps the screen; with zero or one tab, or off screen, the tick
                            // does nothing.
                            if (null != mTabs && mTabs.size() > 1 && isShow()) {
                                snapToNextTab();
                            }
                        }
                    };
                }

                @Override
                public int getTime() {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "49362")) {
                        return (Integer) change.ipc$dispatch("49362", new Object[]{this});
                    }
                    return mCycleTime;
                }
            });
        }
        return mTimer;
    }

    /**
     * Replaces the timer that later start and cancel calls act on; passing null makes the next
     * getTimer() build a new one.
     */
    public void setTimer(Timer timer) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49408")) {
            change.ipc$dispatch("49408", new Object[]{this, timer});
            return;
        }
        mTimer = timer;
    }

    /**
     * 描述：添加定时器。
     *
     */
    public void doRepeatWithDelayIfNeed() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49379")) {
            change.ipc$dispatch("49379", new Object[]{this});
            return;
        }
        // Reads the field rather than calling getTimer(), so no timer is created here; it starts
        // only when the carousel is enabled and not stopped.
        Timer timer = mTimer;
        if (timer != null) {
            if (mEnableCarousel && !mStopTimer) {
                timer.start(TimerIds.CAROUSEL);
            }
        }
    }

    public boolean isBeingDragged() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49385")) {
            return (Boolean) change.ipc$dispatch("49385", new Object[]{this});
        }
        return mCarouselTabView.isBeingDragged();
    }

    /**
     * Notify that the set of data has changed.
     * Rebuilds the child views of the {@link Carousel} from the current tabs
     * and updates the indicator.
     */
    public void notifyDataSetChanged() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49388")) {
            change.ipc$dispatch("49388", new Object[]{this});
            return;
        }
        //先清除需要替换的View
        mCarouselTabView.clearPagerItemViews();
        mCarouselTabView.removeAllViews();

        for (BaseCarouseItemWidget tab : getTabs()) {
            mCarouselTabView.addView(tab);
        }

        // 数据为空
        if (CollectionUtils.isCollectionEmpty(getTabs())) {
            return;
        }

        if (mIndicate != null) {
            // A DotsIndicator drops its cached views before the new count is set.
            if (mIndicate instanceof DotsIndicator) {
                ((DotsIndicator)mIndicate).clearCacheViews();
            }
            mIndicate.setCount(getTabs().size());
        }

        // One tab disables drag switching and hides the indicator, e.g. a single banner shows no
        // dots; two or more enable both.
        if (getTabs().size() <= 1) {
            mCarouselTabView.setDragSwitchEnable(false);
            if (mIndicateView != null) {
                mIndicateView.setVisibility(GONE);
            }
        } else {
            mCarouselTabView.setDragSwitchEnable(true);
            if (mIndicateView != null) {
                mIndicateView.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49390")) {
            change.ipc$dispatch("49390", new Object[]{this});
            return;
        }
        super.onAttachedToWindow();
        // A theme change that arrived while detached is replayed once here; the flag is cleared
        // first so onThemeChanged, now attached, invalidates instead of deferring again.
        if (mThemeChangedAfterDetachedFromWindow) {
            mThemeChangedAfterDetachedFromWindow = false;
            onThemeChanged();
        }
    }

    /**
     * 窗口可见时启动轮播定时器，否则取消定时器
     *
     * @param visibility 窗口可见性
     */
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49402")) {
            change.ipc$dispatch("49402", new Object[]{this, visibility});
            return;
        }
        super.onWindowVisibilityChanged(visibility);
        // Starts only when visible, a timer exists, the carousel is enabled and not stopped; every
        // other case, including VISIBLE with the carousel disabled or stopped, falls through to
        // the cancel.
        if (visibility == VISIBLE) {
            if (mTimer != null) {
                if (mEnableCarousel && !mStopTimer) {
                    mTimer.start(TimerIds.CAROUSEL);
                    return;
                }
            }
        }
        if (mTimer != null) {
            mTimer.cancel(TimerIds.CAROUSEL);
        }
    }

    /**
     * 设置下次的图片切换超时时长
     */
    public void setCycleTime(int time) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49404")) {
            change.ipc$dispatch("49404", new Object[]{this, time});
            return;
        }
        mCycleTime = time;
    }

    private boolean isShow() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49387")) {
            return (Boolean) change.ipc$dispatch("49387", new Object[]{this});
        }
        // Fills mVisibleRect in global coordinates and reports overlap with the screen, e.g. a
        // left edge of 1200 on a 1080-pixel-wide screen gives false.
        getGlobalVisibleRect(mVisibleRect);
        return mVisibleRect.left < SystemInfoHolder.systemInfo.getScreenWidth(getContext())
                && mVisibleRect.right > 0
                && mVisibleRect.top < SystemInfoHolder.systemInfo.getDeviceHeight(getContext())
                && mVisibleRect.bottom > 0;

    }

    private void snapToNextTab() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49410")) {
            change.ipc$dispatch("49410", new Object[]{this});
            return;
        }
        // Guards the pager before snapping forward with true as the argument.
        if (mCarouselTabView != null) {
            mCarouselTabView.snapToNextTab(true);
        }
    }

    /**
     * 设置传入label数据
     */
    public void setLabelMarkData(List<ArticleItem2> items) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49406")) {
            change.ipc$dispatch("49406", new Object[]{this, items});
            return;
        }
        // Does nothing when no label mark exists.
        if (mILabelMark != null) {
            mILabelMark.setData(items);
        }
    }

    public void setTitleArticleData(List<ArticleItem2> items) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49409")) {
            change.ipc$dispatch("49409", new Object[]{this, items});
            return;
        }
        if (mTitleView != null) {
            mTitleView.setArticleItems(items);
        }
    }

    public void snapToTab(final int index, final boolean smooth) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49412")) {
            change.ipc$dispatch("49412", new Object[]{this, index, smooth});
            return;
        }
        // Delegates to the pager; the index is passed as given, without folding into the tab
        // range.
        mCarouselTabView.snapToTab(index, smooth);
    }

    public void stop() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49416")) {
            change.ipc$dispatch("49416", new Object[]{this});
            return;
        }
        // Permanent for this instance: the flag is never reset, so later touch, visibility or
        // repeat calls do not restart the timer.
        mStopTimer = true;
        if (mTimer != null) {
            mTimer.cancel(TimerIds.CAROUSEL);
        }
    }

    public void snapToTab(int currentShownTabIndex) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49414")) {
            change.ipc$dispatch("49414", new Object[]{this, currentShownTabIndex});
            return;
        }
        mCarouselTabView.snapToTab(currentShownTabIndex);
    }

    /**
     * Cyclic pager that takes its page count from the outer mTabs and pauses the outer carousel
     * timer for as long as a touch lasts.
     */
    public class Carousel extends TabPager {
        private static transient IpChange $ipChange;

        public Carousel(Context context) {
            super(context);
            setCycle(true);
        }

        @Override
        public boolean edgeDragging(float deltaX, float deltaY) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "49364")) {
                return (Boolean) change.ipc$dispatch("49364", new Object[]{this, deltaX, deltaY});
            }
            // Returns false here.
            return false;
        }

        @Override
        public int getTabCount() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "49367")) {
                return (Integer) change.ipc$dispatch("49367", new Object[]{this});
            }
            // Reads mTabs directly, so a null list counts as 0 pages without being replaced.
            return null != mTabs ? mTabs.size() : 0;
        }

        @Override
        public void onTouchDown() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "49369")) {
                change.ipc$dispatch("49369", new Object[]{this});
                return;
            }
            super.onTouchDown();
            // Cancelling on touch down stops auto-advance while the user drags; getTimer() builds
            // the timer if needed.
            getTimer().cancel(TimerIds.CAROUSEL);
        }

        @Override
        public void onTouchUpOrCancel() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "49370")) {
                change.ipc$dispatch("49370", new Object[]{this});
                return;
            }
            super.onTouchUpOrCancel();
            // On release, a disabled carousel cancels all of the timer's tasks, while an enabled
            // one that is not stopped restarts the CAROUSEL task.
            if (!mEnableCarousel) {
                getTimer().cancelAll();
            } else {
                if (!mStopTimer) {
                    getTimer().start(TimerIds.CAROUSEL);
                }
            }
        }
    }

    @Override
    public void onThemeChanged() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49400")) {
            change.ipc$dispatch("49400", new Object[]{this});
            return;
        }
        // When attached, the indicator view is invalidated so it redraws; when detached, the
        // change is recorded for onAttachedToWindow to replay.
        if (ViewCompat.isAttachedToWindow(this)) {
            if (mIndicateView != null) {
                mIndicateView.invalidate();
            }
        } else {
            mThemeChangedAfterDetachedFromWindow = true;
        }
    }
}
