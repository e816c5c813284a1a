package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/**
 * The portrait live room's title bar: the back button (btn_navigation) and the floating window
 * entrance (btn_portrait_floating), which the room shows only when it can float.
 */
public class LivePortraitTitleBar extends TitleBar {

    public LivePortraitTitleBar(Context context) {
        super(context, R.layout.live_portrait_title_bar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        backView = view.findViewById(R.id.btn_navigation);
        moreView = view.findViewById(R.id.btn_portrait_floating);
        return view;
    }

    public void setFloatingEntranceVisible(boolean visible) {
        if (moreView != null) {
            moreView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
