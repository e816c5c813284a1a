/*
 * Builds the error, empty-result and offline pages that FeedsListStateView shows over a feed list,
 * each inflated into the given FrameLayout container and stored in a superclass field. The page
 * layout type picks half-screen layouts for HALF_SCREEN and recenters the added view for
 * SINGLE_CHANNEL, while isGrayStyle picks gray images and gray retry button styling. The setters
 * at the end act only on a page already inflated, so calling one earlier does nothing.
 */
package com.calteno.open.feedsimpl.channel.pager;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.ui.common.FeedsListStateView;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.designtoken.DesignTokenButton;

import unnamed.ColorResources5;
import unnamed.DrawableResourceIds2;
import unnamed.LayoutRes7;
import unnamed.ResHelper;
import unnamed.StringResources8;
import unnamed.ViewIds9;

/**
 * 继承自FeedsListStateView，针对不同布局类型调整状态页的布局和样式
 */
public class CFeedsListStateView extends FeedsListStateView {
    //页面布局类型
    public @PageLayoutType
    int mPageLayoutType = PageLayoutType.DEFAULT;

    /**
     * Selects gray images and gray retry button text and background; false unless the
     * four-argument constructor sets it, and read only while a page is inflated.
     */
    public boolean isGrayStyle;

    public CFeedsListStateView(Context context,
                               @Nullable IObserver requestShowFloatBarObserver,
                               @PageLayoutType int pageLayoutType) {
        // This constructor leaves isGrayStyle false, so pages get the default colored styling.
        super(context, requestShowFloatBarObserver);
        mPageLayoutType = pageLayoutType;
    }

    public CFeedsListStateView(Context context,
                               @Nullable IObserver requestShowFloatBarObserver,
                               @PageLayoutType int pageLayoutType, boolean grayStyle) {
        super(context, requestShowFloatBarObserver);
        mPageLayoutType = pageLayoutType;
        isGrayStyle = grayStyle;
    }

    /**
     * Only SINGLE_CHANNEL pages change: padding is cleared, the view is centered in its
     * FrameLayout and then pulled up by a negative top margin of ResHelper.dpToPxInt(85). The cast
     * relies on inflate having used the FrameLayout container as parent, which yields
     * FrameLayout.LayoutParams; setLayoutParams applies the change to the already added view.
     */
    private void updateViewIfNeed(@Nullable View view) {
        if (null == view) {
            return;
        }
        if (mPageLayoutType == PageLayoutType.SINGLE_CHANNEL) {
            view.setPadding(0, 0, 0, 0);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
            lp.gravity = Gravity.CENTER;
            lp.topMargin = -ResHelper.dpToPxInt(85.0F);
            view.setLayoutParams(lp);
        }
    }

    /**
     * Error layout used when the page is not half-screen; a subclass can return its own, which
     * must still hold the retry button and error icon ids looked up below.
     */
    public int getDefaultStateErrorLayoutId() {
        return LayoutRes7.layout_default_state_error;
    }

    public int getDefaultStateNoContentLayoutId() {
        return LayoutRes7.layout_default_state_no_content_error;
    }

    @Override
    public void onInflateErrorView(FrameLayout listContainer) {
        // Inflating with the container but attachToRoot false gives the view FrameLayout params
        // without adding it, so it is styled first and added afterwards.
        mNetErrorView = LayoutInflater.from(listContainer.getContext())
                                      .inflate(mPageLayoutType == PageLayoutType.HALF_SCREEN ?
                                              LayoutRes7.layout_default_state_error_half_screen : getDefaultStateErrorLayoutId(), listContainer, false);
        DesignTokenButton btnErrorRetry = mNetErrorView.findViewById(ViewIds9.btn_default_state_error_retry);
        // The listener field is read at click time, so one set after inflation still fires; it
        // receives the whole error view, not the button.
        btnErrorRetry.setOnClickListener(v -> {
            if (mThrottleClickListener != null) {
                mThrottleClickListener.onClick(mNetErrorView);
            }
        });
        // 默认tips样式
        if (isGrayStyle) {
            // setNetErrorImg finds the icon through mNetErrorView, so it must run after that field
            // is assigned above or it does nothing.
            setNetErrorImg(DrawableResourceIds2.img_network_error_gray);
            btnErrorRetry.getTextView().setTextColor(ResHelper.getColor(ColorResources5.common_level2_color));
            btnErrorRetry.setBackgroundResource(DrawableResourceIds2.gray_state_page_button_bg);
        } else {
            setNetErrorImg(DrawableResourceIds2.img_network_error);
            // The default style uses a color state list, so the text color can follow the button's
            // states, unlike the single color of the gray branch.
            btnErrorRetry.getTextView()
                         .setTextColor(ResHelper.getColorStateList(ColorResources5.design_token_button_level1_txt));
            btnErrorRetry.setBackgroundResource(DrawableResourceIds2.design_token_button_level1_bg);
        }
        listContainer.addView(mNetErrorView);
        updateViewIfNeed(mNetErrorView);
    }

