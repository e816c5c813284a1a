/*
 * Touch listener for a dialog's decor view. Touches inside the inset content area are left to
 * normal dispatch. Touches outside it are copied, rewritten into a form the Dialog treats as an
 * outside touch, and handed to Dialog.onTouchEvent. The inset offset and the window touch slop are
 * captured once at construction.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class DialogOutsideTouchListener implements View.OnTouchListener {

  @NonNull public final Dialog dialog;
  public final int left;
  public final int top;
  public final int touchSlop;

  /**
   * The offset rect's left and top shift the content frame's position into decor-view coordinates.
   */
  public DialogOutsideTouchListener(@NonNull Dialog dialog, @NonNull Rect decorViewOffsetRect) {
    this.dialog = dialog;
    this.left = decorViewOffsetRect.left;
    this.top = decorViewOffsetRect.top;
    ViewConfiguration vc = ViewConfiguration.get(dialog.getContext());
    touchSlop = vc.getScaledWindowTouchSlop();
  }

  @Override
  public boolean onTouch(@NonNull View decorView, @NonNull MotionEvent event) {
    View frameLayout = decorView.findViewById(android.R.id.content);
    // Frame position plus inset gives the content bounds. For example, left=24 with a frame at 0
    // of width 300 covers x 24 to 324.
    int initialLeft = this.left + frameLayout.getLeft();
    int initialRight = initialLeft + frameLayout.getWidth();
    int initialTop = this.top + frameLayout.getTop();
    int initialBottom = initialTop + frameLayout.getHeight();
    RectF initialRect = new RectF(initialLeft, initialTop, initialRight, initialBottom);
    if (initialRect.contains(event.getX(), event.getY())) {
      // Touches inside the content are not consumed here.
      return false;
    }

    // Touches outside the content are passed on to the dialog.
    MotionEvent cancelEvent = MotionEvent.obtain(event);
    if (event.getAction() == MotionEvent.ACTION_UP) {
      // Translate up event to outside event.
      cancelEvent.setAction(MotionEvent.ACTION_OUTSIDE);
    }

    // This runs after the UP translation, so on pre-P devices every outside event, including UP,
    // becomes a DOWN placed more than the slop beyond the window's top-left corner.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
      // Translate the event beyond touch slop on pre P, to ensure the correct logic.
      cancelEvent.setAction(MotionEvent.ACTION_DOWN);
      cancelEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
    }

    decorView.performClick();
    return dialog.onTouchEvent(cancelEvent);
  }
}
