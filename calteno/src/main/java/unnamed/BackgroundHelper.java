package unnamed;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.calteno.open.theme.extra.widget.IBackgroundSetter;
import com.calteno.open.theme.resource.IThemeResource;

/**
 * Keeps a themed view's background in step with the skin: it records the view's background
 * resource id (from android:background or setBackgroundResource) and, when the theme changes,
 * sets the drawable the skin gives for that id. A change while the view is detached waits for
 * the view to be attached. The view classes call the same steps under several names.
 */
public class BackgroundHelper {

    private final View view;
    private int backgroundResId;
    private boolean pending;

    public BackgroundHelper(View view) {
        this.view = view;
    }

    /** Records the android:background id of the view's attributes. */
    public void init(AttributeSet attrs, int defStyleAttr) {
        TypedArray array = view.getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.background}, defStyleAttr, 0);
        try {
            backgroundResId = array.getResourceId(0, 0);
        } finally {
            array.recycle();
        }
    }

    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        init(attrs, defStyleAttr);
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        init(attrs, defStyleAttr);
    }

    /** Records the background id; 0 means the background is no resource and is left as set. */
    public void setBackgroundResId(int resId) {
        backgroundResId = resId;
    }

    public void updateBackground(int resId) {
        setBackgroundResId(resId);
    }

    public void setBackgroundRes(int resId) {
        setBackgroundResId(resId);
    }

    /** On a theme change: applies the skin's background now, or once the view is attached. */
    public void applyWhenAttached() {
        if (ViewCompat.isAttachedToWindow(view)) {
            apply();
        } else {
            pending = true;
        }
    }

    public void onThemeChanged() {
        applyWhenAttached();
    }

    public void applyTheme() {
        applyWhenAttached();
    }

    public void applyBackground() {
        applyWhenAttached();
    }

    public void applyTint() {
        applyWhenAttached();
    }

    /** On attaching: applies a theme change that came while the view was detached. */
    public void applyPendingIfNeeded() {
        if (pending) {
            apply();
        }
    }

    public void applyPending() {
        applyPendingIfNeeded();
    }

    public void attach() {
        applyPendingIfNeeded();
    }

    public void onAttached() {
        applyPendingIfNeeded();
    }

    /** Sets the skin's drawable for the recorded id through the view's own setter. */
    public void apply() {
        pending = false;
        IThemeResource resource = ThemeManager.instance.getResource();
        if (backgroundResId == 0 || resource == null) {
            return;
        }
        Drawable drawable = resource.getDrawable(view.getContext(), backgroundResId);
        if (view instanceof IBackgroundSetter) {
            ((IBackgroundSetter) view).superSetBackground(drawable);
        } else {
            view.setBackground(drawable);
        }
    }
}
