/*
 * Static access to Android resources, assets and dp/px conversion, reading the app's resources
 * through AppContextHolder's context. Many lookups first consult an optional ResDelegate installed
 * with setResDelegate. They use the app's own resources only when no delegate is set, or, for
 * streams, when the delegate yields null. Failures from the app's resources are caught: a missing
 * resource goes to handleNotFound and any other Throwable is swallowed, after which each method
 * returns a fixed default such as -1, 0, an empty string or null. Every public method begins with
 * an instant-runtime guard, except the short aliases at the end.
 */
package unnamed;

import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.FontRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;
import androidx.core.content.res.ResourcesCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.ui.ResDelegate;

import java.io.InputStream;

public class ResourceUtils {
  private static transient IpChange $ipChange;
  /**
   * Shared instance, created on the first getPlaceholderDrawable call and reused on every later
   * call.
   */
  public static Drawable placeholderDrawable;
  /**
   * When set, colors, drawables, strings, text, asset and raw streams and asset/res locations come
   * from here first or only. Dimensions, integers, fonts, color state lists and decoded bitmaps
   * always come from the app's own resources.
   */
  @Nullable
  public static ResDelegate resDelegate;

  public static float dpToPx(float dp) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "38549")) {
      return (Float) change.ipc$dispatch("38549", new Object[]{dp});
    }
    // Multiplies by screen density and adds 0.5 but keeps the float, so with density 2.0 a 10 dp
    // input yields 20.5. Callers that need a whole pixel must truncate it or use dpToPxInt.
    return (dp * DisplayUtils.getDensity()) + 0.5f;
  }

  public static int dpToPxInt(float dp) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "38556")) {
      return (Integer) change.ipc$dispatch("38556", new Object[]{dp});
    }
    // The integer conversion is done entirely by DisplayUtils.dpToPx, not by dpToPx above.
    return DisplayUtils.dpToPx(dp);
  }

  /**
   * Parses a "width:height" string resource into a ratio, falling back to the given value.
   */
  public static float getAspectRatio(@StringRes int aspectRatioDimension, float ratioIfNotDefine) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "38562")) {
      return (Float) change.ipc$dispatch("38562", new Object[]{aspectRatioDimension, ratioIfNotDefine});
    }
    // getString returns an empty string rather than null for a missing or failing lookup, so an
    // undefined resource lands on the fallback below.
    String aspectRatioStr = getString(aspectRatioDimension);
    if (!TextUtils.isEmpty(aspectRatioStr)) {
      try {
        String[] aspectRatioArray = aspectRatioStr.split(":");
        // Anything other than exactly two parts, such as "16:9:1" or "169", skips to the fallback
        // without any assertion.
        if (aspectRatioArray == null || aspectRatioArray.length != 2) {
        } else {
          // Parts are parsed as integers and then widened to float, so "16:9" gives 16f/9f ≈ 1.78.
          // A decimal part like "1.5" throws and is handled by the catch below.
          float width = Integer.parseInt(aspectRatioArray[0].trim());
          float height = Integer.parseInt(aspectRatioArray[1].trim());
          // Zero or negative sides are reported through AssertUtil, and the if below separately
          // keeps them from being divided, so "0:9" falls through to the fallback.
          AssertUtil.check(width > 0.0f, "invalid string " + aspectRatioStr + ",w = " + width);
          AssertUtil.check(height > 0.0f, "invalid string " + aspectRatioStr + ",h = " + height);
          if (width > 0.0f && height > 0.0f) {
            return width / height;
          }
        }
      } catch (Throwable e) {
        // Parse failures are logged under the ResHelper tag and passed to AssertUtil.failWith with
        // the offending string appended. If control returns, the fallback is returned.
        Logger.d("ResHelper", "", e);
        AssertUtil.failWith(e.getMessage() + " \r\nInvalid string:" + aspectRatioStr);
      }
    }
    return ratioIfNotDefine;
  }

  @Nullable
  public static InputStream openAssetStream(@NonNull String filename, @Nullable ResDelegate.IResLocateCallback callback) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "38569")) {
      return (InputStream) change.ipc$dispatch("38569", new Object[]{filename, callback});
    }
    // The delegate is tried first, and the app's AssetManager is used only when there is no
    // delegate or it returns null.
    InputStream inputStream = null;
    ResDelegate delegate = resDelegate;
    if (delegate != null) {
      inputStream = delegate.getAssetInputStream(filename, callback);
    }
    if (inputStream == null) {
      try {
        AssetManager am = AppContextHolder.getContext().getAssets();
        inputStream = am.open(filename);
        // onHit("app") fires only after the app asset has opened. A failed open is swallowed and
        // leaves the result null, and the caller owns closing any stream returned.
        if (callback != null) {
          callback.onHit("app");
        }
      } catch (Throwable th) {
      }
    }
    return inputStream;
  }

  public static Bitmap decodeDrawableBitmap(@DrawableRes int resId) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "38584")) {
      return (Bitmap) change.ipc$dispatch("38584", new Object[]{resId});
    }
    Resources res = AppContextHolder.getContext().getResources();
    Bitmap bmp = null;
    try {
      // Bitmaps are never taken from resDelegate. A missing id goes to handleNotFound, and any
      // other failure yields null.
      bmp = BitmapFactory.decodeResource(res, resId);
    } catch (Resources.NotFoundException e) {
      handleNotFound(e);
    } catch (Throwable th) {
    }
    return bmp;
  }

  public static void handleNotFound(Resources.NotFoundException e) throws Resources.NotFoundException {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "38776")) {
      change.ipc$dispatch("38776", new Object[]{e});
      return;
    }
    // A null exception is ignored. Otherwise the stack trace is printed and AssertUtil.dieEmpty is
    // called, and the caller returns its own default if control comes back.
    if (e != null) {
      e.printStackTrace();
      AssertUtil.dieEmpty();
    }
  }

  public static int getColor(@ColorRes int resId) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "38593")) {
      return (Integer) change.ipc$dispatch("38593", new Object[]{resId});
    }
    // A delegate, when present, answers alone, with no fallback to app resources and outside the
    // try block below.
    ResDelegate delegate = resDelegate;
    if (delegate != null) {
      return delegate.getColor(resId);
    }
    Resources res = AppContextHolder.getContext().getResources();
    // -1 is returned when the lookup throws; as an ARGB int it has every bit set, which is opaque
    // white.
    int color = -1;
    try {
      color = res.getColor(resId);
    } catch (Resources.NotFoundException e) {
      handleNotFound(e);
    } catch (Throwable th) {
    }
    return color;
  }

  public static int getColorWithAlpha(@IntegerRes int alphaResId, @ColorRes int colorResId) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "38600")) {
      return (Integer) change.ipc$dispatch("38600", new Object[]{alphaResId, colorResId});
    }
    // Masking with 16777215 keeps only the RGB bits and drops the color's own alpha, which is
    // replaced by the alpha resource, or 255 if that cannot be read. Example: color 0xFF336699
    // with alpha 128 becomes 0x80336699. Only the low 8 bits of alpha survive the shift into the
    // top byte.
    int color = getColor(colorResId) & 16777215;
    int alpha = getIntegerOrDefault(255, alphaResId);
    return (alpha << 24) | color;
  }

  public static ColorStateList getColorStateList(@ColorRes int resId) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "38607")) {
      return (ColorStateList) change.ipc$dispatch("38607", new Object[]{resId});
    }
    // Starts from a list holding the single color -1, so a failed lookup still returns a non-null
    // list.
    ColorStateList csl = ColorStateList.valueOf(-1);
    Resources res = AppContextHolder.getContext().getResources();
    try {
      csl = res.getColorStateList(resId);
    } catch (Resources.NotFoundException e) {
      handleNotFound(e);
    } catch (Throwable th) {
    }
    return csl;
  }

  /**
   * Lazily created solid blue drawable.
   */
  public static Drawable getPlaceholderDrawable() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "38613")) {
      return (Drawable) change.ipc$dispatch("38613", new Object[0]);
    }
    if (placeholderDrawable == null) {
      placeholderDrawable = new ColorDrawable(-16776961);
    }
    return placeholderDrawable;
  }

  public static float getDimensionPixelSize(@DimenRes int resId) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "38619")) {
      return (Float) change.ipc$dispatch("38619", new Object[]{resId});
    }
    // Returns the whole-pixel form as a float (see getDimension).
    return getDimension(true, resId);
  }

  public static float getDimension(boolean pixelSize, @DimenRes int resId) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "38625")) {
      return (Float) change.ipc$dispatch("38625", new Object[]{pixelSize, resId});
    }
    // 0 is returned when the resource is missing or the lookup fails.
    float dimension = 0.0f;
    try {
      Resources res = AppContextHolder.getContext().getResources();
      // true selects getDimensionPixelSize, an int widened to float. false selects getDimension,
      // which returns the unrounded float.
      dimension = pixelSize ? res.getDimensionPixelSize(resId) : res.getDimension(resId);
    } catch (Resources.NotFoundException e) {
      handleNotFound(e);
    } catch (Throwable th) {
    }
    return dimension;
  }

  public static int getDimensionPixelSizeInt(@DimenRes int resId) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "38670")) {
      return (Integer) change.ipc$dispatch("38670", new Object[]{resId});
    }
    // The cast loses nothing here, because the value came from an integer pixel size.
    return (int) getDimensionPixelSize(resId);
  }

  public static Drawable getDrawable(@DrawableRes int resId) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "38682")) {
      return (Drawable) change.ipc$dispatch("38682", new Object[]{resId});
    }
    ResDelegate delegate = resDelegate;
    if (delegate != null) {
      return delegate.getDrawable(resId);
    }
    // Without a delegate, a missing id goes to handleNotFound and other failures leave null.
    Drawable drawable = null;
    Resources res = AppContextHolder.getContext().getResources();
    try {
      drawable = res.getDrawable(resId);
    } catch (Resources.NotFoundException e) {
      handleNotFound(e);
    } catch (Throwable th) {
    }
    return drawable;
  }

  public static Drawable getTintedDrawable(@DrawableRes int resId, @ColorRes int colorResId) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "38694")) {
      return (Drawable) change.ipc$dispatch("38694", new Object[]{resId, colorResId});
    }
    // The color is resolved first, through the delegate if one is set, so a failed app color
    // lookup tints with -1.
    return DrawableUtils.getTintedDrawable(resId, getColor(colorResId));
  }

  public static Typeface getFont(@FontRes int resId) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "38704")) {
      return (Typeface) change.ipc$dispatch("38704", new Object[]{resId});
    }
    // Typeface.DEFAULT is kept when font loading throws, and fonts never go through resDelegate.
    Typeface typeface = Typeface.DEFAULT;
    try {
      typeface = ResourcesCompat.getFont(AppContextHolder.getContext(), resId);
    } catch (Throwable th) {
    }
    return typeface;
  }

  public static int getIntegerOrDefault(int defaultValue, @IntegerRes int resId) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "38715")) {
      return (Integer) change.ipc$dispatch("38715", new Object[]{defaultValue, resId});
    }
    try {
      // defaultValue is overwritten only when getInteger succeeds. Note that the default comes
      // before the id in the parameter list.
      defaultValue = AppContextHolder.getContext().getResources().getInteger(resId);
    } catch (Resources.NotFoundException e) {
      handleNotFound(e);
    } catch (Throwable th) {
    }
    return defaultValue;
  }

  @Nullable
  public static InputStream openRawStream(@RawRes int resId, @Nullable ResDelegate.IResLocateCallback callback) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "38726")) {
      return (InputStream) change.ipc$dispatch("38726", new Object[]{resId, callback});
    }
    // Same delegate-first, app-fallback pattern as openAssetStream, with the app side reading a
    // raw resource.
    InputStream inputStream = null;
    ResDelegate delegate = resDelegate;
    if (delegate != null) {
      inputStream = delegate.getRawResInputStream(resId, callback);
    }
    if (inputStream == null) {
      try {
        inputStream = AppContextHolder.getContext().getResources().openRawResource(resId);
        if (callback != null) {
          callback.onHit("app");
        }
      } catch (Throwable th) {
      }
    }
    return inputStream;
  }

  @NonNull
  public static String getString(@StringRes int resId) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "38735")) {
      return (String) change.ipc$dispatch("38735", new Object[]{resId});
    }
    // The method never returns null: the delegate path and every failure leave the empty-string
    // default in place.
    String result = "";
    try {
      ResDelegate delegate = resDelegate;
      if (delegate != null) {
        String string = delegate.getString(resId);
        if (string != null) {
          result = string;
        }
        // With a delegate set, the app's resources are never consulted, even when the delegate
        // returns null.
        return result;
      }
      result = AppContextHolder.getContext().getResources().getString(resId);
    } catch (Resources.NotFoundException e) {
      handleNotFound(e);
    } catch (Throwable th) {
    }
    return result;
  }

  public static String getFormattedString(@StringRes int resId, Object... formatArgs) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "38743")) {
      return (String) change.ipc$dispatch("38743", new Object[]{resId, formatArgs});
    }
    try {
      ResDelegate delegate = resDelegate;
      if (delegate != null) {
        // The format arguments go to the delegate or to Resources.getString, which formats them,
        // and any failure yields an empty string.
        return delegate.getString(resId, formatArgs);
      }
      return AppContextHolder.getContext().getResources().getString(resId, formatArgs);
    } catch (Resources.NotFoundException e) {
      handleNotFound(e);
    } catch (Throwable th) {
    }
    return "";
  }

  public static CharSequence getText(@StringRes int resId) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "38751")) {
      return (CharSequence) change.ipc$dispatch("38751", new Object[]{resId});
    }
    ResDelegate delegate = resDelegate;
    if (delegate != null) {
      // The delegate path yields a plain String, so styled text comes only from app resources.
      // Unlike getString, a null from the delegate is returned as is.
      return delegate.getString(resId);
    }
    CharSequence text = null;
    Resources res = AppContextHolder.getContext().getResources();
    try {
      text = res.getText(resId);
    } catch (Resources.NotFoundException e) {
      handleNotFound(e);
    } catch (Throwable th) {
    }
    return text;
  }

  @Nullable
  public static String locateAsset(@NonNull String filename) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "38757")) {
      return (String) change.ipc$dispatch("38757", new Object[]{filename});
    }
    ResDelegate delegate = resDelegate;
    // Returns null when no delegate is set.
    return delegate != null ? delegate.locateAsset(filename) : null;
  }

  @NonNull
  public static String locateRes(@RawRes int resId) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "38761")) {
      return (String) change.ipc$dispatch("38761", new Object[]{resId});
    }
    String location = null;
    ResDelegate delegate = resDelegate;
    if (delegate != null) {
      location = delegate.locateRes(resId);
    }
    // "app" stands for the app's own resources and matches the tag the stream openers pass to
    // onHit.
    return location == null ? "app" : location;
  }

  public static int pxToDp(float px) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "38766")) {
      return (Integer) change.ipc$dispatch("38766", new Object[]{px});
    }
    // Divides by density and adds 0.5 before truncating, so with density 2.0, 21 px gives 10.5 +
    // 0.5 = 11 dp.
    return (int) (px / DisplayUtils.getDensity() + 0.5f);
  }

  public static void setResDelegate(@Nullable ResDelegate delegate) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "38770")) {
      change.ipc$dispatch("38770", new Object[]{delegate});
      return;
    }
    // The change takes effect for every later delegate-aware lookup, since they read this static
    // field at call time.
    resDelegate = delegate;
  }

  public static int getDimenAsInt(@DimenRes int resId) {
    // These short aliases call straight through without their own instant-runtime guard, though
    // the methods they call still check it.
    return getDimensionPixelSizeInt(resId);
  }

  public static float getDimen(@DimenRes int resId) {
    // Unlike getDimensionPixelSize, this returns the unrounded float dimension.
    return getDimension(false, resId);
  }

  public static String getString3(@StringRes int resId) {
    return getString(resId);
  }

  public static String getResString(@StringRes int resId) {
    return getString(resId);
  }

  public static Drawable getColoredDrawable(@DrawableRes int resId, @ColorRes int colorResId) {
    return getTintedDrawable(resId, colorResId);
  }
}
