package unnamed;

import android.util.AttributeSet;

/**
 * Base of the helpers that keep a widget's theme resource ids and re-apply them on a theme change.
 * A helper overrides the steps it has: reading the ids from the attributes, applying them, and
 * applying now or once attached a change that came while the widget was detached.
 */
public abstract class ProgressBarHelperBase {

    public void loadStyledAttributes(AttributeSet attrs, int defStyleAttr) {
    }

    public void applyDrawables() {
    }

    public void refreshWhenAttached() {
    }

    public void applyPendingRefresh() {
    }
}
