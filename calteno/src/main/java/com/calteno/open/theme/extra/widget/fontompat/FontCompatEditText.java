/*
 * Edit text built with the AppCompat editTextStyle default. Once style and attributes are applied,
 * its typeface is replaced by TypefaceHelper.applyDefaultTypeface of the current one.
 */
package com.calteno.open.theme.extra.widget.fontompat;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.R;
import androidx.appcompat.widget.AppCompatEditText;

import unnamed.TypefaceHelper;

/**
 * 用于使用theme的字体替换系统的中字体
 */
public class FontCompatEditText extends AppCompatEditText {

    public FontCompatEditText(Context context) {
        this(context, null);
    }

    public FontCompatEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public FontCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(TypefaceHelper.applyDefaultTypeface(getTypeface()));
    }
}
