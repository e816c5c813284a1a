/*
 * Holds the resource ids for a compound button's drawable and tint, reads them from layout
 * attributes, and applies them through ThemeManager's resources. While the button is detached,
 * refreshIfAttached only sets a pending flag, and applyPending runs the deferred application
 * later.
 */
package unnamed;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.core.view.ViewCompat;
import androidx.core.widget.CompoundButtonCompat;

public class CompoundButtonHelper extends ProgressBarHelperBase {
    public final CompoundButton button;
    public boolean pendingRefresh;
    public int buttonResId = 0;
    public int tintResId = 0;

    public CompoundButtonHelper(CompoundButton button) {
        this.button = button;
    }

    public void refreshIfAttached() {
        if (!ViewCompat.isAttachedToWindow(button)) {
            pendingRefresh = true;
        } else {
            applyResources();
        }
    }

    /**
     * Each id is passed through filterInvalidResId and the result is stored back, so a zero result
     * skips that resource. Both resources are reapplied on every call.
     */
    public final void applyResources() {
        buttonResId = ResourceHelper.INSTANCE.filterInvalidResId(this.buttonResId);
        if (buttonResId != 0) {
            button.setButtonDrawable(ThemeManager.instance.getResource().getDrawable(button.getContext(), buttonResId));
        }

        tintResId = ResourceHelper.INSTANCE.filterInvalidResId(this.tintResId);
        if (tintResId != 0) {
            CompoundButtonCompat.setButtonTintList(button, ThemeManager.instance.getResource().getColorStateList(button.getContext(), tintResId));
        }
    }

    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = button.getContext().obtainStyledAttributes(attrs, StyleableIds.CompoundButton, defStyleAttr, 0);
        try {
            // The hasValue checks keep the current ids when an attribute is absent. recycle runs
            // in finally even if reading fails.
            if (a.hasValue(StyleableIds.CompoundButton_android_button)) {
                this.buttonResId = a.getResourceId(StyleableIds.CompoundButton_android_button, 0);
            }

            if (a.hasValue(StyleableIds.CompoundButton_buttonTint)) {
                this.tintResId = a.getResourceId(StyleableIds.CompoundButton_buttonTint, 0);
            }
        } finally {
            a.recycle();
        }

        applyResources();
    }

    public void applyPending() {
        if (pendingRefresh) {
            pendingRefresh = false;
            applyResources();
        }
    }

    public void setButtonResId(int resId) {
        // Only a changed id triggers applyResources, and that call also reapplies the tint.
        if (buttonResId != resId) {
            buttonResId = resId;
            applyResources();
        }
    }
}
