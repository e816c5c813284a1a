/*
 * Sets up the three image slots for the one-row variant. It inflates the single-line image layout,
 * adds it below existing children with a top margin, and looks up the three image wrappers and the
 * picture-count label inside it.
 */
package com.calteno.open.feedsimpl.channel.ui.card.generalcard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.DimenResIds;
import unnamed.LayoutRes7;
import unnamed.ResHelper;
import unnamed.ViewIds9;

/**
 * 通栏三图widget<br>
 */
public class ThreeImageWidgetOneLine extends BaseThreeImageWidget {


    public ThreeImageWidgetOneLine(Context context, IObserver observer) {
        super(context, observer);
    }

    @Override
    public void initImageViews(Context context, IObserver observer) {
        // Not attached on inflate, so the LinearLayout params given to addView below are the ones
        // that apply.
        mImageContainer = (ViewGroup) LayoutInflater.from(context).inflate(
                LayoutRes7.feeds_image_one_line_widget, this, false);
        LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(-1, -2);
        imageLayoutParams.topMargin = (int)ResHelper.getDimen(DimenResIds.v_feed_margin2);
        addView(mImageContainer, imageLayoutParams);
        mDesignTokenLabel = mImageContainer.findViewById(ViewIds9.dtl_pic_num);
        // The label's lottie view is removed once here, right after lookup, before any binding.
        mDesignTokenLabel.removeLottieView();
        mOneImageWrapper = mImageContainer.findViewById(ViewIds9.iv_one);
        mTwoImageWrapper = mImageContainer.findViewById(ViewIds9.iv_two);
        mThreeImageWrapper = mImageContainer.findViewById(ViewIds9.iv_three);
    }
}
