/*
 * Sets up the three image slots for the two-row variant. It adds a RoundedFrameLayout with the
 * image corner radius and the top margin, then inflates the two-line image layout into that frame.
 * The three image wrappers and the picture-count label are looked up inside the inflated
 * container, as in the one-row variant.
 */
package com.calteno.open.feedsimpl.channel.ui.card.generalcard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.calteno.open.feedsimpl.ui.widget.customview.RoundedFrameLayout;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.DimenResIds;
import unnamed.LayoutRes7;
import unnamed.ResHelper;
import unnamed.ViewIds9;

/**
 * 两行三图widget<br>
 */
public class ThreeImageWidgetTwoLine extends BaseThreeImageWidget {


    public ThreeImageWidgetTwoLine(Context context, IObserver observer) {
        super(context, observer);
    }
    
    @Override
    public void initImageViews(Context context, IObserver observer) {
        RoundedFrameLayout rfl = new RoundedFrameLayout(context);
        // The radius comes from the shared item image radius dimension.
        rfl.setRadius(ResHelper.getDimenAsInt(DimenResIds.infoflow_item_image_radius));
        LinearLayout.LayoutParams wrapperLayoutParams = new LinearLayout.LayoutParams(-1, -2);
        // The top margin goes on the rounded frame, not on the inflated container.
        wrapperLayoutParams.topMargin = (int)ResHelper.getDimen(DimenResIds.v_feed_margin2);
        addView(rfl, wrapperLayoutParams);
        // Inflated with this as parent but not attached; the container is then added to the
        // rounded frame instead.
        mImageContainer = (ViewGroup) LayoutInflater.from(context).inflate(
                LayoutRes7.feeds_image_two_line_widget, this, false);
        // FrameLayout params, because the container's parent is the rounded frame rather than this
        // LinearLayout.
        FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(-1, -2);
        rfl.addView(mImageContainer, imageLayoutParams);
        mOneImageWrapper = mImageContainer.findViewById(ViewIds9.iv_one);
        mTwoImageWrapper = mImageContainer.findViewById(ViewIds9.iv_two);
        mThreeImageWrapper = mImageContainer.findViewById(ViewIds9.iv_three);
        mDesignTokenLabel = mImageContainer.findViewById(ViewIds9.dtl_pic_num);
        mDesignTokenLabel.removeLottieView();
    }


}
