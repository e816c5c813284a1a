/*
 * Shows the seek time as a single bold, centered line over a translucent black backdrop. The text
 * sits in a vertical container that is centered within the frame. setSeekPosition replaces that
 * text with a span built from the current position and the total duration.
 */
package com.calteno.open.torch.video.adapter.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.calteno.open.framework.ui.widget.textview.TextView;

import unnamed.ColorResources21;
import unnamed.DimenResources4;
import unnamed.FontLoader;
import unnamed.ResHelper;
import unnamed.ResourceIntegers;
import unnamed.TimeRangeFormatter;

public class CProgressHintView extends FrameLayout {
    @NonNull
    private TextView mTimeText;
    @NonNull
    private LinearLayout mContainer;

    public CProgressHintView(@NonNull Context context) {
        super(context);

        // The container spans the full width, so the centered text is centered across the whole
        // frame.
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        mContainer.setGravity(Gravity.CENTER);

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        addView(mContainer, lp);

        mTimeText = new TextView(context);
        mTimeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimenAsInt(DimenResources4.st_feeds_videoplayer_hint_progress_time_text_size));
        mTimeText.setTextColor(ResHelper.getColor(ColorResources21.common_white_color));
        mTimeText.setTypeface(FontLoader.getBoldTypeface());
        mTimeText.setSingleLine();
        mTimeText.setGravity(Gravity.CENTER);
        mContainer.addView(mTimeText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The backdrop is set on the frame itself, so it covers the whole area and not only the
        // text line.
        setBackgroundColor(ResHelper.getColorWithAlpha(ResourceIntegers.alpha_20, ColorResources21.common_default_black_color));
    }

    public void setSeekPosition(int progress, int duration) {
        // Each call rebuilds the span from both values, so it can run on every seek step.
        mTimeText.setText(TimeRangeFormatter.createTimeRangeSpan(progress, duration));
    }
}
