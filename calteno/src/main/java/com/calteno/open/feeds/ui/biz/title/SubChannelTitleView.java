/*
 * Shows a channel's sub-channels as a horizontally scrolling row of checkable tabs and reports the
 * selection to an observer. bindData rebuilds the row from a ChannelItem and then calls
 * onChannelTabEvent, which also serves tab clicks and switchToSubChannel. That method writes the
 * chosen id and name back into the ChannelItem, checks only the matching tab and sends an event
 * bundle. Centering a tab takes two steps: smoothScrollToCenter posts SmoothScrollTask, which
 * reads the tab's laid-out position and drives a ValueAnimator that calls scrollTo, and touches
 * are refused while that animator runs.
 */
package com.calteno.open.feeds.ui.biz.title;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.ui.framework.pager.IScrollableTabItem;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils3;
import unnamed.DimenIds;
import unnamed.EventKeys;
import unnamed.FeedsUiEntryImpl;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;
import unnamed.SafeClickListener;

@SuppressLint("ViewConstructor")
public class SubChannelTitleView extends HorizontalScrollView implements IScrollableTabItem {

    /** 滚动动画时间的影响系数 */
    private static final float SCROLL_ANIM_TIME_COEFFICIENT = 0.75f;
    /** 最大的一次展示子频道个数 */
    private static final int MAX_VISIBLE_SUB_CHANNEL_COUNT = 5;

    public IObserver mObserver;
    public LinearLayout mContainer;
    public List<SubChannelTitleItemView> mTabViews = new ArrayList<>();

    public ChannelItem mChannelItem;
    /**
     * Index of the checked tab, shared by the ChannelItem's sub-channel list and mTabViews; it is
     * set only after onChannelTabEvent's range check passes.
     */
    public int mSelectedIndex;

    public ValueAnimator mSmoothScrollAnimator;
    /**
     * A single reused Runnable whose target index is overwritten before each post; pending posts
     * are removed first, so only the latest request scrolls.
     */
    public SmoothScrollTask mSmoothScrollAnimatorTask;

    public SubChannelTitleView(Context context, IObserver observer) {
        super(context);

        mObserver = observer;

        initScrollAnimator();
        initView();
    }

