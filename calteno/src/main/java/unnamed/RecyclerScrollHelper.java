package unnamed;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns the finger scrolling of a RecyclerView off and on again; taps still reach the items.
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
}
