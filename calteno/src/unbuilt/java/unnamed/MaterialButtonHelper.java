/*
 * Keeps the style state of a MaterialButton (insets, corner radius, stroke, tint, ripple,
 * elevation and shape) and builds the drawable the button uses as its background.
 * loadFromAttributes reads the values from a TypedArray. When an android:background attribute is
 * present it only routes tint through the button's support tint; otherwise it builds the internal
 * background, and then it adds the insets to the padding. createBackground stacks a stroke-only
 * shape, the filled background shape and a ripple mask, and records the stack in layerDrawable.
 * The setters store their value and push it into the layers, which getShapeDrawable and
 * getShapeable find by fixed indexes that depend on that stacking order.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.ripple.RippleDrawableCompat;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class MaterialButtonHelper {
  /**
   * API 21 and above use the platform RippleDrawable path in createBackground; older levels use
   * RippleDrawableCompat.
   */
  public static final boolean IS_MODERN_API = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

  @NonNull public final MaterialButton button;
  /**
   * Replaced as a whole by setShapeAppearance rather than changed in place; createBackground reads
   * it for all three shapes.
   */
  @NonNull public ShapeAppearanceModel shapeAppearance;

  public int insetLeft;
  public int insetRight;
  public int insetTop;
  public int insetBottom;

  public int cornerRadius;

  public int strokeWidth;
  @Nullable public ColorStateList strokeColor;
  @Nullable public ColorStateList backgroundTint;
  @Nullable public PorterDuff.Mode backgroundTintMode;
  @Nullable public ColorStateList rippleColor;
  @Nullable public Drawable rippleDrawable;

  public boolean checkable;
  /**
   * When true, the stroke layer draws its outline in the theme's colorSurface; otherwise the
   * outline is transparent.
   */
  public boolean useSurfaceStroke = false;

  public int elevation;

  /**
   * Once true, updateInsetPadding stops rebuilding the internal background.
   */
  public boolean backgroundOverwritten = false;
  /**
   * Lets setCornerRadius tell an explicit radius, including 0, from no radius set yet.
   */
  public boolean cornerRadiusSet = false;

  /**
   * Null until createBackground runs, so every layer getter returns null before that and the
   * setters only store their values.
   */
  public LayerDrawable layerDrawable;

  public MaterialButtonHelper(
      MaterialButton button, @NonNull ShapeAppearanceModel shapeAppearanceModel) {
    this.button = button;
    this.shapeAppearance = shapeAppearanceModel;
  }

  public void loadFromAttributes(@NonNull TypedArray attributes) {
    // Missing inset attributes count as 0.
    insetLeft = attributes.getDimensionPixelOffset(MaterialStyleables.MaterialButton_android_insetLeft, 0);
    insetRight = attributes.getDimensionPixelOffset(MaterialStyleables.MaterialButton_android_insetRight, 0);
    insetTop = attributes.getDimensionPixelOffset(MaterialStyleables.MaterialButton_android_insetTop, 0);
    insetBottom = attributes.getDimensionPixelOffset(MaterialStyleables.MaterialButton_android_insetBottom, 0);
    if (attributes.hasValue(MaterialStyleables.MaterialButton_cornerRadius)) {
      int newCornerRadius =
          attributes.getDimensionPixelSize(MaterialStyleables.MaterialButton_cornerRadius, -1);
      this.cornerRadius = newCornerRadius;
      setShapeAppearance(shapeAppearance.withCornerSize(newCornerRadius));
      cornerRadiusSet = true;
    }
    strokeWidth = attributes.getDimensionPixelSize(MaterialStyleables.MaterialButton_strokeWidth, 0);
    // When the attribute is absent, -1 is passed and SRC_IN is the fallback mode supplied.
    backgroundTintMode =
        ViewUtils.parseTintMode(
            attributes.getInt(MaterialStyleables.MaterialButton_backgroundTintMode, -1),
            PorterDuff.Mode.SRC_IN);
    backgroundTint =
            ColorResourceHelper.getColorStateList(
            button.getContext(), attributes, MaterialStyleables.MaterialButton_backgroundTint);
    strokeColor =
            ColorResourceHelper.getColorStateList(
            button.getContext(), attributes, MaterialStyleables.MaterialButton_strokeColor);
    rippleColor =
            ColorResourceHelper.getColorStateList(
            button.getContext(), attributes, MaterialStyleables.MaterialButton_rippleColor);
    checkable = attributes.getBoolean(MaterialStyleables.MaterialButton_android_checkable, false);
    elevation = attributes.getDimensionPixelSize(MaterialStyleables.MaterialButton_elevation, 0);
    // Padding is read before the background is replaced so it can be restored below with the
    // insets added.
    final int paddingStart = ViewCompat.getPaddingStart(button);
    final int paddingTop = button.getPaddingTop();
    final int paddingEnd = ViewCompat.getPaddingEnd(button);
    final int paddingBottom = button.getPaddingBottom();
    // With an explicit android:background the helper builds no drawable of its own and only
    // applies the stored tint.
    if (attributes.hasValue(MaterialStyleables.MaterialButton_android_background)) {
      setSupportBackgroundTint();
    } else {
      updateInternalBackground();
    }
    // Example: paddingTop 12 and insetTop 6 give a top padding of 18.
    ViewCompat.setPaddingRelative(
        button,
        paddingStart + insetLeft,
        paddingTop + insetTop,
        paddingEnd + insetRight,
        paddingBottom + insetBottom);
  }

  public void setBackgroundColor(int color) {
    // Does nothing until an internal background exists.
    if (getMaterialBackground() != null) {
      getMaterialBackground().setTint(color);
    }
  }

  /** Marks the background as overwritten and applies tint and tintMode through the support background tint. */
  public void setSupportBackgroundTint() {
    backgroundOverwritten = true;
    button.setSupportBackgroundTintList(backgroundTint);
    button.setSupportBackgroundTintMode(backgroundTintMode);
  }

  public boolean isCheckable() {
    return checkable;
  }

  public void setCheckable(boolean checkable) {
    this.checkable = checkable;
  }

  public void setCornerRadius(int cornerRadius) {
    // Skips only a repeated value after a radius has been set, so a first call with 0 still
    // applies.
    if (cornerRadiusSet && this.cornerRadius == cornerRadius) {
      return;
    }
    this.cornerRadius = cornerRadius;
    cornerRadiusSet = true;
    setShapeAppearance(shapeAppearance.withCornerSize(cornerRadius));
  }

  public int getCornerRadius() {
    return cornerRadius;
  }

  public void setInsetBottom(@Dimension int insetBottom) {
    // Keeps the current top inset and passes the new bottom one.
    updateInsetPadding(insetTop, insetBottom);
  }

  public void setInsetTop(@Dimension int insetTop) {
    updateInsetPadding(insetTop, insetBottom);
  }

  public int getInsetBottom() {
    return insetBottom;
  }

  public int getInsetTop() {
    return insetTop;
  }

  public void setRippleColor(@Nullable ColorStateList rippleColor) {
    if (this.rippleColor != rippleColor) {
      this.rippleColor = rippleColor;
      // Each branch changes the ripple only when the background is of the type that API level
      // builds.
      if (IS_MODERN_API && button.getBackground() instanceof RippleDrawable) {
        ((RippleDrawable) button.getBackground())
            .setColor(ColorStateListHelper.ensureNonNullColor(rippleColor));
      } else if (!IS_MODERN_API && button.getBackground() instanceof RippleDrawableCompat) {
        ((RippleDrawableCompat) button.getBackground())
            .setTintList(ColorStateListHelper.ensureNonNullColor(rippleColor));
      }
    }
  }

  @Nullable
  public ColorStateList getRippleColor() {
    return rippleColor;
  }

  public void setShapeAppearance(@NonNull ShapeAppearanceModel shapeAppearance) {
    this.shapeAppearance = shapeAppearance;
    updateShapeAppearance(shapeAppearance);
  }

  @NonNull
  public ShapeAppearanceModel getShapeAppearance() {
    return shapeAppearance;
  }

  public void setStrokeColor(@Nullable ColorStateList strokeColor) {
    if (this.strokeColor != strokeColor) {
      this.strokeColor = strokeColor;
      updateStroke();
    }
  }

  @Nullable
  public ColorStateList getStrokeColor() {
    return strokeColor;
  }

  public void setStrokeWidth(int strokeWidth) {
    if (this.strokeWidth != strokeWidth) {
      this.strokeWidth = strokeWidth;
      updateStroke();
    }
  }

  public int getStrokeWidth() {
    return strokeWidth;
  }

  public void setBackgroundTintList(@Nullable ColorStateList tintList) {
    if (this.backgroundTint != tintList) {
      this.backgroundTint = tintList;
      if (getMaterialBackground() != null) {
        DrawableCompat.setTintList(getMaterialBackground(), this.backgroundTint);
      }
    }
  }

  public ColorStateList getBackgroundTintList() {
    return backgroundTint;
  }

  public void setBackgroundTintMode(@Nullable PorterDuff.Mode tintMode) {
    if (this.backgroundTintMode != tintMode) {
      this.backgroundTintMode = tintMode;
      if (getMaterialBackground() != null && this.backgroundTintMode != null) {
        DrawableCompat.setTintMode(getMaterialBackground(), this.backgroundTintMode);
      }
    }
  }

  public PorterDuff.Mode getBackgroundTintMode() {
    return backgroundTintMode;
  }

  public boolean isBackgroundOverwritten() {
    return backgroundOverwritten;
  }

  /**
   * Adjusts padding by the change in inset rather than the full inset, so a repeated call does not
   * add the inset twice.
   */
  public final void updateInsetPadding(@Dimension int top, @Dimension int bottom) {
    final int paddingStart = ViewCompat.getPaddingStart(button);
    final int paddingTop = button.getPaddingTop();
    final int paddingEnd = ViewCompat.getPaddingEnd(button);
    final int paddingBottom = button.getPaddingBottom();
    final int oldInsetTop = insetTop;
    final int oldInsetBottom = insetBottom;
    // The fields must change before updateInternalBackground, because wrapInsets reads them while
    // building the new drawable.
    insetBottom = bottom;
    insetTop = top;
    if (!backgroundOverwritten) {
      updateInternalBackground();
    }
    // Example: paddingTop 20, old insetTop 6 and new top 10 give 20 + 10 - 6 = 24.
    ViewCompat.setPaddingRelative(
        button,
        paddingStart,
        paddingTop + top - oldInsetTop,
        paddingEnd,
        paddingBottom + bottom - oldInsetBottom);
  }

  /**
   * Replaces the whole drawable stack; elevation is applied again because the new background shape
   * starts without it.
   */
  public final void updateInternalBackground() {
    button.setInternalBackground(createBackground());
    MaterialShapeDrawable newMaterialBackground = getMaterialBackground();
    if (newMaterialBackground != null) {
      newMaterialBackground.setElevation(elevation);
    }
  }

  /**
   * Pushes the model to the background, stroke and ripple-mask layers, skipping any that do not
   * exist yet.
   */
  public final void updateShapeAppearance(@NonNull ShapeAppearanceModel shapeAppearance) {
    if (getMaterialBackground() != null) {
      getMaterialBackground().setShapeAppearanceModel(shapeAppearance);
    }
    if (getStrokeDrawable() != null) {
      getStrokeDrawable().setShapeAppearanceModel(shapeAppearance);
    }
    if (getShapeable() != null) {
      getShapeable().setShapeAppearanceModel(shapeAppearance);
    }
  }

  @Nullable
  public MaterialShapeDrawable getMaterialBackground() {
    return getShapeDrawable(false);
  }

  @Nullable
  public Shapeable getShapeable() {
    // The old-API stack has three layers with the ripple at index 2. A modern RippleDrawable has
    // its content at 0 and its mask at 1.
    if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 1) {
      return null;
    }

    if (layerDrawable.getNumberOfLayers() > 2) {
      return ((Shapeable) layerDrawable.getDrawable(2));
    }

    return (Shapeable) layerDrawable.getDrawable(1);
  }

  @Nullable
  public final MaterialShapeDrawable getShapeDrawable(boolean forStroke) {
    if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 0) {
      return null;
    }

    // On modern APIs, layer 0 is the InsetDrawable around the inner stack of stroke (0) and
    // background (1). On older APIs, layerDrawable holds these two directly at the same indexes.
    if (IS_MODERN_API) {
      return (MaterialShapeDrawable)
          ((LayerDrawable) ((InsetDrawable) layerDrawable.getDrawable(0)).getDrawable())
              .getDrawable(forStroke ? 0 : 1);
    }
    return ((MaterialShapeDrawable) layerDrawable.getDrawable(forStroke ? 0 : 1));
  }

  @Nullable
  public final MaterialShapeDrawable getStrokeDrawable() {
    return getShapeDrawable(true);
  }

  /**
   * Example: width 200, height 48 and insets of 4 left and right and 6 top and bottom give mask
   * bounds (4, 6, 196, 42).
   */
  public void updateMaskBounds(int height, int width) {
    if (rippleDrawable != null) {
      rippleDrawable.setBounds(insetLeft, insetTop, width - insetRight, height - insetBottom);
    }
  }

  /**
   * Applies the stroke only when a background exists. The stroke layer keeps its transparent or
   * surface-colored outline, and the colored stroke goes on the filled background.
   */
  public final void updateStroke() {
    final MaterialShapeDrawable materialBackground = getMaterialBackground();
    final MaterialShapeDrawable strokeDrawable = getStrokeDrawable();
    if (materialBackground != null) {
      materialBackground.setStroke(strokeWidth, strokeColor);

      if (strokeDrawable != null) {
        strokeDrawable.setStroke(
            strokeWidth,
            useSurfaceStroke ? ColorHelper.getViewThemeColor(button, MaterialAttrs.colorSurface) : Color.TRANSPARENT);
      }
    }
  }

  @NonNull
  public final Drawable createBackground() {
    // Each call builds new shapes from the current fields, so the earlier layers and
    // rippleDrawable are dropped.
    final MaterialShapeDrawable newMaterialBackground = new MaterialShapeDrawable(shapeAppearance);
    newMaterialBackground.initializeElevationOverlay(button.getContext());
    DrawableCompat.setTintList(newMaterialBackground, backgroundTint);
    if (backgroundTintMode != null) {
      DrawableCompat.setTintMode(newMaterialBackground, backgroundTintMode);
    }
    newMaterialBackground.setStroke(strokeWidth, strokeColor);

    final MaterialShapeDrawable newMaterialStroke = new MaterialShapeDrawable(shapeAppearance);
    // A transparent fill leaves only the outline of the stroke layer visible.
    newMaterialStroke.setTint(Color.TRANSPARENT);
    newMaterialStroke.setStroke(strokeWidth, useSurfaceStroke ? ColorHelper.getViewThemeColor(button, MaterialAttrs.colorSurface) : Color.TRANSPARENT);

    if (IS_MODERN_API) {
      rippleDrawable = new MaterialShapeDrawable(shapeAppearance);
      // The white mask limits the ripple to the button's shape.
      DrawableCompat.setTint(rippleDrawable, Color.WHITE);
      layerDrawable =
          new RippleDrawable(
              ColorStateListHelper.ensureNonNullColor(rippleColor),
              wrapInsets(new LayerDrawable(new Drawable[] {newMaterialStroke, newMaterialBackground})),
              rippleDrawable);
      return layerDrawable;
    }

    // If it's an older API, add the ripple ourselves
    rippleDrawable = new RippleDrawableCompat(shapeAppearance);
    // Ripple color falls back through ensureNonNullColor when rippleColor is null.
    DrawableCompat.setTintList(rippleDrawable, ColorStateListHelper.ensureNonNullColor(rippleColor));
    layerDrawable =
        new LayerDrawable(
            new Drawable[] {newMaterialStroke, newMaterialBackground, rippleDrawable});
    // The returned drawable wraps the stack, but layerDrawable keeps the unwrapped stack so that
    // getShapeDrawable can index it directly.
    return wrapInsets(layerDrawable);
  }

  @NonNull
  public final InsetDrawable wrapInsets(Drawable drawable) {
    // Reads the inset fields current at call time.
    return new InsetDrawable(drawable, insetLeft, insetTop, insetRight, insetBottom);
  }

  public void setUseSurfaceStroke(boolean useSurfaceStroke) {
    this.useSurfaceStroke = useSurfaceStroke;
    // Does nothing to the drawables before a background exists; createBackground reads the flag
    // when it builds one.
    updateStroke();
  }
}
