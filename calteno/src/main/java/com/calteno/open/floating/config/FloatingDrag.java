package com.calteno.open.floating.config;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Bit flags for drag directions. HORIZONTAL | VERTICAL gives 0x3, equal to DRAG_MASK, and the
 * source-only Drag annotation lets lint check combinations.
 */
public interface FloatingDrag {
    /**
     * 无拖动
     */
    int NO_DRAG = 0x0;

    /**
     * 水平可拖动
     */
    int HORIZONTAL = 0x1;
    /**
     * 垂直可拖动
     */
    int VERTICAL = 0x2;
    /**
     * 掩码
     */
    int DRAG_MASK = 0x3;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(flag=true, value={NO_DRAG, HORIZONTAL, VERTICAL})
    @interface Drag {

    }
}
