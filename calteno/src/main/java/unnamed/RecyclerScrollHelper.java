package unnamed;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns the finger scrolling of a RecyclerView off and on again; taps still reach the items. Also
 * scrolls a list at once to an item, offset px from the list's top.
 */
public final class RecyclerScrollHelper {

    private static final RecyclerView.OnItemTouchListener BLOCK_SCROLL = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent event) {
            // Only moves are taken, so a tap goes on to the item under the finger.
            return event.getActionMasked() == MotionEvent.ACTION_MOVE;
        }
    };

    private RecyclerScrollHelper() {
    }

    public static void setScrollEnabled(@NonNull RecyclerView recyclerView, boolean enabled) {
        recyclerView.removeOnItemTouchListener(BLOCK_SCROLL);
        if (!enabled) {
            recyclerView.addOnItemTouchListener(BLOCK_SCROLL);
        }
    }

    public static void scrollToPosition(@NonNull RecyclerView recyclerView, int offset, int position) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, offset);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }
}
