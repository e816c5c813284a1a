/*
 * Builds a centred vertical column, shown while a multi-screen view is loading: a fixed-size
 * loading image above a grey hint text, on a white background. Both constructors call initView, so
 * the children are created in code and the layout is the same whichever constructor is used.
 */
package com.calteno.open.video.multiscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calteno.open.framework.ui.widget.textview.TextView;

import unnamed.ColorResources8;
import unnamed.DimenIds3;
import unnamed.DrawableResources6;
import unnamed.StringResources9;
import unnamed.ResourceUtils;

public class MultiScreenLoadingContainer extends LinearLayout {
    public MultiScreenLoadingContainer(Context context) {
        super(context);
        initView(context);
    }

    public MultiScreenLoadingContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Fills the parent in both directions; the FrameLayout params type matches a FrameLayout
        // parent.
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(containerParams);
        setBackgroundColor(ResourceUtils.getColor(ColorResources8.common_default_white_color));
        // loading image
        ImageView loadingImg = new ImageView(context);
        // Inside a LinearLayout subclass the bare LayoutParams resolves to
        // LinearLayout.LayoutParams. The image size and its bottom margin come from dimension
        // resources, and that margin is the only gap between image and text.
        LinearLayout.LayoutParams loadingImgParams = new LayoutParams(ResourceUtils.getDimenAsInt(DimenIds3.infoflow_common_dimen_170), ResourceUtils.getDimenAsInt(DimenIds3.infoflow_common_dimen_120));
        loadingImgParams.bottomMargin = ResourceUtils.getDimenAsInt(DimenIds3.infoflow_common_dimen_12);
        loadingImg.setImageResource(DrawableResources6.st_multi_screen_guide_loading);
        loadingImg.setLayoutParams(loadingImgParams);
        // loading tip text
        TextView loadingTipTxtView = new TextView(context);
        loadingTipTxtView.setTextColor(ResourceUtils.getColor(ColorResources8.common_default_gray50_color));
        // The pixel dimension is not scaled again.
        loadingTipTxtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimenAsInt(DimenIds3.infoflow_common_dimen_14));
        loadingTipTxtView.setText(ResourceUtils.getString(StringResources9.st_multi_screen_guide_is_loading));
        // Wrap-content keeps the text only as wide as its string, so the container's centre
        // gravity can centre it.
        loadingTipTxtView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The order of the addView calls sets the vertical order, so the image sits above the
        // text.
        addView(loadingImg);
        addView(loadingTipTxtView);
    }
}
