/*
 * A grayscale-capable frame layout that rewrites incoming system-window insets so that only the
 * bottom inset reaches its children; left and top are dropped, and right too on the legacy path.
 * That bottom value can be replaced by an optional OnExpInsetsCall before use. On the legacy
 * fitSystemWindows path it also compares the bottom inset with the stable one to tell the first
 * InputCommentView child whether to show its emotion container.
 */
package com.calteno.open.live.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.theme.extra.widget.GrayScaleFrameLayout;

import unnamed.CommentLogger;

public class FixInsetFrameLayout extends GrayScaleFrameLayout {

    private static final String TAG = "FixInsetFrameLayout";

    private OnExpInsetsCall mOnExpInsetsCall;

    public FixInsetFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public FixInsetFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixInsetFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Children and content in the padding area are drawn past the bounds rather than cut off.
        setClipChildren(false);
        setClipToPadding(false);
    }

    /**
     * Without a callback the bottom inset passes through unchanged.
     */
    private int fixExpInsetsBottom(int bottom) {
        if (mOnExpInsetsCall != null) {
            int newBottom = mOnExpInsetsCall.fixExpInsetBottom(this, bottom);
            CommentLogger.info(TAG, "fixExpInsetsBottom bottom = " + bottom + " newBottom = " + newBottom);
            bottom = newBottom;
        }
        return bottom;
    }

    /**
     * Returns 0 below API 23, or while the view has no root window insets.
     */
    private int getStableInsetBottom() {
        int bottom = 0;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(getRootWindowInsets() != null) {
                bottom = getRootWindowInsets().getStableInsetBottom();
            }
        }
        CommentLogger.debug(TAG, "getStableInsetBottom = " + bottom);
        return bottom;
    }

    @Override
    public boolean fitSystemWindows(Rect insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            CommentLogger.debug(TAG, "fitSystemWindows insets = " + insets);
            insets.bottom = fixExpInsetsBottom(insets.bottom);
            // Left, top and right are zeroed, so only the bottom inset goes on to the base
            // handling.
            insets.left = 0;
            insets.top = 0;
            insets.right = 0;
            CommentLogger.debug(TAG, "final insets = " + insets);
        }

        // Runs on every API level. With a stable bottom of 126 and a bottom inset of 900 the
        // container is hidden; at 126 or less it is shown.
        int stableBottom = getStableInsetBottom();
        // Only direct children are checked, and the loop stops at the first InputCommentView.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof InputCommentView) {
                ((InputCommentView)view).showEmotionContainer(insets.bottom <= stableBottom);
                break;
            }
        }

        return super.fitSystemWindows(insets);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            if (insets != null) {
                int bottomInset = insets.getSystemWindowInsetBottom();
                CommentLogger.debug(TAG, "onApplyWindowInsets insets = " + insets);
                int newBottomInset = fixExpInsetsBottom(bottomInset);
                // Top is zeroed but left and right are kept here, unlike the legacy path; the
                // bottom is the value returned by the callback.
                insets = insets.replaceSystemWindowInsets(
                        insets.getSystemWindowInsetLeft(),
                        0,
                        insets.getSystemWindowInsetRight(),
                        newBottomInset);
                insets = super.onApplyWindowInsets(insets);
            }
        }
        // Below API 20, or for null insets, the insets come back unchanged and the base handler is
        // not called.
        return insets;
    }

    /**
     * Passing null removes the adjustment.
     */
    public void setOnExpInsetsCall(OnExpInsetsCall call) {
        mOnExpInsetsCall = call;
    }

    /**
     * Gets this layout and the incoming bottom inset, and returns the bottom inset to use instead.
     */
    public interface OnExpInsetsCall {
        int fixExpInsetBottom(View rootView, int bottom);
    }
}
