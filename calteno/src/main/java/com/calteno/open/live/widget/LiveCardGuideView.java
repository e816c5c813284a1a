/*
 * A LiveGuideView variant for cards that supplies its own layout, formats both countdown texts
 * through LiveRoomHelper and adds its own background and padding after the base setup.
 */
package com.calteno.open.live.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import unnamed.DrawableResources;
import unnamed.LayoutResources;
import unnamed.LiveRoomHelper;
import unnamed.ResHelper;

public class LiveCardGuideView extends LiveGuideView {

    public LiveCardGuideView(Context context) {
        super(context);
    }

    public LiveCardGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveCardGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    public CharSequence formatLiveCountDownText(long diffSeconds) {
        return LiveRoomHelper.formatCountdownLessThanDay(diffSeconds);
    }

    @NonNull
    @Override
    public CharSequence formatLiveStartTimeText(long diffSeconds) {
        return LiveRoomHelper.formatCountdownInDays(diffSeconds);
    }

    /**
     * Returned to the base class, which uses it as this view's layout.
     */
    @Override
    public int getLayoutId() {
        return LayoutResources.live_card_guide_view_layout;
    }

    @Override
    public void initView(Context context) {
        // The background and the 12, 16, 8 and 8 dp padding (left, top, right, bottom) are set
        // after the base initialization, so they replace any background and padding the base
        // applied.
        super.initView(context);
        setBackgroundResource(DrawableResources.title_gradient_mask);
        setPadding(ResHelper.dpToPxInt(12.0F),
            ResHelper.dpToPxInt(16.0F),
            ResHelper.dpToPxInt(8.0F),
            ResHelper.dpToPxInt(8.0F));
    }
}
