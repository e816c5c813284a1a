/*
 * Top bar of a live video screen, holding a status widget and a "more" button. It reads the
 * activity-scoped LiveViewModel and observes room config and video line state only while attached
 * to a window. It caches the latest values so the widget is redrawn only when something it shows
 * changes. A line state other than 0 or 5 takes priority over the room's live state.
 */
package com.calteno.open.live.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.calteno.open.framework.ui.widget.live.LiveStatusWidget;
import com.calteno.open.live.LiveViewModel;

import unnamed.ActivityUtil;
import unnamed.LayoutIds;
import unnamed.LiveStatusInfo;
import unnamed.ViewIds;

public class LiveVideoActivityGuideTopBar extends FrameLayout {
    private LiveStatusWidget mLiveStatusWidget;
    private ImageView mIvMore;
    @Nullable
    private LiveViewModel mViewModel;

    /**
     * 0 means no config has been stored yet. While it stays 0, compareAndSwap accepts every
     * non-null config.
     */
    private int mLiveState = 0;
    private long mOnLineViewers;
    private boolean mWatchCountSwitch;
    /**
     * Latest line state from the view model; values 0 and 5 let the room's live state be shown
     * instead.
     */
    private int mVideoLineState = 0;

    @NonNull
    private final Observer<LiveStatusInfo> mConfigDataObserver = new Observer<LiveStatusInfo>() {
        @Override
        public void onChanged(LiveStatusInfo liveStatusInfo) {
            if (compareAndSwap(liveStatusInfo)) {
                updateLiveStatusWidget();
            }
        }
    };
    @NonNull
    private final Observer<Integer> mVideoLineStateObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer lineState) {
            // Nulls and repeats of the current state are ignored, so the widget redraws only on a
            // real change.
            if (lineState != null && mVideoLineState != lineState) {
                mVideoLineState = lineState;
                updateLiveStatusWidget();
            }
        }
    };

    public LiveVideoActivityGuideTopBar(@NonNull Context context) {
        this(context, null);
    }

    public LiveVideoActivityGuideTopBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveVideoActivityGuideTopBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private boolean compareAndSwap(@Nullable LiveStatusInfo configData) {
        if (configData != null) {
            // Accepts the config when nothing is stored yet or when any of the three shown fields
            // differ. The stored copies are updated before returning true, so an identical config
            // that follows is rejected.
            if (mLiveState == 0
                    || mLiveState != configData.liveState
                    || mOnLineViewers != configData.onlineViewers
                    || mWatchCountSwitch != configData.watchCountEnabled) {
                mLiveState = configData.liveState;
                mOnLineViewers = configData.onlineViewers;
                mWatchCountSwitch = configData.watchCountEnabled;
                return true;
            }
        }
        return false;
    }

    private void init(@NonNull Context context) {
        inflate(context, LayoutIds.live_video_activity_guide_top_bar, this);
        mLiveStatusWidget = findViewById(ViewIds.live_status_widget);
        mIvMore = findViewById(ViewIds.iv_more);

        // The view model comes from the hosting activity, so this bar shares one instance with
        // anything else scoped to that activity. Without a ViewModelStoreOwner it stays null and
        // nothing is ever observed.
        Activity activity = ActivityUtil.getActivity(context);
        if (activity instanceof ViewModelStoreOwner) {
            mViewModel = (new ViewModelProvider((ViewModelStoreOwner) activity)).get(LiveViewModel.class);
        }
    }

    private void updateLiveStatusWidget() {
        if (mLiveStatusWidget != null) {
            // Example: room state 2 with line state 3 passes 3 to the widget, while line state 5
            // passes 2.
            int state = mLiveState;
            // Line states 0 and 5 fall back to the room's live state
            if (mVideoLineState != 0 && mVideoLineState != 5) {
                state = mVideoLineState;
            }
            mLiveStatusWidget.update(state, mWatchCountSwitch, mOnLineViewers, false, 111);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Activity activity = ActivityUtil.getActivity(getContext());
        if (mViewModel != null && activity instanceof LifecycleOwner) {
            // Observers are tied to the activity lifecycle and are also removed in
            // onDetachedFromWindow. A detached bar therefore stops getting updates even while the
            // activity lives on.
            mViewModel.getRoomDynamicConfigData().observe((LifecycleOwner) activity, mConfigDataObserver);
            mViewModel.getCurrentVideoLineStateData().observe((LifecycleOwner) activity, mVideoLineStateObserver);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mViewModel != null) {
            mViewModel.getRoomDynamicConfigData().removeObserver(mConfigDataObserver);
            mViewModel.getCurrentVideoLineStateData().removeObserver(mVideoLineStateObserver);
        }
    }

    /**
     * Does nothing when the layout has no more button.
     */
    public void setMoreBtnOnClickListener(OnClickListener listener) {
        if (mIvMore != null) {
            mIvMore.setOnClickListener(listener);
        }
    }

    public void setMoreBtnVisibility(int visibility) {
        if (mIvMore != null) {
            mIvMore.setVisibility(visibility);
        }
    }
}
