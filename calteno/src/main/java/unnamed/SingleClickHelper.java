/*
 * Drops a click on a view when it comes 500 ms or less after that view's previous click, keeping
 * the last click time in the view's tag.
 */
package unnamed;

import android.view.View;

import com.calteno.open.framework.ui.listener.OnSingleClickListener;

public final class SingleClickHelper {

    public static void dispatchSingleClick(OnSingleClickListener listener, View v) {
        long currentTime = System.currentTimeMillis();
        long lastClickTime = 0L;

        Object lastClickTag;
        try {
            // A missing tag or a non-Long value throws here and leaves lastClickTime at 0, so the
            // first click on a view passes.
            lastClickTag = v.getTag(ViewIds17.last_click_time_tag);
            lastClickTime = (Long)lastClickTag;
        } catch (Exception ignored) {
            // No previous click recorded on this view
        }

        long diff = currentTime - lastClickTime;
        // The time is stored even for a dropped click. With clicks at 1000, 1400 and 1850 ms, the
        // first passes and the next two are dropped, each measured from the one before.
        v.setTag(ViewIds17.last_click_time_tag, currentTime);
        if (diff <= 500L) {
            // Too soon after the previous click; ignore it
        } else {
            listener.onSingleClick(v);
        }
    }
}
