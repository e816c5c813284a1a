package unnamed;

import android.content.Context;

/**
 * The title bar that pages get unless they ask for another: a back button, a title and a more
 * icon (layout title_bar_default).
 */
public class DefaultTitleBar extends TitleBar {
    public DefaultTitleBar(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.title_bar_default;
    }
}
