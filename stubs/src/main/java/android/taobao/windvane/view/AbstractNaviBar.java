// Stand-in for the WindVane H5 container's navigation bar base: a bar that shows a page's loading state.
package android.taobao.windvane.view;

import android.content.Context;
import android.widget.LinearLayout;

public abstract class AbstractNaviBar extends LinearLayout {
    public AbstractNaviBar(Context context) {
        super(context);
    }

    public abstract void startLoading();

    public abstract void resetState();
}
