/*
 * Concrete status widget that uses the live_status_widget layout. Its init override inflates
 * through the base class and then binds the status, type and count labels by id, which the base
 * constructor needs before it strips lottie views. updateBackground picks a rounded background for
 * each status.
 */
package com.calteno.open.framework.ui.widget.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.Drawables;
import unnamed.Ids;
import unnamed.Layouts;

public class LiveStatusWidget extends BaseLiveStatusWidget {
    public LiveStatusWidget(Context context) {
        this(context, null);
    }

    public LiveStatusWidget(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveStatusWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return Layouts.live_status_widget;
    }

    @Override
    public void init(@NonNull Context context) {
        // super.init must run first so the inflated views exist for findViewById; the status
        // label's id is the same one update(int) passes to updateBackground, so the background
        // lands on the label itself.
        super.init(context);

        mLiveStatusLabel = findViewById(Ids.ll_live_status);
        mTvLiveType = findViewById(Ids.tv_live_type);
        mTvViewCount = findViewById(Ids.tv_view_count);
    }

    @Override
    public void updateBackground(@NonNull View view, @LiveStatus int liveStatus) {
        int resId = 0;
        // LIVE and GUIDE get their own backgrounds, while OVER, PLAY_BACK, UNKNOWN and any other
        // value share the black50 one.
        switch (liveStatus) {
            case LiveStatus.LIVE:
                resId = Drawables.live_ongoing_corner_bg;
                break;
            case LiveStatus.GUIDE:
                resId = Drawables.live_brand_secondary_corner_bg;
                break;
            case LiveStatus.OVER:
            case LiveStatus.PLAY_BACK:
            case LiveStatus.UNKNOWN:
            default:
                resId = Drawables.live_black50_corner_bg;
                break;
        }

        view.setBackgroundResource(resId);
    }
}
