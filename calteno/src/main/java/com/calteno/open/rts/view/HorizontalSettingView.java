/*
 * Inflates the horizontal settings layout into itself and exposes the MoreSettingView found there
 * through a public field.
 */
package com.calteno.open.rts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.ViewIds;
import unnamed.LayoutRes;

public class HorizontalSettingView extends FrameLayout {
    /**
     * Every constructor chains to the three-argument one, so the layout is inflated exactly once
     * whichever is used.
     */
    public HorizontalSettingView(@NonNull Context context) {
        this(context, null);
    }

    public HorizontalSettingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalSettingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Set during construction; callers use it to reach the inflated settings view.
     */
    public MoreSettingView moreSettingView;

    private void initView() {
        LayoutInflater.from(getContext()).inflate(LayoutRes.layout_horizontal_setting, this, true);
        moreSettingView = findViewById(ViewIds.setting_view);
    }
}
