package com.calteno.open.searchimpl;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.search.widget.GlobalSearchView;
import com.calteno.open.theme.inflate.IThemeObserver;

import unnamed.BackgroundHelper;
import unnamed.DrawableIds;
import unnamed.DrawableUtils;
import unnamed.ResHelper;
import unnamed.ThemeManager;

/**
 * Themed variant of GlobalSearchView that registers with ThemeManager at construction and re-tints
 * its background through a BackgroundHelper on theme changes. A theme change that arrives while
 * the view is detached is only recorded, then applied on the next onAttachedToWindow. It also
 * overrides the base style hooks to give the search frame, the search icon and the clear icon
 * fixed dp sizes and tinted drawables. On newer Android versions it uses a drawable for the text
 * cursor.
 */
public class CGlobalSearchView extends GlobalSearchView implements IThemeObserver {
    private static transient IpChange $ipChange;
    /**
     * Set when onThemeChanged runs while detached; read and cleared by onAttachedToWindow.
     */
    private boolean mThemeChangedAfterDetachedFromWindow;
    private BackgroundHelper mBackgroundTintHelper;

    public CGlobalSearchView(Context context) {
        this(context, null);
    }

    @Override
    public void onAttachedToWindow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10107")) {
            ipChange.ipc$dispatch("10107", new Object[]{this});
            return;
        }
        super.onAttachedToWindow();
        // The flag is cleared before onThemeChanged runs, and since the view is now attached that
        // call tints instead of setting the flag again.
        if (this.mThemeChangedAfterDetachedFromWindow) {
            this.mThemeChangedAfterDetachedFromWindow = false;
            onThemeChanged();
        }
    }

    @Override // com.calteno.open.theme.inflate.IThemeObserver
    public void onThemeChanged() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10169")) {
            ipChange.ipc$dispatch("10169", new Object[]{this});
        } else if (ViewCompat.isAttachedToWindow(this)) {
            BackgroundHelper backgroundHelper = this.mBackgroundTintHelper;
            if (backgroundHelper != null) {
                backgroundHelper.applyTint();
            }
        } else {
            this.mThemeChangedAfterDetachedFromWindow = true;
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10303")) {
            ipChange.ipc$dispatch("10303", new Object[]{this, Integer.valueOf(resId)});
            return;
        }
        super.setBackgroundResource(resId);
        BackgroundHelper backgroundHelper = this.mBackgroundTintHelper;
        // The null check covers calls made while the superclass constructor runs, before
        // mBackgroundTintHelper is assigned. After that, the helper is given each new resource id
        // alongside the normal background change.
        if (backgroundHelper != null) {
            backgroundHelper.setBackgroundRes(resId);
        }
    }

    @Override
    public void setCursorDrawableColor(EditText editText) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10432")) {
            ipChange.ipc$dispatch("10432", new Object[]{this, editText});
        } else if (Build.VERSION.SDK_INT > 28) {
            editText.setTextCursorDrawable(ResHelper.getDrawable(DrawableIds.search_et_cursor));
        } else {
            super.setCursorDrawableColor(editText);
        }
    }

    @Override
    public void updateCloseIconStyle(ImageView imageView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10587")) {
            ipChange.ipc$dispatch("10587", new Object[]{this, imageView});
            return;
        }
        int iconSearchClear = this.mSearchWidget.getIconSearchClear();
        int iconSearchClearColor = this.mSearchWidget.getIconSearchClearColor();
        // -1 means no icon is configured; the existing drawable is then kept and only the layout
        // is adjusted.
        if (iconSearchClear != -1) {
            imageView.setImageDrawable(DrawableUtils.applyTint(ResHelper.getDrawable(iconSearchClear), ResHelper.getColor(iconSearchClearColor)));
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.rightMargin = ResHelper.dpToPxInt(4.0f);
        // The button becomes a 32 dp square with 8 dp padding on every side, leaving 32 - 2 × 8 =
        // 16 dp for the icon, plus a 4 dp right margin.
        int dpToPxInt = ResHelper.dpToPxInt(8.0f);
        imageView.setPadding(dpToPxInt, dpToPxInt, dpToPxInt, dpToPxInt);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.height = ResHelper.dpToPxInt(32.0f);
        layoutParams.width = layoutParams.height;
    }

    @Override
    public void updateSearchFrameStyle(LinearLayout linearLayout) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10652")) {
            ipChange.ipc$dispatch("10652", new Object[]{this, linearLayout});
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        // Fixes the frame at 36 dp high and removes its side margins; the params are then set back
        // on the layout.
        layoutParams.height = ResHelper.dpToPxInt(36.0f);
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;
        linearLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void updateSearchIconStyle(ImageView imageView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10783")) {
            ipChange.ipc$dispatch("10783", new Object[]{this, imageView});
            return;
        }
        int iconSearch = this.mSearchWidget.getIconSearch();
        int iconSearchColor = this.mSearchWidget.getIconSearchColor();
        if (iconSearch != -1) {
            imageView.setImageDrawable(DrawableUtils.applyTint(ResHelper.getDrawable(iconSearch), ResHelper.getColor(iconSearchColor)));
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // The search icon is a 16 dp square with a 12 dp gap on its left and none on its right.
        layoutParams.width = ResHelper.dpToPxInt(16.0f);
        layoutParams.height = layoutParams.width;
        layoutParams.leftMargin = ResHelper.dpToPxInt(12.0f);
        layoutParams.rightMargin = 0;
        imageView.setLayoutParams(layoutParams);
    }

    public CGlobalSearchView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setPadding(0, 0, 0, 0);
        // Registering before the helper is created is tolerated, because onThemeChanged checks the
        // helper for null and skips tinting until the next lines assign it.
        ThemeManager.instance.registerObserver(this);
        this.mBackgroundTintHelper = new BackgroundHelper(this);
        this.mBackgroundTintHelper.init(attributeSet, 0);
    }
}