    private SubChannelTitleItemView createTabView(ChannelItem channelItem) {
        SubChannelTitleItemView itemView = FeedsUiEntryImpl
                .obtainInstance()
                .getChannelTitleViewFactory()
                .createSubTitleItemView(getContext());
        itemView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                onClickTitle(v);
            }
        });
        // This call is required here because the item view's constructor applies no text size,
        // colors or background.
        itemView.configTheme();

        String title = channelItem.getName();
        if (!TextUtils.isEmpty(title)) {
            itemView.setText(title);
        }

        return itemView;
    }

    private void initScrollAnimator() {
        mSmoothScrollAnimator = new ValueAnimator();
        mSmoothScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is an int because SmoothScrollTask uses setIntValues; each
                // frame sets the horizontal scroll position directly.
                int x = (int) animation.getAnimatedValue();
                scrollTo(x, 0);
            }
        });
        mSmoothScrollAnimatorTask = new SmoothScrollTask();
    }

    private void initView() {
        setBackgroundColor(0xffffffff);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);

        ViewGroup.LayoutParams containerParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mContainer = new LinearLayout(getContext());
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        mContainer.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        addView(mContainer, containerParams);
    }

    /**
     * Checks the tab at mSelectedIndex and unchecks all others; setChecked restyles only the tabs
     * whose state changes.
     */
    private void onSelectedTabChanged() {
        final int tabsCount = mTabViews.size();
        for (int i = 0; i < tabsCount; i++) {
            SubChannelTitleItemView view = mTabViews.get(i);
            if (i == mSelectedIndex) {
                view.setChecked(true);
            } else {
                view.setChecked(false);
            }
        }
    }

    private void smoothScrollToCenter(int index) {
        // 先cancel之前的所有滚动事件
        mSmoothScrollAnimator.cancel();
        // The posted task must be removed as well, otherwise an earlier post could still run after
        // this call and animate toward the old target.
        removeCallbacks(mSmoothScrollAnimatorTask);

        mSmoothScrollAnimatorTask.setTargetIndex(index);
        // Posting defers reading the child's bounds to a later main-thread message instead of
        // reading them immediately.
        post(mSmoothScrollAnimatorTask);
    }

    public final void bindData(@NonNull ChannelItem channelItem) {
        mChannelItem = channelItem;
        // Because the list is emptied here, the reuse branch below never finds an existing view,
        // and every sub-channel gets a newly created tab.
        mTabViews.clear();
        mContainer.removeAllViews();

        List<ChannelItem> subChannels = channelItem.getSub_channels();
        if (!CollectionUtils3.isCollectionEmpty(subChannels)) {
            int scrollToIndex = 0;
            for (int i = 0; i < subChannels.size(); i++) {
                ChannelItem item = subChannels.get(i);
                SubChannelTitleItemView tabView;
                if (i < mTabViews.size()) {
                    tabView = mTabViews.get(i);
                } else {
                    tabView = createTabView(item);
                    mTabViews.add(tabView);
                }

                // Marks the tab of the current sub-channel; if none matches, scrollToIndex stays 0
                // and the first tab ends up selected.
                if (item.getId() == channelItem.getCurrentChannelId()) {
                    tabView.setChecked(true);
                    scrollToIndex = i;
                }

                LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                tabParams.gravity = Gravity.CENTER;
                // The first tab gets the left margin and every tab a right margin; the last tab's
                // right margin is replaced by the left-margin size, so both ends of the row get
                // the same outer spacing.
                if (i == 0) {
                    tabParams.leftMargin = ResHelper.getDimenAsInt(DimenIds.sub_channel_left_margin);
                }
                tabParams.rightMargin = ResHelper.getDimenAsInt(DimenIds.sub_channel_right_margin);
                if (i == (subChannels.size() - 1)) {
                    tabParams.rightMargin = ResHelper.getDimenAsInt(DimenIds.sub_channel_left_margin);
                }
                mContainer.addView(tabView, tabParams);
            }

            // Sends the initial selection down the same path as a click, with code 452 instead of
            // 451, so the ChannelItem, the checked states and the observer are all updated.
            onChannelTabEvent(scrollToIndex, 452);
        } else {
            AssertUtil.failWith("Only non-empty sub channel list is acceptable.");
        }
    }

    //region Common Utilities

    private RectF mTmpRect = new RectF();

    /**
     * Returns the shared mTmpRect, which is overwritten on each call, so a caller must use the
     * result before calling again.
     */
    public RectF calcViewScreenLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        mTmpRect.set(location[0], location[1],
                location[0] + view.getWidth(),
                location[1] + view.getHeight());
        return mTmpRect;
    }

    //endregion

    //region Events

    public int getDefaultHeight() {
        return ResHelper.dpToPxInt(48.0F);
    }

    /**
     * Returns without changing anything or sending an event when the item is null, the sub-channel
     * list is null, or the index is outside the list, which includes -1 from onClickTitle.
     */
    public void onChannelTabEvent(int checkedIndex, int channelEvent) {
        if (mChannelItem == null) {
            return;
        }
        List<ChannelItem> subChannels = mChannelItem.getSub_channels();
        if (subChannels == null || checkedIndex >= subChannels.size() || checkedIndex < 0) {
            return;
        }
        mSelectedIndex = checkedIndex;

        long subChannelId = subChannels.get(checkedIndex).getId();
        // Read before the update so the event can carry both the previous id and the new one.
        long oldSubChannelId = mChannelItem.getCurrentChannelId();
        // Update mChannelItem's current child channel id. Important!
        mChannelItem.setCurrentChannelId(subChannelId);
        mChannelItem.setCurrentChannelName(subChannels.get(checkedIndex).name);
        onSelectedTabChanged();

        RecyclableBundle rb = RecyclableBundle.obtain();
        rb.put(EventKeys.CHANNEL_ID, subChannelId);
        rb.put(EventKeys.PREVIOUS_CHANNEL_ID, oldSubChannelId);
        rb.put(EventKeys.CHANNEL_ITEM, mChannelItem);
        mObserver.handleEvent(channelEvent, rb, null);
        // The bundle is recycled as soon as handleEvent returns, so an observer may use it only
        // during that call.
        rb.recycle();
    }

    public void onClickTitle(View view) {
        if (mTabViews == null) {
            return;
        }

        // indexOf yields -1 for a view that is not in mTabViews, and onChannelTabEvent then
        // ignores it.
        int checkedIndex = mTabViews.indexOf(view);
        onChannelTabEvent(checkedIndex, 451);
    }

    //endregion

    //region Lifecycle

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (mSmoothScrollAnimator != null) {
            mSmoothScrollAnimator.cancel();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While an animated scroll runs, touches are not consumed, so a drag cannot compete with
        // the animator's scrollTo updates.
        if (mSmoothScrollAnimator.isRunning()) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    //endregion

    //region Pager Interface

    @Override
    public boolean determineTouchEventPriority(MotionEvent ev) {
        // Claims the touch when its raw screen point lies inside this view's on-screen rectangle.
        return calcViewScreenLocation(this).contains(ev.getRawX(), ev.getRawY());
    }

    @Override
    public int getTabIndex() {
        return 0;
    }

    @Override
    public void onTabIndexUpdated(int oldTabIndex, int newTabIndex) {

    }

    public boolean switchToSubChannel(long destSubChannelId) {
        if (mChannelItem == null) {
            return false;
        }
        List<ChannelItem> mSubChannels = mChannelItem.sub_channels;
        if (mSubChannels == null) {
            return false;
        }

        int subChannelCount = mSubChannels.size();
        for (int i = 0; i < subChannelCount; i++) {
            ChannelItem item = mSubChannels.get(i);
            if (item.getId() == destSubChannelId) {
                // Scrolls first and then selects, both by the same index i into the sub-channel
                // list; the method returns false when no sub-channel has the id.
                smoothScrollToCenter(i);
                onChannelTabEvent(i, 451);
                return true;
            }
        }

        return false;
    }

    //endregion

    //region Inner Class
    public class SmoothScrollTask implements Runnable {

        public int targetIndex;

        public void setTargetIndex(int targetIndex) {
            this.targetIndex = targetIndex;
        }

        @Override
        public void run() {
            // getChildAt returns null for an index outside the container, and in that case nothing
            // is animated.
            View targetView = mContainer.getChildAt(targetIndex);
            if (targetView != null) {
                // 计算出对应指定index的tab居中对齐到当前scrollView的应该滑动的位置
                int targetViewCenterX = targetView.getLeft() + (targetView.getWidth() >> 1);
                int offsetX = getWidth() >> 1;
                int targetX = targetViewCenterX - offsetX;
                int currentX = getScrollX();
                // Example: a tab at left 600 with width 200 has its center at 700; in a 1000-wide
                // view the offset is 500, so targetX is 200, and from scrollX 0 the duration is
                // 200 × 0.75 = 150 ms.
                mSmoothScrollAnimator.setIntValues(currentX, targetX);
                // 动画滑动时间与水平位移相关，相关系数SCROLL_ANIM_TIME_COEFFICIENT
                mSmoothScrollAnimator.setDuration((int) (Math.abs(currentX - targetX) * SCROLL_ANIM_TIME_COEFFICIENT));
                mSmoothScrollAnimator.start();
            }
        }
    }

    public class TabContainer extends LinearLayout {

        /**
         * Equal spacing added after each child; onMeasure computes it and onLayout uses it.
         */
        private int mGapWidth;

        public TabContainer(Context context) {
            super(context);
        }

        private int getHorizontalPadding() {
            return SubChannelTitleView.this.getPaddingLeft() + SubChannelTitleView.this.getPaddingRight();
        }

        private int getParentWidth() {
            return SubChannelTitleView.this.getMeasuredWidth();
        }

        @Override
        public void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);

            int childCount = getChildCount();
            if (childCount <= 0) {
                return;
            }

            // Keeps the first child's laid-out left, then places each child end to end using its
            // measured width plus mGapWidth; tops and bottoms stay where the superclass put them.
            int left = getChildAt(0).getLeft();
            for (int i = 0; i < childCount; i++) {
                View childView = getChildAt(i);
                childView.layout(left, childView.getTop(), left + childView.getMeasuredWidth(), childView.getBottom());
                left += childView.getMeasuredWidth() + mGapWidth;
            }
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            final int childCount = getChildCount();
            final int visibleChildCount = Math.min(MAX_VISIBLE_SUB_CHANNEL_COUNT, childCount);
            int visibleChildTotalWidth = 0;
            int measureChildCount = 1;

            // Counts how many of the first five children fit strictly within the parent's measured
            // width; measureChildCount starts at 1, so the division below never divides by zero,
            // even with no children.
            for (int i = 0; i < visibleChildCount; i++) {
                if (visibleChildTotalWidth + getChildAt(i).getMeasuredWidth() < getParentWidth()) {
                    visibleChildTotalWidth += getChildAt(i).getMeasuredWidth();
                    measureChildCount = i + 1;
                } else {
                    break;
                }
            }
            // Example: with parent width 1000, no padding and 300-wide children, three fit (900,
            // where a fourth would reach 1200), so the gap is (1000 - 900) / 3 = 33; a negative
            // remainder is clamped to 0.
            mGapWidth = Math.max((getParentWidth() - visibleChildTotalWidth - getHorizontalPadding()) / measureChildCount, 0);

            int width = 0;
            for (int i = 0; i < childCount; i++) {
                width += getChildAt(i).getMeasuredWidth() + mGapWidth;
            }
            // The width is every child's width plus one gap each, minus the trailing gap; the
            // height is taken from the spec size.
            setMeasuredDimension(width - mGapWidth, MeasureSpec.getSize(heightMeasureSpec));
        }
    }

    //endregion
}
