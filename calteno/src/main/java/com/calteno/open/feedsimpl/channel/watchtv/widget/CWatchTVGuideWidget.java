/*
 * Overlay that shows a guide image sized from the narrower screen side. Construction sets the
 * background color, inflates the guide layout, loads the drawable and sizes the image view. A
 * configuration change runs the sizing again. getImageViewSize derives the size from the
 * drawable's aspect ratio and the screen. Each of its failure paths fails an assertion, logs an
 * error event and returns null, and updateImageSize then leaves the view unchanged.
 */
package com.calteno.open.feedsimpl.channel.watchtv.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.lang.AssertUtil;

import unnamed.ColorResources5;
import unnamed.DimenResIds;
import unnamed.DrawableResourceIds2;
import unnamed.ViewIds9;
import unnamed.TrackerLogger2;
import unnamed.LayoutRes7;
import unnamed.DisplayUtils3;
import unnamed.ResHelper;

public class CWatchTVGuideWidget extends FrameLayout {
    public CWatchTVGuideWidget(Context context) {
        this(context, null);
    }

    public CWatchTVGuideWidget(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CWatchTVGuideWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private ImageView mImageView;
    private Drawable mResource;

    private void init() {
        setBackgroundColor(ResHelper.getColor(ColorResources5.common_default_black75_color));
        initViews();
    }

    private void initViews() {
        ViewGroup layout = (ViewGroup) LayoutInflater.from(getContext())
                .inflate(LayoutRes7.layout_watch_tv_guide, this, false);
        addView(layout);
        mImageView = layout.findViewById(ViewIds9.image);
        mResource = ResHelper.getDrawable(DrawableResourceIds2.ic_watch_tv_guide_with_font);
        updateImageSize();
    }

    private Size getImageViewSize(Drawable resource) {
        if (resource == null) {
            AssertUtil.fail("image resource is null");
            TrackerLogger2.error("watch_tv",
                    "watch_tv_guide").message("image resource is null").commit();
            return null;
        }
        // Drawables with no fixed size report -1 here, as a plain color does, which sends them to
        // the failure branch below.
        int i = resource.getIntrinsicHeight();
        int j = resource.getIntrinsicWidth();
        if (i > 0 && j > 0) {
            int k = ResHelper.getDimenAsInt(DimenResIds.watch_tv_guide_widget_margin);
            // i * 1.0F forces float division, so a 600 by 400 drawable gives a ratio of 1.5, not
            // 1.
            Float imageRatio = j / (i * 1.0F);
            // Width is the smaller of 328dp and the shortest screen side minus a margin on each
            // side. If 328dp is 984px, the shortest side is 1080px and the margin is 48px, both
            // terms are 984. A 1.5 ratio then gives a height of 656.
            int l = Math.min(ResHelper.dpToPxInt(328f),
                    DisplayUtils3.getMinScreenSide() - k * 2);
            // Reached only when the shortest screen side is no wider than twice the margin.
            if (l <= 0) {
                AssertUtil.fail("device width  less than 100dp");
                TrackerLogger2.error("watch_tv",
                        "watch_tv_guide").message("device width  less than 100dp").commit();
                return null;
            }
            // The cast truncates the height, dropping any fraction of a pixel.
            return new Size(l, (int) (l / imageRatio));
        } else {
            AssertUtil.fail("image ratio is zero");
            TrackerLogger2.error("watch_tv",
                    "watch_tv_guide").message("image ratio is zero").commit();
            return null;
        }
    }

    private void updateImageSize() {
        Size size = getImageViewSize(mResource);
        if (size == null) {
            AssertUtil.fail("image Size is null");
            TrackerLogger2.error("watch_tv",
                    "watch_tv_guide").message("image Size is null").commit();
            return;
        }
        // The size is written into the existing params, so the image view must already carry
        // params from the inflated layout.
        if (mImageView == null || mImageView.getLayoutParams() == null) {
            AssertUtil.fail("mImageView  is null or mImageView.getLayoutParams() is null");
            TrackerLogger2.error("watch_tv",
                    "watch_tv_guide").message("mImageView  is null or mImageView.getLayoutParams() is null").commit();
            return;
        }
        mImageView.getLayoutParams().width = size.getWidth();
        mImageView.getLayoutParams().height = size.getHeight();
        // Editing params in place does not trigger a layout pass by itself.
        requestLayout();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The screen side and dp conversion are read again, so the image follows the new
        // configuration.
        updateImageSize();
    }
}
