/*
 * Implements the title bar view contract as a horizontal LinearLayout that inflates a layout named
 * by an ISearchTipWidget service and finds its left image, right image and marquee by ids from
 * that service, skipping any id of -1. Word display goes to the HotWordMarqueeView: showSearchWord
 * swaps the text without animation, showSearchWordWithAnimation scrolls to it, and both then
 * notify the optional OnSwitchSearchWordListener. Each visibility toggle and listener setter does
 * nothing when its view was not found, so a layout may leave parts out. setSearchText can replace
 * the marquee reference after construction.
 */
package com.calteno.open.search.hotsearch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.search.convert.ConvertInterface;

import unnamed.SearchParams;
import unnamed.ServiceLocator3;

public class SearchTipView extends LinearLayout implements BaseSearchTitleContract.View {
    private static transient IpChange $ipChange;

    /**
     * Each of these view fields stays null when the service returns -1 for its id.
     */
    private HotWordMarqueeView mSearchMarqueeView;//搜索词显示View
    private OnSwitchSearchWordListener mOnSwitchSearchWordListener;
    private View mLeftImage;
    private View mRightImage;

    public SearchTipView(Context context) {
        this(context, null);
    }

    public SearchTipView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All three constructors reach this call through this(...).
        initView(context);
    }

    private void initView(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "25317")) {
            $ipChange.ipc$dispatch("25317", new Object[]{this, context});
            return;
        }

        setOrientation(LinearLayout.HORIZONTAL);
        ConvertInterface.ISearchTipWidget searchTipWidget = ServiceLocator3.getService(ConvertInterface.ISearchTipWidget.class);
        // Only the layout id is required; the image and marquee ids are optional.
        if (searchTipWidget.getLayoutId() == -1) {
            throw new IllegalStateException("请先设置ISearchTipWidget的具体实现");
        }
        // attachToRoot true puts the inflated views directly under this LinearLayout, so the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(searchTipWidget.getLayoutId(), this, true);
        if (searchTipWidget.getLeftImageId() != -1) {
            mLeftImage = findViewById(searchTipWidget.getLeftImageId());
        }
        if (searchTipWidget.getRightImageId() != -1) {
            mRightImage = findViewById(searchTipWidget.getRightImageId());
        }

        if (searchTipWidget.getMarqueeViewId() != -1) {
            mSearchMarqueeView = (HotWordMarqueeView) findViewById(searchTipWidget.getMarqueeViewId());
        }
    }

    public HotWordMarqueeView getSearchText() {
        return AndroidInstantRuntime.support($ipChange,"25051")?(HotWordMarqueeView) $ipChange.ipc$dispatch("25051",new Object[]{this}): mSearchMarqueeView;
    }

    @Override
    public SearchParams getShowWord() {
        // Null when there is no marquee; otherwise the bean last passed to showWords or
        // showNextWithCache(SearchParams).
        return AndroidInstantRuntime.support($ipChange,"25092")?(SearchParams) $ipChange.ipc$dispatch("25092",new Object[]{this}): mSearchMarqueeView != null ? mSearchMarqueeView.getHotWordBean() : null;
    }

    /**
     * 控制左侧按钮的显示隐藏
     */
    @Override
    public void hideLeftImage(boolean hide) {
        if (AndroidInstantRuntime.support($ipChange, "25117")) {
            $ipChange.ipc$dispatch("25117", new Object[]{this, hide});
            return;
        }

        if (mLeftImage == null) {
            return;
        }
        // GONE also frees the button's space in the row; false makes it VISIBLE again.
        if (hide) {
            mLeftImage.setVisibility(GONE);
        } else {
            mLeftImage.setVisibility(VISIBLE);
        }
    }

    /**
     * 控制右侧按钮的显示隐藏
     */
    @Override
    public void hideRightImage(boolean hide) {
        if (AndroidInstantRuntime.support($ipChange, "25195")) {
            $ipChange.ipc$dispatch("25195", new Object[]{this, hide});
            return;
        }

        if (mRightImage == null) {
            return;
        }
        if (hide) {
            mRightImage.setVisibility(GONE);
        } else {
            mRightImage.setVisibility(VISIBLE);
        }
    }

    /**
     * 控制热词滚动显示隐藏
     */
    @Override
    public void hideTextView(boolean hide) {
        if (AndroidInstantRuntime.support($ipChange, "25238")) {
            $ipChange.ipc$dispatch("25238", new Object[]{this, hide});
            return;
        }

        if (mSearchMarqueeView == null) {
            return;
        }
        if (hide) {
            mSearchMarqueeView.setVisibility(GONE);
        } else {
            mSearchMarqueeView.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置左侧按钮点击监听
     */
    public void setLeftOnClickListener(OnClickListener onClickListener) {
        if (AndroidInstantRuntime.support($ipChange, "25325")) {
            $ipChange.ipc$dispatch("25325", new Object[]{this, onClickListener});
            return;
        }

        // A null listener is ignored rather than clearing the current one.
        if (mLeftImage == null || onClickListener == null) {
            return;
        }
        mLeftImage.setOnClickListener(onClickListener);
    }

    /**
     * 切换搜索词监听器
     */
    public void setOnSwitchSearchWordListener(OnSwitchSearchWordListener onSwitchSearchWordListener) {
        if (AndroidInstantRuntime.support($ipChange, "25333")) {
            $ipChange.ipc$dispatch("25333", new Object[]{this, onSwitchSearchWordListener});
            return;
        }

        mOnSwitchSearchWordListener = onSwitchSearchWordListener;
    }

    /**
     * 设置右侧按钮点击监听
     */
    public void setRightOnClickListener(OnClickListener onClickListener) {
        if (AndroidInstantRuntime.support($ipChange, "25369")) {
            $ipChange.ipc$dispatch("25369", new Object[]{this, onClickListener});
            return;
        }

        if (mRightImage == null || onClickListener == null) {
            return;
        }
        mRightImage.setOnClickListener(onClickListener);
    }

    /**
     * 设置搜索词栏
     */
    public void setSearchText(HotWordMarqueeView view) {
        if (AndroidInstantRuntime.support($ipChange, "25410")) {
            $ipChange.ipc$dispatch("25410", new Object[]{this, view});
            return;
        }

        // Only swaps the reference used by the other methods; the view is not added to this
        // layout, and click listeners set earlier stay on the old marquee.
        mSearchMarqueeView = view;
    }

    /**
     * 设置搜索栏点击监听
     */
    public void setSearchViewOnClickListener(OnClickListener onClickListener) {
        if (AndroidInstantRuntime.support($ipChange, "25433")) {
            $ipChange.ipc$dispatch("25433", new Object[]{this, onClickListener});
            return;
        }

        if (mSearchMarqueeView == null || onClickListener == null) {
            return;
        }
        mSearchMarqueeView.setOnClickListener(onClickListener);
    }

    /**
     * 直接展示搜索词,没有动画效果
     */
    @Override
    public void showSearchWord(SearchParams bean) {
        if (AndroidInstantRuntime.support($ipChange, "25537")) {
            $ipChange.ipc$dispatch("25537", new Object[]{this, bean});
            return;
        }

        // With no marquee or a null bean nothing is shown and the listener is not called.
        if (mSearchMarqueeView == null || bean == null) {
            return;
        }
        mSearchMarqueeView.showWords(bean);
        // Runs after showWords returns, including when the marquee skipped the word because it was
        // flipping.
        if (mOnSwitchSearchWordListener != null) {
            mOnSwitchSearchWordListener.onSwitch(bean);
        }
    }

    /**
     * 垂直滚动动画
     */
    @Override
    public void showSearchWordWithAnimation(SearchParams bean) {
        if (AndroidInstantRuntime.support($ipChange, "25566")) {
            $ipChange.ipc$dispatch("25566", new Object[]{this, bean});
            return;
        }

        if (mSearchMarqueeView == null || bean == null) {
            return;
        }
        mSearchMarqueeView.showNextWithCache(bean);
        // Also called when showNextWithCache skipped the animation because the marquee was
        // flipping.
        if (mOnSwitchSearchWordListener != null) {
            mOnSwitchSearchWordListener.onSwitch(bean);
        }
    }

    /**
     * 搜索keyword词变化监听器
     */
    public interface OnSwitchSearchWordListener {
        /**
         * Receives the same bean that was passed to the show method.
         */
        void onSwitch(SearchParams bean);
    }
}
