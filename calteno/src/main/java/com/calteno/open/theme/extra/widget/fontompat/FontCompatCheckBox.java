/*
 * Check box built with ThemeStyleAttrs.checkboxStyle as the default style attribute. After
 * construction, its typeface is replaced by what TypefaceHelper.applyDefaultTypeface returns for
 * the current typeface.
 */
package com.calteno.open.theme.extra.widget.fontompat;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import unnamed.ThemeStyleAttrs;
import unnamed.TypefaceHelper;

/**
 * 用于使用theme的字体替换系统的中字体
 */
public class FontCompatCheckBox extends AppCompatCheckBox {

    public FontCompatCheckBox(Context context) {
        this(context, null);
    }

    public FontCompatCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, ThemeStyleAttrs.checkboxStyle);
    }

    public FontCompatCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after super, so the style's typeface is already in place.
        setTypeface(TypefaceHelper.applyDefaultTypeface(getTypeface()));
    }
}
