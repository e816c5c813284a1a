/*
 * Text view that shows a line-switch tip. show sets the tip text, makes the view visible and
 * cancels any pending hide. hide schedules a single runnable that sets the view GONE, after 1000
 * ms normally or with no delay for a mobile quick switch. Because the same runnable is removed
 * before each post, only the latest request stays pending.
 */
package com.calteno.open.live.player;

import android.content.Context;
import android.text.SpannableString;
import android.util.TypedValue;

import com.calteno.open.theme.extra.widget.fontompat.FontCompatTextView;

import unnamed.ColorResources8;
import unnamed.DimenIds3;
import unnamed.FontLoader;
import unnamed.ResHelper;
import unnamed.StringResources9;

/**
 * 线路切换时候的tips
 */
public class VideoLineTipsView extends FontCompatTextView {
    private Runnable mHideTipsTask;
    private String mTipsIng;
    private SpannableString mTipsDone;

    public VideoLineTipsView(Context context) {
        super(context);
        // Created once so that removeCallbacks can match this exact instance in show and hide.
        mHideTipsTask = new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
            }
        };

        setTextColor(ResHelper.getColor(ColorResources8.common_white_color));
        // The size is given in raw pixels taken from the dimension resource.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimenAsInt(DimenIds3.videoplayer_common_dimen_14));
        setTypeface(FontLoader.getTypeface());
    }

    public void hide(boolean isMobileNetQuickSwitch) {
        // For example, calling hide(false) and then show within a second cancels the hide, so the
        // tip stays visible.
        removeCallbacks(mHideTipsTask);
        // A zero delay still runs the hide on a later message, not during this call.
        postDelayed(mHideTipsTask, isMobileNetQuickSwitch ? 0 : 1000);
    }

    public void show() {
        removeCallbacks(mHideTipsTask);
        mTipsIng = ResHelper.getString3(StringResources9.live_video_line_switch);
        setText(mTipsIng);
        setVisibility(VISIBLE);
    }
}
