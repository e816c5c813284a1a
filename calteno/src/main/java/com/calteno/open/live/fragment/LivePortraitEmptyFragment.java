/*
 * Fills the blank portrait area of the live screen with a touch layer that catches long presses
 * and forwards their state to the activity-scoped LiveViewModel.
 */
package com.calteno.open.live.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.calteno.fragment.LifecycleFragment;
import com.calteno.open.framework.ui.base.BaseLayoutFragment;
import com.calteno.open.framework.ui.gesture.GestureListener;
import com.calteno.open.live.LiveViewModel;
import com.calteno.open.torch.video.adapter.widget.TouchLayer;

import unnamed.LayoutIds;
import unnamed.LogUtil;
import unnamed.TitleBar;
import unnamed.ViewIds;

/**
 * 直播空白区域，用于捕获手势
 *
 */
public class LivePortraitEmptyFragment extends BaseLayoutFragment {
    private LiveViewModel mViewModel;

    @Nullable
    @Override
    public TitleBar newTitleBar(Context context) {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return LayoutIds.live_portrait_empty_fragment;
    }

    @Override
    public void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Scoped to the activity, so it is the same LiveViewModel instance every fragment of that
        // activity gets.
        mViewModel = new ViewModelProvider(requireActivity()).get(LiveViewModel.class);

        // Runs after the view model is set, since the long-press listener reads mViewModel.
        initTouchLayer(view);
    }

    /**
     * 初始化当前 Fragment 的手势层
     *
     * @param view 父 View
     */
    private void initTouchLayer(@NonNull View view) {
        TouchLayer touchLayer = view.findViewById(ViewIds.live_portrait_touch_layer);
        // If the layout has no touch layer, no gestures are captured.
        if (touchLayer != null) {
            touchLayer.setGestureListener(new GestureListener() {
                /**
                 * 手势长按事件，将长按状态同步给 ViewModel
                 *
                 * @return 始终消耗当前 Touch 事件
                 */
                @Override
                public boolean onLongPress(@NonNull MotionEvent event, boolean isScaleGesture) {
                    LogUtil.log(LifecycleFragment.TAG, "onLongPress=" + isScaleGesture);
                    if (mViewModel != null) {
                        // The isScaleGesture flag is forwarded unchanged as the long-press state.
                        mViewModel.setLongPressStateEvent(isScaleGesture);
                    }
                    return true;
                }
            });
        }
    }

    /**
     * 创建一个新的 LivePortraitEmptyFragment 进行展示
     *
     * @return LivePortraitEmptyFragment
     */
    public static LivePortraitEmptyFragment newInstance() {
        // Takes no arguments; all state comes from the activity's view model.
        return new LivePortraitEmptyFragment();
    }
}
