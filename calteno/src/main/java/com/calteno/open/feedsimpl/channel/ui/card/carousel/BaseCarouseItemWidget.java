/*
 * A base for one page of a carousel card, built as a FrameLayout. The subclass's main view fills
 * the frame, and a semi-transparent black mask is laid over it. An optional bottom bar can be
 * swapped in per item. The mask alpha follows the tab pager: the shown item has a clear mask and
 * the others a full mask. During automatic scrolling the mask fades between the current item and
 * its neighbour, wrapping at the ends. setTabCount and setTabIndex must be called before scroll
 * events, because both values start at 0.
 */
package com.calteno.open.feedsimpl.channel.ui.card.carousel;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.ui.framework.pager.TabPager;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.ArticleItem2;
import unnamed.ColorResources5;
import unnamed.DimenResIds;
import unnamed.DurationResIds;
import unnamed.FeedItem;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;

/**
 * 轮播卡片中每个Item使用的Widget基类
 */
public abstract class BaseCarouseItemWidget extends FrameLayout implements TabPager.TabScrollChangedListener {

    /** 半透明黑色遮罩，随滑动改变透明度 */
    private View mMaskView;

    /** tab数量及本item对应的index */
    private int mTabCount;
    private int mIndex;

    /** contentView 代表对应的图片信息 */
    @Nullable private View mContentView;
    private View mBottomBar;

    public IObserver mObserver;

    public BaseCarouseItemWidget(Context context, @NonNull IObserver observer) {
        super(context);
        mObserver = observer;
        // init runs inside this constructor, so createMainView runs before the subclass's own
        // fields are initialized.
        init();
    }

    /**
     * 底部标题应该是对应每个View的文章信息, 每个View独立创建
     */
    private void addBottomBar(@NonNull View bottomBar) {

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        // The bar sits at the bottom of the frame above the image, inset by the start and bottom
        // margins.
        params.gravity = Gravity.BOTTOM;
        params.setMarginStart(ResHelper.getDimenAsInt(DimenResIds.st_carousel_bottom_bar_padding_start));
        params.topMargin = ResHelper.getDimenAsInt(DimenResIds.st_carousel_bottom_bar_padding_y);
        params.bottomMargin = ResHelper.getDimenAsInt(DimenResIds.st_carousel_bottombar_bottom_margin);
        addView(bottomBar, params);
        // Kept so that clear and configBottomView can remove it later.
        mBottomBar = bottomBar;
    }

    private void init() {
        // 卡片主内容区
        mContentView = createMainView();
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
        if(mContentView != null){
            // A null main view is skipped, but the mask is still added with the same full-size
            // params.
            addView(mContentView, params);
        }

        // 遮罩层，滑动时通过透明度显示加深效果
        mMaskView = new View(getContext());
        mMaskView.setBackgroundColor(ResHelper.getColorWithAlpha(
            DurationResIds.alpha_50, ColorResources5.common_default_black_color));
        // Added after the content, so the FrameLayout draws it on top.
        addView(mMaskView, params);
    }

    // 清除对应的bottomBar
    public void clear(){
        if(mBottomBar != null){
            removeView(mBottomBar);
        }
    }

    public void configBottomView(View bottomBar){
        // Any previous bar is removed first, so passing null simply leaves no bar.
        if(mBottomBar != null){
            removeView(mBottomBar);
        }
        if(bottomBar != null){
            addBottomBar(bottomBar);
        }
    }
    @Override
    public void onTabScrolling(int tabIndex, int tabScrollX, int tabWidth, boolean fromUser,
                               boolean offsetUpdated) {
        if (tabScrollX == 0 || mMaskView == null) {
            return;
        }

        // Only scrolling that is not driven by the user changes the mask.
        if (fromUser) {
            return;
        }

        // For example, a scroll of -150 on a 600-wide tab gives 0.25.
        float value = Math.abs(tabScrollX) / (tabWidth * 1.f);
        if (tabIndex == mIndex) {
            // The item scrolling away darkens as it moves.
            mMaskView.setAlpha(value);
        } else {
            int targetIndex = 0;
            if (tabScrollX < 0) {
                // 向左滑动，此时targetIndex是左边一格的相邻index
                targetIndex = (tabIndex == 0 ? mTabCount : tabIndex) - 1;
            } else if (tabScrollX > 0) {
                // 向右滑动，此时targetIndex是右边一格的相邻index
                targetIndex = tabIndex == mTabCount - 1 ? 0 : tabIndex + 1;
            }

            if (targetIndex == mIndex) {
                // The neighbour scrolling in lightens by the same fraction, so the two masks add
                // up to 1.
                mMaskView.setAlpha(1 - value);
            }
        }
    }

    public void setImageViewSizeInfo(int imgWidth, float widthToHeight) {
        if (mContentView != null) {
            final ViewGroup.LayoutParams layoutParams = mContentView.getLayoutParams();
            if (layoutParams != null) {
                // Only the height changes, computed as width times the factor; for example, 600
                // times 0.5 gives 300.
                layoutParams.height = (int) (imgWidth * widthToHeight);
                mContentView.setLayoutParams(layoutParams);
            }
        }
    }

    public void setTabCount(int count) {
        mTabCount = count;
    }

    public void setTabIndex(int index) {
        mIndex = index;
    }

    public void updateCurrentShownTabIndex(int tabIndex) {
        if (mMaskView == null) {
            return;
        }

        if (tabIndex == mIndex) {
            // A clear mask on the shown item and a full mask elsewhere, which resets any partial
            // alpha left from scrolling.
            mMaskView.setAlpha(0);
        } else {
            mMaskView.setAlpha(1);
        }
    }

    /**
     * 由具体的实现进行布局设置
     * @param data 文章对应的数据源
     * @param item 具体地文章对应的数据
     * @param position 对应的index
     */
    public abstract void bindData(final FeedItem data, final ArticleItem2 item, final int position);

    public boolean processCommand(int id, RecyclableBundle args, RecyclableBundle put) {
        // Reports the command as not handled unless a subclass overrides this.
        return false;
    }

    public void unbind(){

    };

    /**
     * 创建MainView, 这部分由实现者提供
     * @return 返回图片
     */
    @Nullable public abstract View createMainView();
}
