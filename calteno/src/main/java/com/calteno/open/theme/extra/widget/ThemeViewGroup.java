/*
 * Gives an abstract ViewGroup the same theme-aware background handling as ThemeView. It registers
 * with ThemeManager.instance at construction and builds a BackgroundHelper from the layout
 * attributes, then calls attach when joining a window and applyTheme on onThemeChanged. Setting a
 * background by resource records resid in the helper, setting it by drawable or color records 0,
 * and the superSet methods bypass both. Subclasses still supply onLayout, which ViewGroup leaves
 * abstract.
 */
package com.calteno.open.theme.extra.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.theme.inflate.IThemeObserver;

import unnamed.BackgroundHelper;
import unnamed.ThemeManager;

public abstract class ThemeViewGroup extends ViewGroup
        implements IThemeObserver, IBackgroundSetter {
    private static transient IpChange $ipChange;

    /**
     * Null while the ViewGroup constructor runs, and that constructor may call the overridden
     * background setters, so each use is guarded.
     */
    private BackgroundHelper mBackgroundHelper;

    public ThemeViewGroup(Context context) {
        this(context, null);
    }

    public ThemeViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ThemeManager.instance.registerObserver(this);
        mBackgroundHelper = new BackgroundHelper(this);
        mBackgroundHelper.init(attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        // Each method forwards to $ipChange and returns when AndroidInstantRuntime.support reports
        // a dispatcher for its id.
        if (AndroidInstantRuntime.support($ipChange, "23194")) {
            $ipChange.ipc$dispatch("23194", new Object[]{this});
            return;
        }
        super.onAttachedToWindow();
        if (mBackgroundHelper != null) {
            mBackgroundHelper.attach();
        }
    }

    @Override
    public void onThemeChanged() {
        if (AndroidInstantRuntime.support($ipChange, "23231")) {
            $ipChange.ipc$dispatch("23231", new Object[]{this});
            return;
        }
        if (mBackgroundHelper != null) {
            mBackgroundHelper.applyTheme();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setBackground(Drawable background) {
        if (AndroidInstantRuntime.support($ipChange, "23244")) {
            $ipChange.ipc$dispatch("23244", new Object[]{this, background});
            return;
        }
        // The new background is a drawable rather than a resource, so the helper's id is reset to
        // 0 first.
        if (mBackgroundHelper != null) {
            mBackgroundHelper.setBackgroundResId(0);
        }
        super.setBackground(background);
    }

    @Override
    public void setBackgroundColor(int color) {
        if (AndroidInstantRuntime.support($ipChange, "23315")) {
            $ipChange.ipc$dispatch("23315", new Object[]{this, Integer.valueOf(color)});
            return;
        }
        if (mBackgroundHelper != null) {
            mBackgroundHelper.setBackgroundResId(0);
        }
        super.setBackgroundColor(color);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        if (AndroidInstantRuntime.support($ipChange, "23364")) {
            $ipChange.ipc$dispatch("23364", new Object[]{this, background});
            return;
        }
        if (mBackgroundHelper != null) {
            mBackgroundHelper.setBackgroundResId(0);
        }
        super.setBackgroundDrawable(background);
    }

    @Override
    public void setBackgroundResource(int resid) {
        if (AndroidInstantRuntime.support($ipChange, "23387")) {
            $ipChange.ipc$dispatch("23387", new Object[]{this, Integer.valueOf(resid)});
            return;
        }
        // View.setBackgroundResource routes through the overridden setBackground, which clears the
        // id, so resid is stored only after the framework call has finished.
        super.setBackgroundResource(resid);
        if (mBackgroundHelper != null) {
            mBackgroundHelper.setBackgroundResId(resid);
        }
    }

    @Override
    public void superSetBackground(Drawable background) {
        if (AndroidInstantRuntime.support($ipChange, "23441")) {
            $ipChange.ipc$dispatch("23441", new Object[]{this, background});
            return;
        }
        // Calls View.setBackgroundDrawable directly, so this class's override and its reset of the
        // recorded id are skipped.
        super.setBackgroundDrawable(background);
    }

    @Override
    public void superSetBackgroundDrawable(Drawable background) {
        if (AndroidInstantRuntime.support($ipChange, "23469")) {
            $ipChange.ipc$dispatch("23469", new Object[]{this, background});
            return;
        }
        super.setBackgroundDrawable(background);
    }
}
