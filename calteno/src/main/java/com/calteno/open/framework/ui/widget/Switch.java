/*
 * SwitchCompat subclass that applies TypefaceHelper's typeface in every constructor. After each
 * measure pass it writes the measured width into SwitchCompat's private mSwitchWidth field through
 * reflection. Any failure in the lookup or the write is swallowed, and the switch then keeps the
 * width it computed itself.
 */
package com.calteno.open.framework.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import java.lang.reflect.Field;

import unnamed.TypefaceHelper;

/**
 * 测量后将SwitchCompat内部的mSwitchWidth同步为测量宽度
 */
public class Switch extends SwitchCompat {

    /**
     * Cached reflective handle; it stays null while the lookup fails, so the lookup is retried on
     * each measure.
     */
    private Field mSwitchWidthField;

    public Switch(@NonNull Context context) {
        super(context);
        setTypeface(TypefaceHelper.applyTypeface(getTypeface()));
    }

    public Switch(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setTypeface(TypefaceHelper.applyTypeface(getTypeface()));
    }

    public Switch(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(TypefaceHelper.applyTypeface(getTypeface()));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first so getMeasuredWidth returns the width from this pass before it is
        // copied.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mSwitchWidthField == null) {
            try {
                Field declaredField = SwitchCompat.class.getDeclaredField("mSwitchWidth");
                declaredField.setAccessible(true);
                mSwitchWidthField = declaredField;
            } catch (Throwable ignored) { }
        }
        if (mSwitchWidthField != null) {
            try {
                mSwitchWidthField.set(this, getMeasuredWidth());
            } catch (Throwable ignored) { }
        }
    }
}
