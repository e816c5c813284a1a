/*
 * A frame layout that reports every translationX assignment made through its setter to a single
 * optional listener, passing the value that was set.
 */
package com.calteno.open.homeimpl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 实时回调平移X值的布局容器
 */
public class TranslationXListenerFrameLayout extends FrameLayout {

    public interface OnTranslationXChangeListener {
        void onTranslationXChanged(float translationX);
    }

    /*----------------------------------------------------------------------------*/

    private OnTranslationXChangeListener mOnTranslationXChangeListener;

    public TranslationXListenerFrameLayout(@NonNull Context context) {
        super(context);
    }

    public TranslationXListenerFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TranslationXListenerFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only one listener is held: a new one replaces the old, and null stops notifications.
     */
    public void setOnTranslationXChangeListener(@Nullable OnTranslationXChangeListener listener) {
        this.mOnTranslationXChangeListener = listener;
    }

    @Override
    public void setTranslationX(final float translationX) {
        super.setTranslationX(translationX);

        // This runs after super, so the listener sees the value already applied. It fires on every
        // call, including repeats of the same value, and an animation that updates translationX
        // through this setter triggers it once per frame.
        if (mOnTranslationXChangeListener != null) {
            mOnTranslationXChangeListener.onTranslationXChanged(translationX);
        }
    }

}
