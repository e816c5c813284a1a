package unnamed;

import android.view.View;

/**
 * Turns a fold/unfold arrow: folded points it down (0°), unfolded turns it half round (180°).
 */
public class ViewRotator {
    public void rotate(View view, boolean fold) {
        if (view != null) {
            view.animate().rotation(fold ? 0f : 180f).setDuration(200).start();
        }
    }
}
