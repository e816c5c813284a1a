/*
 * A GradientDrawable subclass that only passes the orientation and colors to the platform
 * constructor and adds no behavior.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;

public class GradientBackgroundDrawable extends GradientDrawable {

    public GradientBackgroundDrawable(Orientation orientation, int[] colors) {
        super(orientation, colors);
    }
}
