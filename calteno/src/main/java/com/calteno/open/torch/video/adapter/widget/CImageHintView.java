/*
 * Builds a centered horizontal hint bar on a tips background, with a square icon followed by a
 * thin read-only progress bar that fills the rest of the width. Callers set the icon through
 * setHintImage and the fill level through setPercent, which maps a fraction onto the bar's 0 to
 * 100 range.
 */
package com.calteno.open.torch.video.adapter.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import unnamed.DimenResources4;
import unnamed.DrawableIds13;
import unnamed.ResHelper;

public class CImageHintView extends LinearLayout {

    private ImageView mHintImage;
    private SeekBar mSimpleProgress;

    /**
     * Fixed scale of the bar; setPercent multiplies its fraction by this value, so 0.5 gives
     * progress 50.
     */
    private static final int MAX_PROGRESS = 100;

    public CImageHintView(Context context) {
        super(context);
        LinearLayout.LayoutParams lp;

        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);

        mHintImage = new ImageView(context);
        mHintImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int hintImageSize = ResHelper.getDimenAsInt(DimenResources4.videoplayer_image_hint_size);
        lp = new LayoutParams(hintImageSize, hintImageSize);
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.leftMargin = ResHelper.getDimenAsInt(DimenResources4.infoflow_common_dimen_8);

        addView(mHintImage, lp);

        mSimpleProgress = new SeekBar(context);
        mSimpleProgress.setProgressDrawable(ResHelper.getDrawable(DrawableIds13.c_videoplayer_simple_progress));
        mSimpleProgress.setMax(MAX_PROGRESS);
        // With no thumb, no padding and the bar disabled, it becomes a plain fill strip that the
        // user cannot drag.
        mSimpleProgress.setThumb(null);
        mSimpleProgress.setPadding(0, 0, 0, 0);
        mSimpleProgress.setEnabled(false);

        // Width MATCH_PARENT lets the bar take the space left after the icon and both margins.
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, ResHelper.getDimenAsInt(DimenResources4.videoplayer_common_dimen_2));
        lp.leftMargin = ResHelper.getDimenAsInt(DimenResources4.infoflow_common_dimen_8);
        lp.rightMargin = ResHelper.getDimenAsInt(DimenResources4.videoplayer_common_dimen_12);
        lp.gravity = Gravity.CENTER_VERTICAL;

        addView(mSimpleProgress, lp);

        setBackground(ResHelper.getDrawable(DrawableIds13.c_videoplayer_tips_bg));
    }

    public void setHintImage(Drawable image) {
        mHintImage.setImageDrawable(image);
    }

    /**
     * @param percent [0 , 1]
     */
    public void setPercent(float percent) {
        // The cast truncates toward zero, so 0.375 gives 37.5 and then 37; ProgressBar clamps any
        // result outside 0 to MAX_PROGRESS.
        mSimpleProgress.setProgress((int) (MAX_PROGRESS * percent));
    }
}
