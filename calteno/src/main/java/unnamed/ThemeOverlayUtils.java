/*
 * Wraps a Context in a material theme overlay read from view attributes. wrapContextWithTheme gets
 * materialThemeOverlay through getOverlayThemeResId and wraps the context with it. It then
 * reapplies any theme that the attributes set, found through getThemeResIdFromAttrs, so that theme
 * wins over the overlay.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

/** Utils for applying theme overlays. */
public class ThemeOverlayUtils {

  public static final int[] THEME_ATTRS = new int[] {android.R.attr.theme, AttrIds.theme};
  public static final int[] OVERLAY_ATTRS = new int[] {AttrIds.materialThemeOverlay};

  private ThemeOverlayUtils() {
    // Prevents instantiation
  }

  @StyleRes
  public static int getThemeResIdFromAttrs(@NonNull Context context, AttributeSet attrs) {
    TypedArray themeAttrs = context.obtainStyledAttributes(attrs, THEME_ATTRS);
    // Index 0 is android:theme and index 1 the AttrIds theme, following THEME_ATTRS order.
    // android:theme wins, the other is used only when it is 0, and a result of 0 means neither is
    // set.
    int themeResId = themeAttrs.getResourceId(0, 0);
    int themeOverlayResId = themeAttrs.getResourceId(1, 0);
    themeAttrs.recycle();
    themeResId = themeResId == 0 ? themeOverlayResId : themeResId;
    return themeResId;
  }

  @StyleRes
  public static int getOverlayThemeResId(
      @NonNull Context context,
      @Nullable AttributeSet attrs,
      @AttrRes int defStyleAttr,
      @StyleRes int defStyleRes) {
    TypedArray overlayAttrs =
        context.obtainStyledAttributes(attrs, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
    int materialThemeOverlay = overlayAttrs.getResourceId(0, 0);
    overlayAttrs.recycle();
    return materialThemeOverlay;
  }

  @NonNull
  public static Context wrapContextWithTheme(
      @NonNull Context context,
      @Nullable AttributeSet attrs,
      @AttrRes int defStyleAttr,
      @StyleRes int defStyleRes) {
    int materialThemeOverlay = getOverlayThemeResId(context, attrs, defStyleAttr, defStyleRes);

    // Return the original context if there is no overlay, or if the context has already been
    // wrapped with the requested theme.
    boolean legacyCustomizedThemeOverlay =
        context instanceof ContextThemeWrapper
            && ((ContextThemeWrapper) context).getThemeResId() == materialThemeOverlay;
    // 0 means no overlay. A ContextThemeWrapper that already uses the same overlay is returned as
    // is, so the overlay is not stacked twice.
    if (materialThemeOverlay == 0 || legacyCustomizedThemeOverlay) {
      return context;
    }

    Context wrappedContext = new ContextThemeWrapper(context, materialThemeOverlay);

    int themeOverlayResId = getThemeResIdFromAttrs(context, attrs);
    if (themeOverlayResId != 0) {
      // Passing true as the force flag lets the attribute theme override values the overlay set.
      wrappedContext.getTheme().applyStyle(themeOverlayResId, true);
    }

    return wrappedContext;
  }
}
