/*
 * Shows the search loading state by inflating its layout into itself during construction. It
 * records the latest visibility it receives and skips unchanged values, but it takes no other
 * action when visibility changes.
 */
package com.calteno.open.searchimpl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.SearchLayoutIds;

/**
 * 加载页
 */
public class LoadingView extends LinearLayout {

    private static final String TAG = LoadingView.class.getSimpleName();

    /**
     * Last visibility received; nothing else in the class reads it.
     */
    private int mCurrentVisibility;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        // The inflated views become children of this LinearLayout.
        LinearLayout.inflate(getContext(), SearchLayoutIds.layout_default_state_loading, this);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (mCurrentVisibility == visibility) {
            return;
        }
        mCurrentVisibility = visibility;
    }
}
