/*
 * Makes a plain View's background follow theme changes. The constructor registers the view with
 * ThemeManager.instance as an observer and hands the layout attributes to a BackgroundHelper,
 * which is told to attach when the view enters a window and to applyTheme on each onThemeChanged.
 * The background setters keep the helper's recorded resource id in step with the last background
 * set, while the superSet methods reach View directly.
 */
package com.calteno.open.theme.extra.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.theme.inflate.IThemeObserver;

import unnamed.BackgroundHelper;
import unnamed.ThemeManager;

public class ThemeView extends View implements IThemeObserver, IBackgroundSetter {
    private static transient IpChange $ipChange;

    /**
     * Assigned only after super(...) returns. The View constructor can already call the overridden
     * background setters for an android:background attribute, which is why every use checks for
     * null.
     */
    private BackgroundHelper mBackgroundHelper;

    public ThemeView(Context context) {
        this(context, null);
    }

    public ThemeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ThemeManager.instance.registerObserver(this);
        mBackgroundHelper = new BackgroundHelper(this);
        // Receives the same attrs and defStyleAttr the superclass constructor used.
        mBackgroundHelper.init(attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        // When AndroidInstantRuntime.support finds a dispatcher for this id, the call and its
        // arguments go to $ipChange and the body is skipped; the same guard opens every method
        // here.
        if (AndroidInstantRuntime.support($ipChange, "22943")) {
            $ipChange.ipc$dispatch("22943", new Object[]{this});
            return;
        }
        super.onAttachedToWindow();
        if (mBackgroundHelper != null) {
            mBackgroundHelper.attach();
        }
    }

    @Override
    public void onThemeChanged() {
        if (AndroidInstantRuntime.support($ipChange, "22951")) {
            $ipChange.ipc$dispatch("22951", new Object[]{this});
            return;
        }
        if (mBackgroundHelper != null) {
            mBackgroundHelper.applyTheme();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setBackground(Drawable background) {
        if (AndroidInstantRuntime.support($ipChange, "22979")) {
            $ipChange.ipc$dispatch("22979", new Object[]{this, background});
            return;
        }
        // A drawable set directly does not come from a resource, so the recorded id is cleared to
        // 0 before View applies it.
        if (mBackgroundHelper != null) {
            mBackgroundHelper.setBackgroundResId(0);
        }
        super.setBackground(background);
    }

    /**
     * Goes to View.setBackgroundDrawable directly, skipping this class's resets of the stored
     * resource id.
     */
    @Override
    public void superSetBackground(Drawable background) {
        if (AndroidInstantRuntime.support($ipChange, "23100")) {
            $ipChange.ipc$dispatch("23100", new Object[]{this, background});
            return;
        }
        super.setBackgroundDrawable(background);
    }

    @Override
    public void setBackgroundColor(int color) {
        if (AndroidInstantRuntime.support($ipChange, "22998")) {
            $ipChange.ipc$dispatch("22998", new Object[]{this, Integer.valueOf(color)});
            return;
        }
        // A color background also replaces any resource background, so the id is cleared here too.
        if (mBackgroundHelper != null) {
            mBackgroundHelper.setBackgroundResId(0);
        }
        super.setBackgroundColor(color);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        if (AndroidInstantRuntime.support($ipChange, "23032")) {
            $ipChange.ipc$dispatch("23032", new Object[]{this, background});
            return;
        }
        if (mBackgroundHelper != null) {
            mBackgroundHelper.setBackgroundResId(0);
        }
        super.setBackgroundDrawable(background);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void superSetBackgroundDrawable(Drawable background) {
        if (AndroidInstantRuntime.support($ipChange, "23123")) {
            $ipChange.ipc$dispatch("23123", new Object[]{this, background});
            return;
        }
        super.setBackgroundDrawable(background);
    }

    @Override
    public void setBackgroundResource(int resid) {
        if (AndroidInstantRuntime.support($ipChange, "23050")) {
            $ipChange.ipc$dispatch("23050", new Object[]{this, Integer.valueOf(resid)});
            return;
        }
        // The framework call goes first because View.setBackgroundResource applies the loaded
        // drawable through setBackground, whose override here resets the id to 0. Storing resid
        // afterwards keeps it from being overwritten.
        super.setBackgroundResource(resid);
        if (mBackgroundHelper != null) {
            mBackgroundHelper.setBackgroundResId(resid);
        }
    }
}
