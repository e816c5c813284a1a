/*
 * Static helpers that read colors, dimensions, drawables and text appearances from styled
 * attribute arrays. They first try to load a value by resource id through AppCompatResources and
 * fall back to the array's own getters. Two more helpers report whether the configured font scale
 * reaches 1.3 or 2.0.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

import com.google.android.material.resources.TextAppearance;

@SuppressWarnings("unused")
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class TypedArrayUtils {

  /**
   * Private constructor, since the class holds only static methods.
   */
  private TypedArrayUtils() {
  }

  /**
   * Resolution order: first a resource id through AppCompatResources, then a plain color int on
   * API 15 and below, then TypedArray.getColorStateList, which may return null.
   */
  @SuppressWarnings("deprecation")
  @Nullable
  public static ColorStateList getColorStateList(@NonNull Context context,
                                                 @NonNull TypedArray attributes,
                                                 @StyleableRes int index) {
    if (attributes.hasValue(index)) {
      int resId = attributes.getResourceId(index, 0);
      if (resId != 0) {
        // Previously a ColorStateList was stored in the attribute, so let's re-load it with
        // the context/resId here
        ColorStateList value = AppCompatResources.getColorStateList(context, resId);
        if (value != null) {
          return value;
        }
      }
    }

    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
      // -1 serves as the not-found marker. An attribute holding opaque white also equals -1, so it
      // skips this branch and falls through to getColorStateList.
      int color = attributes.getColor(index, -1);
      if (color != -1) {
        // We know the attribute value is a color int, so let's create a ColorSC reom that
        return ColorStateList.valueOf(color);
      }
    }

    return attributes.getColorStateList(index);
  }

  /**
   * Same order as getColorStateList, reading from an AppCompat TintTypedArray instead.
   */
  @Nullable
  public static ColorStateList getTintColorStateList(
      @NonNull Context context, @NonNull TintTypedArray attributes, @StyleableRes int index) {
    if (attributes.hasValue(index)) {
      int resId = attributes.getResourceId(index, 0);
      if (resId != 0) {
        // Previously a ColorStateList was stored in the attribute, so let's re-load it with
        // the context/resId here
        ColorStateList value = AppCompatResources.getColorStateList(context, resId);
        if (value != null) {
          return value;
        }
      }
    }

    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
      int color = attributes.getColor(index, -1);
      if (color != -1) {
        // We know the attribute value is a color int, so let's create a ColorSC reom that
        return ColorStateList.valueOf(color);
      }
    }

    return attributes.getColorStateList(index);
  }

  /**
   * Returns defValue when no value is found on either path.
   */
  public static int getDimensionPixelSize(@NonNull Context context,
                                          @NonNull TypedArray typedArray,
                                          @StyleableRes int index,
                                          int defValue) {
    TypedValue value = new TypedValue();
    // For a theme reference (TYPE_ATTRIBUTE), value.data holds the referenced attribute id, which
    // is resolved against the context's theme. The temporary array is recycled before returning.
    if (typedArray.getValue(index, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
      TypedArray typedArray1 = context.getTheme().obtainStyledAttributes(new int[]{value.data});
      int dimension = typedArray1.getDimensionPixelSize(0, defValue);
      typedArray1.recycle();
      return dimension;
    }

    return typedArray.getDimensionPixelSize(index, defValue);
  }

  /**
   * Loads by resource id through AppCompatResources first. A value that is not a resource
   * reference falls back to TypedArray.getDrawable, which may return null.
   */
  @Nullable
  public static Drawable getDrawable(@NonNull Context context,
                                     @NonNull TypedArray attributes,
                                     @StyleableRes int index) {
    if (attributes.hasValue(index)) {
      int resId = attributes.getResourceId(index, 0);
      if (resId != 0) {
        Drawable drawable = AppCompatResources.getDrawable(context, resId);
        if (drawable != null) {
          return drawable;
        }
      }
    }

    return attributes.getDrawable(index);
  }

  /**
   * Returns index itself when that attribute is set, otherwise fallbackIndex, which is not
   * checked, so the caller may still read an empty attribute.
   */
  @StyleableRes
  public static int getStyleableResourceId(@NonNull TypedArray attributes,
                                           @StyleableRes int index,
                                           @StyleableRes int fallbackIndex) {
    return attributes.hasValue(index) ? index : fallbackIndex;
  }

  /**
   * Returns null when the attribute is missing or its resource id is 0.
   */
  @Nullable
  public static TextAppearance getTextAppearance(@NonNull Context context,
                                                 @NonNull TypedArray attributes,
                                                 @StyleableRes int index) {
    if (attributes.hasValue(index)) {
      int resId = attributes.getResourceId(index, 0);
      if (resId != 0) {
        return new TextAppearance(context, resId);
      }
    }

    return null;
  }

  /**
   * The threshold is inclusive: a fontScale of exactly 1.3 counts as large.
   */
  public static boolean isLargeFontScale(@NonNull Context context) {
    Configuration configuration = context.getResources().getConfiguration();
    return (configuration.fontScale >= 1.3f);
  }

  /**
   * Inclusive at 2.0. Any scale that passes here also passes isLargeFontScale.
   */
  public static boolean isExtraLargeFontScale(@NonNull Context context) {
    Configuration configuration = context.getResources().getConfiguration();
    return (configuration.fontScale >= 2.0f);
  }
}
