package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/** Utils for checking attributes of app themes. */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ThemeAttrs {

  /**
   * @return null if {@code attribute} could not be found in the {@code context}'s theme.
   */
  @Nullable
  public static TypedValue resolveThemeAttr(@NonNull Context context, @AttrRes int attribute) {
    TypedValue outValue = new TypedValue();
    // With resolveRefs true, references are followed to the final value.
    boolean resolved = context.getTheme().resolveAttribute(attribute, outValue, true);
    return resolved ? outValue : null;
  }

  /**
   * Gets the value of the boolean theme attribute, applying the default value if the value is not
   * set in the theme.
   */
  public static boolean getThemeBoolean(
      @NonNull Context context, @AttrRes int attribute, boolean defaultValue) {
    TypedValue typedValue = resolveThemeAttr(context, attribute);
    // Only a boolean-typed value counts, and any non-zero data is true. A missing value or any
    // other type returns defaultValue.
    return typedValue != null && typedValue.type == TypedValue.TYPE_INT_BOOLEAN
        ? typedValue.data != 0
        : defaultValue;
  }

  /** Gets the value of the int theme attribute, applying the default value if not set. */
  public static int getThemeInt(@NonNull Context context, @AttrRes int attribute, int defaultValue) {
    TypedValue typedValue = resolveThemeAttr(context, attribute);
    // Only TYPE_INT_DEC counts. A hex int or any other type falls back to defaultValue.
    return typedValue != null && typedValue.type == TypedValue.TYPE_INT_DEC
        ? typedValue.data
        : defaultValue;
  }

  /**
   * Gets the value of the int theme attribute.
   *
   * @throws IllegalArgumentException if {@code attribute} is not set in the theme. The error message
   *     will contain the {@code checker} string to assist in debugging why the attribute lookup
   *     failed.
   */
  public static int getThemeIntOrThrow(
      @NonNull Context context,
      @AttrRes int attribute,
      @NonNull String checker) {
    TypedValue typedValue = ThemeAttrs.resolveThemeAttr(context, attribute);
    if (typedValue == null) {
      throw new IllegalArgumentException(
          String.format(
              "%1$s requires a value for the %2$s attribute to be set in your app theme. You "
                  + "can either set the attribute in your theme or update your theme to inherit from "
                  + "Theme.MaterialComponents (or a descendant).",
              checker, context.getResources().getResourceName(attribute)));
    }
    // Returns the raw data whatever the value's type is, unlike getThemeInt, which checks the
    // type.
    return typedValue.data;
  }

  public static int getViewThemeInt(@NonNull View view, @AttrRes int attribute) {
    // The view's class name is passed as checker so the error message names the view.
    // getCanonicalName is null for anonymous and local classes.
    return getThemeIntOrThrow(view.getContext(), attribute, view.getClass().getCanonicalName());
  }
}
