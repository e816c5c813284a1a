/*
 * Layout-params accessor for a wrapped FrameLayout. It returns the view's own
 * FrameLayout.LayoutParams, or creates and installs WRAP_CONTENT ones, so callers always get
 * margin-capable params. It returns null only when no view is wrapped.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.FrameLayout;

public class FrameLayoutWrapper extends LayoutBuilder<FrameLayoutWrapper, FrameLayout> {

    public FrameLayoutWrapper(FrameLayout view) {
        super(view);
    }

    @Override
    public ViewGroup.MarginLayoutParams getLayoutParams() {
        if (view == null) {
            return null;
        }
        FrameLayout.LayoutParams params = null;
        // Params of any other type fail this check and get replaced, so their sizes are not kept.
        if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            params = (FrameLayout.LayoutParams) view.getLayoutParams();
        }
        if (null == params) {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
        }
        return params;
    }
}
