/*
 * Returns a view's screen bounds from getLocationOnScreen plus its width and height, or null for a
 * null view.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import com.calteno.open.foundation.utils.lang.AssertUtil;

public class ViewRects {

    public static Rect getViewScreenRect(View view) {
        if (view == null) {
            return null;
        }

        int[] position = new int[2];
        try {
            view.getLocationOnScreen(position);
        } catch (Exception e) {
            // The exception is reported, and the rect then starts at 0,0.
            AssertUtil.reportFatal(e);
        }

        return new Rect(
                position[0],
                position[1],
                position[0] + view.getWidth(),
                position[1] + view.getHeight()
        );
    }
}
