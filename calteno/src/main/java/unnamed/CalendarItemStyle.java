/*
 * Holds the look of one calendar cell (fill, text and stroke colours, stroke width, shape and
 * insets) and paints it onto a TextView. fromAttributes reads a style resource through the
 * MaterialCalendarItem attribute array and passes the values to the constructor, which rejects
 * negative insets. applyStyle builds fresh shape drawables on each call, wraps them in a ripple on
 * Lollipop and later, and sets the result, inset, as the view background. All fields are final, so
 * one instance can be applied to many views.
 */
package unnamed;

import com.google.android.material.resources.MaterialResources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.core.util.Preconditions;
import androidx.core.view.ViewCompat;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class CalendarItemStyle {
  public final ShapeAppearanceModel shapeAppearanceModel;

  public final ColorStateList fillColor;
  public final ColorStateList textColor;
  public final ColorStateList strokeColor;
  public final int strokeWidth;

  @NonNull
  public final Rect insets;

  /**
   * Constructs a CalendarItemStyle from the styling attributes.
   *
   * @throws IllegalArgumentException if any of the inset {@link Rect} lefts, tops, rights, or
   *     bottoms are negative
   */
  public CalendarItemStyle(
      ColorStateList fillColor,
      ColorStateList textColor,
      ColorStateList strokeColor,
      int strokeWidth,
      ShapeAppearanceModel shapeAppearanceModel,
      @NonNull Rect insets) {
    // Each side is checked on its own, and a negative value throws IllegalArgumentException before
    // any field is assigned.
    Preconditions.checkArgumentNonnegative(insets.left);
    Preconditions.checkArgumentNonnegative(insets.top);
    Preconditions.checkArgumentNonnegative(insets.right);
    Preconditions.checkArgumentNonnegative(insets.bottom);
    this.insets = insets;

    this.textColor = textColor;
    this.fillColor = fillColor;
    this.strokeColor = strokeColor;
    this.strokeWidth = strokeWidth;
    this.shapeAppearanceModel = shapeAppearanceModel;
  }

  /**
   * Builds a CalendarItemStyle from the given context and style id, reading the
   * MaterialCalendarItem styling attributes.
   *
   * @throws IllegalArgumentException if {@code styleId} is 0
   */
  @NonNull
  public static CalendarItemStyle fromAttributes(@NonNull Context context, @StyleRes int styleId) {
    Preconditions.checkArgument(styleId != 0, "Cannot create a CalendarItemStyle with a styleResId of 0");
    int[] styleable = CalendarItemStyleable.MaterialCalendarItem;
    TypedArray styledAttributes = context.obtainStyledAttributes(styleId, styleable);
    // A missing inset attribute falls back to 0. getDimensionPixelOffset truncates, so an inset of
    // 4.7px becomes 4.
    int insetLeft =
        styledAttributes.getDimensionPixelOffset(
            CalendarItemStyleable.MaterialCalendarItem_android_insetLeft, 0);
    int insetTop =
        styledAttributes.getDimensionPixelOffset(
            CalendarItemStyleable.MaterialCalendarItem_android_insetTop, 0);
    int insetRight =
        styledAttributes.getDimensionPixelOffset(
            CalendarItemStyleable.MaterialCalendarItem_android_insetRight, 0);
    int insetBottom =
        styledAttributes.getDimensionPixelOffset(
            CalendarItemStyleable.MaterialCalendarItem_android_insetBottom, 0);

    Rect insets = new Rect(insetLeft, insetTop, insetRight, insetBottom);

    ColorStateList fillColor =
        MaterialResources.getColorStateList(
            context,
            styledAttributes,
            CalendarItemStyleable.MaterialCalendarItem_itemFillColor);
    ColorStateList textColor =
        MaterialResources.getColorStateList(
            context,
            styledAttributes,
            CalendarItemStyleable.MaterialCalendarItem_itemTextColor);
    ColorStateList strokeColor =
        MaterialResources.getColorStateList(
            context,
            styledAttributes,
            CalendarItemStyleable.MaterialCalendarItem_itemStrokeColor);
    // Unlike the insets, the stroke width uses getDimensionPixelSize, which rounds and keeps any
    // nonzero width at least one pixel.
    int strokeWidth =
        styledAttributes.getDimensionPixelSize(
            CalendarItemStyleable.MaterialCalendarItem_itemStrokeWidth, 0);

    // The base shape and overlay ids both default to 0. The builder applies the overlay on top of
    // the base shape.
    int shapeAppearanceResId =
        styledAttributes.getResourceId(
            CalendarItemStyleable.MaterialCalendarItem_itemShapeAppearance, 0);
    int shapeAppearanceOverlayResId =
        styledAttributes.getResourceId(
            CalendarItemStyleable.MaterialCalendarItem_itemShapeAppearanceOverlay, 0);
    ShapeAppearanceModel shapeAppearanceModel =
        ShapeAppearanceModel.builder(context, shapeAppearanceResId, shapeAppearanceOverlayResId).build();

    // Recycled only after every attribute has been read, because the typed array must not be read
    // after recycle.
    styledAttributes.recycle();

    return new CalendarItemStyle(
        fillColor, textColor, strokeColor, strokeWidth, shapeAppearanceModel, insets);
  }

  public int getInsetBottom() {
    return insets.bottom;
  }

  public int getInsetTop() {
    return insets.top;
  }

  /**
   * Inflates the background and text view attributes of the {@link CalendarItemStyle} onto the
   * targeted {@link TextView}.
   */
  public void applyStyle(@NonNull TextView calendarItemView) {
    // Both drawables share one shape model. defaultStyle is the visible fill and stroke, and
    // insetMask only bounds the ripple so that it follows the shape's corners.
    MaterialShapeDrawable defaultStyle = new MaterialShapeDrawable();
    MaterialShapeDrawable insetMask = new MaterialShapeDrawable();
    defaultStyle.setShapeAppearanceModel(shapeAppearanceModel);
    insetMask.setShapeAppearanceModel(shapeAppearanceModel);

    defaultStyle.setFillColor(fillColor);
    defaultStyle.setStroke(strokeWidth, strokeColor);

    calendarItemView.setTextColor(textColor);

    Drawable background = defaultStyle;

    // RippleDrawable does not exist below Lollipop, so older devices get the plain shape drawable
    // with no touch feedback.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // An alpha of 30 out of 255 (about 12% opacity) gives a faint ripple in the text colour of
      // each state.
      ColorStateList rippleColor = textColor.withAlpha(30);
      background = new RippleDrawable(rippleColor, defaultStyle, insetMask);
    }

    // The inset wraps the whole background, ripple included, so the painted area shrinks while the
    // view's own bounds stay the same.
    ViewCompat.setBackground(
        calendarItemView,
        new InsetDrawable(
            background,
            insets.left,
            insets.top,
            insets.right,
            insets.bottom));
  }
}
