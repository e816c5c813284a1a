package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * The resource accessors most callers reach under this name: the look-ups of ResourceUtils, with
 * the shorter names the callers use.
 */
public class ResHelper extends ResourceUtils {

  /** A dimension rounded to whole pixels. */
  public static int getDimenAsInt(int resId) {
    return getDimensionPixelSizeInt(resId);
  }

  public static int getDimenPixelSize(int resId) {
    return getDimensionPixelSizeInt(resId);
  }

  public static int getDimenPx(int resId) {
    return getDimensionPixelSizeInt(resId);
  }

  /** A dimension scaled exactly, not rounded. */
  public static float getDimen(int resId) {
    return getDimension(false, resId);
  }

  public static float getDimension(int resId) {
    return getDimension(false, resId);
  }

  public static int dp2px(float dp) {
    return dpToPxInt(dp);
  }

  public static String getString3(int resId) {
    return getString(resId);
  }

  public static String getResString(int resId) {
    return getString(resId);
  }

  public static String getString(int resId, Object... formatArgs) {
    return getFormattedString(resId, formatArgs);
  }

  public static int getAlphaColor(int alphaResId, int colorResId) {
    return getColorWithAlpha(alphaResId, colorResId);
  }

  public static Drawable getColoredDrawable(int resId, int colorResId) {
    return getTintedDrawable(resId, colorResId);
  }

  public static int getInteger(int defaultValue, int resId) {
    return getIntegerOrDefault(defaultValue, resId);
  }

  public static Bitmap getBitmap(int resId) {
    return decodeDrawableBitmap(resId);
  }
}
