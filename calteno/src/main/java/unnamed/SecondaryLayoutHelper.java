package unnamed;

import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The poster layouts' builder for a LinearLayout container, as FrameLayoutWrapper is for a
 * FrameLayout.
 */
public class SecondaryLayoutHelper extends LayoutBuilder<SecondaryLayoutHelper, LinearLayout> {

    public SecondaryLayoutHelper(LinearLayout view) {
        super(view);
    }

    @Override
    public ViewGroup.MarginLayoutParams getLayoutParams() {
        if (view == null) {
            return null;
        }
        LinearLayout.LayoutParams params = null;
        if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            params = (LinearLayout.LayoutParams) view.getLayoutParams();
        }
        if (null == params) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
        }
        return params;
    }
}
