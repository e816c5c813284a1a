package com.calteno.open.feeds.ui.common;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.ui.widget.textview.TextView;

import unnamed.ColorRes2;
import unnamed.DimenIds;
import unnamed.ResHelper;
import unnamed.ThemeManager;

/**
 * Title text whose colour follows a read flag: the normal colour id when unread, the read colour
 * id when read. Both are re-resolved on theme change.
 */
public class TitleTextView extends TextView {
    private static transient /* synthetic */ IpChange $ipChange;
    private boolean mIsRead = false;
    private int mNormalTextColorId = ColorRes2.common_level1_color;
    private int mReadTextColorId = ColorRes2.common_level2_color;
    private boolean mThemeChangedAfterDetachedFromWindow;

    public TitleTextView(Context context) {
        this(context, null);
    }

    /**
     * Adds 0.01em letter spacing. setLetterSpacing exists only from API 21, so older devices keep
     * default spacing.
     */
    public static void adaptSpacingForFont(@NonNull android.widget.TextView textView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35932")) {
            ipChange.ipc$dispatch("35932", new Object[]{textView});
        } else if (Build.VERSION.SDK_INT >= 21) {
            textView.setLetterSpacing(0.01f);
        }
    }

    private void init(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35938")) {
            ipChange.ipc$dispatch("35938", new Object[]{this, context});
            return;
        }
        setEnableChangeFontSize(true);
        // The dimension is applied as a raw pixel count.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimenAsInt(DimenIds.feeds_common_text_title_size));
        adaptSpacingForFont(this);
        // setNormal runs last, after the colour-id fields have their defaults, so a new title
        // starts unread.
        setGravity(Gravity.CENTER_VERTICAL);
        setNormal();
    }

    private void setNormal() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35945")) {
            ipChange.ipc$dispatch("35945", new Object[]{this});
            return;
        }
        setTextColor(ResHelper.getColor(this.mNormalTextColorId));
    }

    private void setRead() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35949")) {
            ipChange.ipc$dispatch("35949", new Object[]{this});
            return;
        }
        setTextColor(ResHelper.getColor(this.mReadTextColorId));
    }

    public void enableAutoThemeChanged(boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35935")) {
            ipChange.ipc$dispatch("35935", new Object[]{this, Boolean.valueOf(z)});
        } else if (z && !ThemeManager.instance.isRegistered(this)) {
            ThemeManager.instance.registerObserver(this);
        } else if (!z && ThemeManager.instance.isRegistered(this)) {
            ThemeManager.instance.unregisterObserver(this);
        }
    }

    @Override
    public void onAttachedToWindow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35940")) {
            ipChange.ipc$dispatch("35940", new Object[]{this});
            return;
        }
        super.onAttachedToWindow();
        // Applies a theme change that arrived while detached, once, then clears the flag.
        if (this.mThemeChangedAfterDetachedFromWindow) {
            this.mThemeChangedAfterDetachedFromWindow = false;
            onThemeChanged();
        }
    }

    @Override
    public void onThemeChanged() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35943")) {
            ipChange.ipc$dispatch("35943", new Object[]{this});
            return;
        }
        super.onThemeChanged();
        // Colours are resolved only while attached; otherwise the change is deferred to
        // onAttachedToWindow.
        if (ViewCompat.isAttachedToWindow(this)) {
            setRead(this.mIsRead);
        } else {
            this.mThemeChangedAfterDetachedFromWindow = true;
        }
    }

    public void setNormalTextColorId(@ColorRes int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35947")) {
            String str = "35947";
            ipChange.ipc$dispatch(str, new Object[]{this, Integer.valueOf(i)});
            return;
        }
        this.mNormalTextColorId = i;
        // The new id is always stored but is applied now only if the title is currently unread.
        if (this.mIsRead) {
            return;
        }
        setNormal();
    }

    public void setRead(boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35951")) {
            ipChange.ipc$dispatch("35951", new Object[]{this, Boolean.valueOf(z)});
            return;
        }
        this.mIsRead = z;
        if (z) {
            setRead();
        } else {
            setNormal();
        }
    }

    public void setReadTextColorId(@ColorRes int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35954")) {
            ipChange.ipc$dispatch("35954", new Object[]{this, Integer.valueOf(i)});
            return;
        }
        this.mReadTextColorId = i;
        // Mirror of setNormalTextColorId: the id is applied at once only while read.
        if (!this.mIsRead) {
            return;
        }
        setRead();
    }

    public TitleTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TitleTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(context);
    }
}
