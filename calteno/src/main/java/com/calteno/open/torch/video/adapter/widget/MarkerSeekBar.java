/*
 * Seek bar type that adds no behaviour of its own. Its constructors pass their arguments straight
 * to DecorateSeekBar, so it draws and responds exactly as its parent does.
 */
package com.calteno.open.torch.video.adapter.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.framework.ui.widget.seekbar.DecorateSeekBar;

/**
 * 标记进度条
 *
 */
public class MarkerSeekBar extends DecorateSeekBar {
    public MarkerSeekBar(@NonNull Context context) {
        super(context);
    }

    /**
     * The two- and three-argument forms let the view be inflated from layout XML with attributes
     * and a default style.
     */
    public MarkerSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MarkerSeekBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
