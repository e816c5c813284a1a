package unnamed;

import android.view.View;

import com.calteno.open.rts.view.RoomListContentView;

/**
 * The room list's refresh button: a click reloads the list from its first page.
 */
public final class RefreshClickListener implements View.OnClickListener {

    private final RoomListContentView view;

    public RefreshClickListener(RoomListContentView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.onRefreshClick(v);
    }
}
