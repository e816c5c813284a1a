/*
 * Small tag that shows a mark's text on a rounded, colored background, centered in a horizontal
 * layout. The constructor builds a single text view in code, with its font, color, size and
 * padding taken from resources, and prepares a mutable rounded drawable with a corner radius of 0.
 * setVrData applies the mark's content and colors, or hides the tag when no mark is given.
 * setBgDrawable swaps in a drawable with a given radius, which later calls to setVrData then
 * color.
 */
package com.calteno.open.live.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;

import com.calteno.open.service.module.services.comment.CommonMark;
import com.calteno.open.theme.extra.widget.ThemeLinearLayout;
import com.calteno.open.theme.extra.widget.fontompat.FontCompatTextView;

import unnamed.ColorResources6;
import unnamed.DimenResources;
import unnamed.FontLoader;
import unnamed.DrawableUtils;
import unnamed.ResourceUtils;

public class VRTagView extends ThemeLinearLayout {

    private GradientDrawable mBgDrawable;
    private FontCompatTextView mVrTagText;
    @ColorRes
    private int mBackgroundColorResId = 0;

    public VRTagView(Context context) {
        this(context, null);
    }

    public VRTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VRTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);
        inflateView(context);
    }

    private void inflateView(Context context) {
        // 初始化view
        mVrTagText = new FontCompatTextView(context);
        mVrTagText.setGravity(Gravity.CENTER);
        mVrTagText.setIncludeFontPadding(false);
        mVrTagText.setTypeface(FontLoader.getTypeface());
        mVrTagText.setTextColor(ResourceUtils.getColor(ColorResources6.common_default_white_color));
        mVrTagText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimenAsInt(DimenResources.st_feeds_live_status_text_size));
        mVrTagText.setText("");
        int horizontalPadding = ResourceUtils.getDimenAsInt(DimenResources.infoflow_common_dimen_6);
        int verticalPadding = ResourceUtils.getDimenAsInt(DimenResources.infoflow_common_dimen_2);
        mVrTagText.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.addView(mVrTagText, params);
        // mutate keeps setColor on this drawable from changing other drawables that share its
        // state. It is not used as the background until setBgDrawable or setVrData runs.
        mBgDrawable = (GradientDrawable) DrawableUtils.createRoundedDrawable(0, ResourceUtils.getColor(ColorResources6.common_default_translate)).mutate();
    }

    @Override
    public void onThemeChanged() {
        super.onThemeChanged();
    }

    /**
     * Replaces mBgDrawable with an uncolored default. Called after setVrData, it drops the mark's
     * background color until the next setVrData, so call it first to keep both the radius and the
     * color.
     */
    public void setBgDrawable(int cornerRadius) {
        mBgDrawable = (GradientDrawable) DrawableUtils.createRoundedDrawable(cornerRadius, ResourceUtils.getColor(ColorResources6.common_default_translate)).mutate();
        this.setBackgroundDrawable(mBgDrawable);
    }

    public void setTagTextPadding(int left, int top, int right, int bottom) {
        mVrTagText.setPadding(left, top, right, bottom);
    }

    /**
     * A plain setTextSize call reads the value as sp, unlike the pixel size set in inflateView.
     */
    public void setVRTagTextSize(int sp) {
        mVrTagText.setTextSize(sp);
    }

    public void setVrData(CommonMark mark) {
        // A null mark hides the whole tag but keeps the last text and colors for when it is shown
        // again.
        if (mark == null) {
            this.setVisibility(GONE);
            return;
        }
        this.setVisibility(VISIBLE);
        mVrTagText.setText(mark.getContent());
        mVrTagText.setTextColor(mark.getContentColorCompat());
        // The color goes into the shared drawable, which is then set again as the background so
        // the new color shows.
        mBgDrawable.setColor(mark.getBackgroundColorCompat());
        this.setBackgroundDrawable(mBgDrawable);
    }
}
