/*
 * Wraps one drawable so it is drawn with a SRC_ATOP tint of a given color while the selected state
 * is present, and untinted otherwise.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class SelectedTintDrawable extends StateListDrawable {

    public int tintColor;

    public SelectedTintDrawable(Drawable drawable, int color) {
        super();
        tintColor = color;
        this.addState(new int[]{android.R.attr.state_selected}, drawable);
        // The selected state and the catch-all empty state map to the same drawable, so only the
        // color filter differs between states.
        this.addState(new int[]{}, drawable);
    }

    @Override
    public boolean onStateChange(int[] states) {
        boolean isStateful = false;
        for (int state : states) {
            if (state == android.R.attr.state_selected) {
                isStateful = true;
                break;
            }
        }
        if (isStateful) {
            super.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
        } else {
            super.clearColorFilter();
        }
        return super.onStateChange(states);
    }

    @Override
    public boolean isStateful()	 {
        return true;
    }
}