    @Override
    public void onInflateNoContentView(FrameLayout listContainer) {
        mEmptyResponseView = LayoutInflater.from(listContainer.getContext())
                                           .inflate(mPageLayoutType == PageLayoutType.HALF_SCREEN ?
                                                   LayoutRes7.layout_default_state_no_content_half_screen : getDefaultStateNoContentLayoutId(), listContainer, false);
        // The listener value is taken now, unlike the retry lambda, so the empty page is clickable
        // only if mThrottleClickListener is already set.
        mEmptyResponseView.setOnClickListener(mThrottleClickListener);
        ImageView noContentIcon = mEmptyResponseView.findViewById(ViewIds9.iv_default_state_content_error_icon);
        TextView noContentTitle = mEmptyResponseView.findViewById(ViewIds9.tv_default_state_content_error_title);
        noContentTitle.setText(StringResources8.default_state_no_content_title);

        // 默认tips样式
        if (isGrayStyle) {
            noContentIcon.setImageResource(DrawableResourceIds2.img_content_empty_gray);
        } else {
            noContentIcon.setImageResource(DrawableResourceIds2.img_content_empty);
        }

        // Title color is set for both styles; the offline page below keeps whatever title color
        // its layout gives.
        noContentTitle.setTextColor(ResHelper.getColor(ColorResources5.common_level3_color));
        listContainer.addView(mEmptyResponseView);
        updateViewIfNeed(mEmptyResponseView);
    }

    @Override
    public void onInflateOffLineView(FrameLayout listContainer) {
        // Reuses the no-content layouts and their icon and title ids, differing only in the text
        // and the icons.
        mOffLineView = LayoutInflater.from(listContainer.getContext())
                                     .inflate(mPageLayoutType == PageLayoutType.HALF_SCREEN ?
                                             LayoutRes7.layout_default_state_no_content_half_screen : getDefaultStateNoContentLayoutId(), listContainer, false);
        mOffLineView.setOnClickListener(mThrottleClickListener);
        ImageView offLineIcon = mOffLineView.findViewById(ViewIds9.iv_default_state_content_error_icon);
        TextView offLineTitle = mOffLineView.findViewById(ViewIds9.tv_default_state_content_error_title);
        offLineTitle.setText(StringResources8.feeds_list_offline_tips);
        // 默认tips样式
        if (isGrayStyle) {
            offLineIcon.setImageResource(DrawableResourceIds2.img_content_offline_gray);
        } else {
            offLineIcon.setImageResource(DrawableResourceIds2.img_content_offline);
        }

        listContainer.addView(mOffLineView);
        updateViewIfNeed(mOffLineView);
    }

    public void setNetErrorImg(@DrawableRes int id) {
        if (mNetErrorView != null && mNetErrorView.findViewById(ViewIds9.iv_default_state_error_icon) != null) {
            ((ImageView) mNetErrorView.findViewById(ViewIds9.iv_default_state_error_icon)).setImageResource(id);
        }
    }

    /**
     * Takes a single color resource through getColor, not the state list used by the default
     * style.
     */
    public void setNetErrorRetryTextColor(@ColorRes int id) {
        if (mNetErrorView != null && mNetErrorView.findViewById(ViewIds9.btn_default_state_error_retry) != null) {
            ((DesignTokenButton) mNetErrorView.findViewById(ViewIds9.btn_default_state_error_retry)
                    ).getTextView().setTextColor(ResHelper.getColor(id));
        }
    }

    /**
     * Offline and no-content pages share this icon id, so each setter targets its own stored view.
     */
    public void setNoContentImg(@DrawableRes int id) {
        if (mEmptyResponseView != null && mEmptyResponseView.findViewById(ViewIds9.iv_default_state_content_error_icon) != null) {
            ((ImageView) mEmptyResponseView.findViewById(ViewIds9.iv_default_state_content_error_icon)).setImageResource(id);
        }
    }

    public void setOffLineImg(@DrawableRes int id) {
        if (mOffLineView != null && mOffLineView.findViewById(ViewIds9.iv_default_state_content_error_icon) != null) {
            ((ImageView) mOffLineView.findViewById(ViewIds9.iv_default_state_content_error_icon)).setImageResource(id);
        }
    }
}
