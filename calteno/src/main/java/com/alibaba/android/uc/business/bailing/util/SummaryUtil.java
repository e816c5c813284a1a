/*
 * Builds the styled expand label span for video summaries, taking its colors, text, icon and sizes
 * from resources.
 */
package com.alibaba.android.uc.business.bailing.util;

import android.text.style.ReplacementSpan;

import com.alibaba.android.uc.business.bailing.widget.SummaryExpandSpan;

import unnamed.DrawableResourceIds;
import unnamed.StringResources2;
import unnamed.ResHelper;
import unnamed.ColorResources24;

public class SummaryUtil {

    /**
     * Private, so the class serves only through its static factory.
     */
    private SummaryUtil() {
    }
    
    /**
     * Every size is a fixed dp value converted to pixels, such as the 18 dp height and the 12 dp
     * text and icon. Only lineSpacing comes from the caller, and a new span is built on each call.
     */
    public static ReplacementSpan createExpandSpan(int lineSpacing) {
        return new SummaryExpandSpan.Builder()
                .setBackgroundColor(ResHelper.getColor(ColorResources24.immersive_summary_expand_bg_color))
                .setTextColor(ResHelper.getColor(ColorResources24.common_white_color))
                .setRadius(ResHelper.dpToPxInt(0.0F))
                .setHeight(ResHelper.dpToPxInt(18.0F))
                .setPaddingLeft(ResHelper.dpToPxInt(4.0F))
                .setPaddingRight(ResHelper.dpToPxInt(1.0F))
                .setMarginStart(ResHelper.dpToPxInt(8.0F))
                .setTextSize(ResHelper.dpToPxInt(12.0F))
                .setDrawableSize(ResHelper.dpToPxInt(12.0F))
                .setDrawable(ResHelper.getDrawable(DrawableResourceIds.icon_c_narrow))
                .setText(ResHelper.getString3(StringResources2.tiny_video_summary_expand_desc))
                .setLineSpacing(lineSpacing)
                .build();
    }

}
