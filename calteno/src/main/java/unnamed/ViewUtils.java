package unnamed;

import android.view.View;
import android.view.ViewParent;

/** The view helpers {@link ViewUtils3}, under the name some callers use. */
public class ViewUtils extends ViewUtils3 {

    /** The view's translationY plus that of every view it sits in. */
    public static float getTotalTranslationY(View view) {
        float total = 0f;
        for (ViewParent v = view.getParent(); v instanceof View; v = v.getParent()) {
            total += ((View) v).getTranslationY();
        }
        return total + view.getTranslationY();
    }
}
