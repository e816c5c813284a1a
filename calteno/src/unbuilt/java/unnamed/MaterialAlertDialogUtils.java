/*
 * Works out the background insets of a Material alert dialog from theme attributes, falling back
 * to dimension resources, and wraps a background drawable in an InsetDrawable using those insets.
 * getBackgroundInsets turns start and end into left and right, swapping them under right-to-left
 * layout, which is the form createInsetDrawable expects.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * Utility class that contains methods for Material Components AlertDialogs.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class MaterialAlertDialogUtils {

  private MaterialAlertDialogUtils() {}

  /** Gets the {@link android.app.AlertDialog} background insets. */
  @NonNull
  public static Rect getBackgroundInsets(
      @NonNull Context context, @AttrRes int backgroundInsetStartAttr, int defaultInset) {
    // The caller's default style attribute and default style are passed along, so a dialog theme
    // can override the insets; the returned TypedArray has to be recycled after use.
    TypedArray tint =
        qo.h(context, null, bn.MaterialAlertDialog, backgroundInsetStartAttr, defaultInset);

    // Each inset takes the theme value when it is set, else the matching default dimension
    // resource, both in pixels.
    int backgroundInsetStart =
        tint.getDimensionPixelSize(
            bn.MaterialAlertDialog_backgroundInsetStart,
            context.getResources().getDimensionPixelSize(tm.mtrl_alert_dialog_background_inset_start));
    int backgroundInsetTop =
        tint.getDimensionPixelSize(
            bn.MaterialAlertDialog_backgroundInsetTop,
            context.getResources().getDimensionPixelSize(tm.mtrl_alert_dialog_background_inset_top));
    int backgroundInsetEnd =
        tint.getDimensionPixelSize(
            bn.MaterialAlertDialog_backgroundInsetEnd,
            context.getResources().getDimensionPixelSize(tm.mtrl_alert_dialog_background_inset_end));
    int backgroundInsetBottom =
        tint.getDimensionPixelSize(
            bn.MaterialAlertDialog_backgroundInsetBottom,
            context.getResources().getDimensionPixelSize(tm.mtrl_alert_dialog_background_inset_bottom));
    // All four values have been read, so the array can go back to the pool; it must not be read
    // after this.
    tint.recycle();

    int left;
    int right;
    // Layout direction is only read on API 17 and later; older devices always treat start as left.
    // Example: RTL with start 24 and end 16 gives left 16 and right 24.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
        && (context.getResources().getConfiguration().getLayoutDirection()
            == View.LAYOUT_DIRECTION_RTL)) {
      left = backgroundInsetEnd;
      right = backgroundInsetStart;
    } else {
      left = backgroundInsetStart;
      right = backgroundInsetEnd;
    }

    return new Rect(left, backgroundInsetTop, right, backgroundInsetBottom);
  }

  /*
   * Wraps the {@link android.app.AlertDialog} background, using {@link InsetDrawable}.
   */
  @NonNull
  public static InsetDrawable createInsetDrawable(
      @Nullable Drawable background, @NonNull Rect backgroundInsets) {
    // The insets are applied as given, so the Rect must already be in left/right form, as
    // getBackgroundInsets returns it.
    return new InsetDrawable(
        background,
        backgroundInsets.left,
        backgroundInsets.top,
        backgroundInsets.right,
        backgroundInsets.bottom);
  }
}
