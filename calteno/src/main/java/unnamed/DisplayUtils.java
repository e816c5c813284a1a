package unnamed;

import android.content.Context;

/** The display helpers {@link DisplayUtils3}, under the name most callers use. */
public class DisplayUtils extends DisplayUtils3 {

    public static int dp2px(float dp) { return dpToPx(dp); }

    public static int convertToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
