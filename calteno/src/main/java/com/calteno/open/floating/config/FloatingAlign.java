package com.calteno.open.floating.config;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Bit flags for which side a floating view aligns to. ALIGN_MASK (0x7) is the OR of ALIGN_LEFT,
 * ALIGN_RIGHT and AUTO_ALIGN, and the source-only Align annotation lets lint check combined flag
 * values.
 */
public interface FloatingAlign {
    /**
     * 无固定靠边
     */
    int NO_ALIGN = 0x0;
    /**
     * 靠左
     */
    int ALIGN_LEFT = 0x1;
    /**
     * 靠右
     */
    int ALIGN_RIGHT = 0x2;
    /**
     * 自动靠边
     * 默认为左右两边
     */
    int AUTO_ALIGN = 0x4;
    /**
     * 掩码
     */
    int ALIGN_MASK = 0x7;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(flag=true, value={NO_ALIGN, ALIGN_LEFT, ALIGN_RIGHT, AUTO_ALIGN})
    @interface Align {
    }
}
