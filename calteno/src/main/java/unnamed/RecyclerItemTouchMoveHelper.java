package unnamed;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.emotionkeyboard.listener.OnRecyclerItemTouchMoveListener;

/** Finds the list item under each touch step and hands it, with the preview mode, to its listener. */
public class RecyclerItemTouchMoveHelper {
    private OnRecyclerItemTouchMoveListener listener;
    private boolean previewEnable;

    /** A press or a move keeps a preview going; a release or a cancel ends it. */
    public static boolean isMoveEvent(MotionEvent e) {
        int action = e.getActionMasked();
        return action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
    }

    public void setOnItemTouchMoveListener(OnRecyclerItemTouchMoveListener listener) {
        this.listener = listener;
    }

    public void setPreviewEnable(boolean previewEnable) {
        this.previewEnable = previewEnable;
    }

    public void handleTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        if (listener == null) {
            return;
        }
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child == null && isMoveEvent(e)) {
            return;
        }
        int position = child == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(child);
        listener.onItemTouchMove(previewEnable, child, position, e);
    }
}
