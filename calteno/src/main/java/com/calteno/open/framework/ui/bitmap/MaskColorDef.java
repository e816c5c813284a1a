/*
 * A fixed table of 26 color values, whose last entry equals the separate fallback constant used
 * when color difference is low.
 */
package com.calteno.open.framework.ui.bitmap;

public interface MaskColorDef {
    //可用的数组
    int[] MASK_COLOR = {
            0x562121, 0x4E2618, 0x563C23, 0x4F421B, 0x595924, 0x3E4B18,
            0x344E1D, 0x274F1A, 0x205120, 0x194C26, 0x22533B, 0x1A4E41,
            0x1C504F, 0x193F4B, 0x1E3852, 0x1B264A, 0x1B1B4F, 0x291D4D,
            0x361D52, 0x431D50, 0x5F8000, 0x501C51, 0x501C43, 0x511935,
            0x521E2B, 0x5A5A5A
    };

    //颜色差异过低时使用的颜色
    int COLOR_FOR_LOW_COLOR_DIFF = 0x5A5A5A;

}
