package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.calteno.open.foundation.utils.ui.ResDelegate;

import java.io.InputStream;

/**
 * The resource accessors that most callers reach under this name. Each look-up is ResourceUtils';
 * the pixel sizes come back as whole pixels here.
 */
public class ResHelper {

  public static int getColor(int resId) {
    return ResourceUtils.getColor(resId);
  }

  public static int getColorWithAlpha(int alphaResId, int colorResId) {
    return ResourceUtils.getColorWithAlpha(alphaResId, colorResId);
  }

  public static int getAlphaColor(int alphaResId, int colorResId) {
    return ResourceUtils.getColorWithAlpha(alphaResId, colorResId);
  }

  public static ColorStateList getColorStateList(int resId) {
    return ResourceUtils.getColorStateList(resId);
  }

  /** Rounded to the nearest pixel. */
  public static int dpToPx(float dp) {
    return (int) ResourceUtils.dpToPx(dp);
  }

  public static int dpToPxInt(float dp) {
    return ResourceUtils.dpToPxInt(dp);
  }

  public static int dp2px(float dp) {
    return ResourceUtils.dpToPxInt(dp);
  }

  public static int pxToDp(float px) {
    return ResourceUtils.pxToDp(px);
  }

  public static int getDimenAsInt(int resId) {
    return ResourceUtils.getDimenAsInt(resId);
  }

  public static int getDimensionPixelSize(int resId) {
    return ResourceUtils.getDimensionPixelSizeInt(resId);
  }

  public static int getDimenPixelSize(int resId) {
    return ResourceUtils.getDimensionPixelSizeInt(resId);
  }

  public static int getDimenPx(int resId) {
    return ResourceUtils.getDimensionPixelSizeInt(resId);
  }

  public static float getDimen(int resId) {
    return ResourceUtils.getDimen(resId);
  }

  public static float getDimension(int resId) {
    return ResourceUtils.getDimen(resId);
  }

  public static float getAspectRatio(int aspectRatioDimension, float ratioIfNotDefine) {
    return ResourceUtils.getAspectRatio(aspectRatioDimension, ratioIfNotDefine);
  }

  public static int getIntegerOrDefault(int defaultValue, int resId) {
    return ResourceUtils.getIntegerOrDefault(defaultValue, resId);
  }

  public static int getInteger(int defaultValue, int resId) {
    return ResourceUtils.getIntegerOrDefault(defaultValue, resId);
  }

  public static String getString(int resId) {
    return ResourceUtils.getString(resId);
  }

  public static String getString(int resId, Object... formatArgs) {
    return ResourceUtils.getFormattedString(resId, formatArgs);
  }

  public static String getString3(int resId) {
    return ResourceUtils.getString(resId);
  }

  public static String getResString(int resId) {
    return ResourceUtils.getString(resId);
  }

  public static String getFormattedString(int resId, Object... formatArgs) {
    return ResourceUtils.getFormattedString(resId, formatArgs);
  }

  public static CharSequence getText(int resId) {
    return ResourceUtils.getText(resId);
  }

  public static Drawable getDrawable(int resId) {
    return ResourceUtils.getDrawable(resId);
  }

  public static Drawable getTintedDrawable(int resId, int colorResId) {
    return ResourceUtils.getTintedDrawable(resId, colorResId);
  }

  public static Drawable getColoredDrawable(int resId, int colorResId) {
    return ResourceUtils.getTintedDrawable(resId, colorResId);
  }

  public static Bitmap decodeDrawableBitmap(int resId) {
    return ResourceUtils.decodeDrawableBitmap(resId);
  }

  public static Bitmap getBitmap(int resId) {
    return ResourceUtils.decodeDrawableBitmap(resId);
  }

  public static Typeface getFont(int resId) {
    return ResourceUtils.getFont(resId);
  }

  public static InputStream openAssetStream(String filename, ResDelegate.IResLocateCallback callback) {
    return ResourceUtils.openAssetStream(filename, callback);
  }

  public static InputStream openRawStream(int resId, ResDelegate.IResLocateCallback callback) {
    return ResourceUtils.openRawStream(resId, callback);
  }

  public static String locateAsset(String filename) {
    return ResourceUtils.locateAsset(filename);
  }

  public static String locateRes(int resId) {
    return ResourceUtils.locateRes(resId);
  }
}
