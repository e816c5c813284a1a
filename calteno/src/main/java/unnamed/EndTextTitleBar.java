package unnamed;

import android.content.Context;
import android.view.View;

/**
 * The editor pages' title bar: back, a title, and a text button at its end (tv_more), such as
 * "完成" or "预览". Its background is a colour value, not a resource.
 */
public class EndTextTitleBar extends TitleBar {

    public EndTextTitleBar(Context context, int layoutId) {
        super(context, layoutId);
    }

    public View getEndView() {
        return getRightView();
    }

    public void setOnEndClickListener(View.OnClickListener listener) {
        setRightClickListener(listener);
    }

    public void setTitleBarBackground(int color) {
        if (contentView != null) {
            contentView.setBackgroundColor(color);
        }
    }

    public void setTitleText(CharSequence title) {
        setTitle(title);
    }
}
