package unnamed;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

public class ElevationOverlay {
    /**
     * Math.round(5.1) gives 5, so the accent overlay is drawn at alpha 5 out of 255.
     */
    public static final int overlayAlpha = (int) Math.round(5.1000000000000005);

    public final boolean enabled;

    @ColorInt
    public final int overlayColor;

    @ColorInt
    public final int accentColor;

    @ColorInt
    public final int surfaceColor;

    public final float displayDensity;

    /**
     * Constructs a new {@link ElevationOverlay} instance. Obtains attribute values from the provided
     * theme. The following attributes are used:
     *
     * <ul>
     *   <li>{@code elevationOverlayEnabled} - Setting to {@code true} enables color overlay on
     *       surfaces. If set to {@code false} {@link #compositeOverlayIfNeeded(int, float)} will not
     *       apply color overlay. Defaults to {@code false}.
     *   <li>{@code elevationOverlayColor} - Color of the overlay.
     *   <li>{@code elevationOverlayAccentColor} - Accent color overlay composited with {@code
     *       elevationOverlayColor}.
     *   <li>{@code colorSurface} - Base surface color.
     * </ul>
     *
     * @param context Context used to resolve theme attributes.
     */
    public ElevationOverlay(@NonNull Context context) {
        this(
                MaterialAttrs.getThemeBoolean(
                        context, ThemeAttrs.elevationOverlayEnabled, false),
                ColorHelper.getThemeColor(context, ThemeAttrs.elevationOverlayColor, 0),
                ColorHelper.getThemeColor(context, ThemeAttrs.elevationOverlayAccentColor, 0),
                ColorHelper.getThemeColor(context, ThemeAttrs.colorSurface, 0),
                context.getResources().getDisplayMetrics().density);
    }

    /**
     * Constructs a new {@link ElevationOverlay} instance.
     *
     * @param enabled Setting to {@code true} enables color overlay on surfaces. If set to {@code false}
     *     {@link #compositeOverlayIfNeeded(int, float)} will not apply color overlay.
     * @param overlayColor Color of the overlay as an ARGB int.
     * @param accentColor Accent color overlay composited with {@code overlayColor} as an ARGB int.
     * @param surfaceColor Base surface color as an ARGB int.
     * @param displayDensity Display density used to calculate elevation overlay alpha.
     */
    public ElevationOverlay(
            boolean enabled,
            @ColorInt int overlayColor,
            @ColorInt int accentColor,
            @ColorInt int surfaceColor,
            float displayDensity) {
        this.enabled = enabled;
        this.overlayColor = overlayColor;
        this.accentColor = accentColor;
        this.surfaceColor = surfaceColor;
        this.displayDensity = displayDensity;
    }

    /**
     * Returns whether the color overlay is enabled.
     *
     * @return {@code enabled}.
     * @see #compositeOverlayIfNeeded(int, float)
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Computes the corresponding alpha of the overlay composited on top of a surface given its
     * elevation.
     *
     * @param elevation Elevation of the surface the overlay would be applied to as a float. Value is
     *     in pixels.
     * @return Alpha of the overlay as a float.
     */
    public float computeOverlayAlpha(float elevation) {
        // A non-positive density would make the dp division meaningless. Flat or negative
        // elevations get no overlay.
        if (displayDensity <= 0 || elevation <= 0) {
            return 0;
        }
        // Example: elevation 16 px at density 2 gives 8 dp. ln(9) ≈ 2.197, so (4.5 × 2.197 + 2) /
        // 100 ≈ 0.119.
        float dp = elevation / displayDensity;
        // The overlay opacity grows logarithmically with the elevation in dp, capped at 1.
        float alphaFraction = (4.5f * (float) Math.log1p(dp) + 2) / 100f;
        return Math.min(alphaFraction, 1f);
    }

    /**
     * Composites a surface color with a translucent overlay color for a surface of a given elevation
     * if {@code enabled} is {@code true} and the {@code surfaceColor} is equal to the surface color
     * of this overlay. Otherwise, the original {@code surfaceColor} is returned.
     *
     * <p>The translucent overlay color is derived from the overlay color and the accent color.
     *
     * @param surfaceColor The base color of the surface before applying the overlay as an ARGB int.
     * @param elevation Elevation of the surface the overlay would be applied to as a float. Value is
     *     in pixels.
     * @return {@code surfaceColor} composited with an overlay color at alpha corresponding to {@code
     *     elevation}, returned as an ARGB int, or just {@code surfaceColor} if no color composition is
     *     needed.
     * @see #compositeOverlay(int, float)
     */
    @ColorInt
    public int compositeOverlayIfNeeded(@ColorInt int surfaceColor, float elevation) {
        if (enabled && isSurfaceColor(surfaceColor)) {
            return compositeOverlay(surfaceColor, elevation);
        }
        return surfaceColor;
    }

    /**
     * Compositing with overlay on surface color with given elevation, unconditionally ignoring {@link
     * #enabled} and {@link #isSurfaceColor(int)}, keeping the original alpha of the surface color.
     */
    @ColorInt
    public int compositeOverlay(@ColorInt int surfaceColor, float elevation) {
        float overlayAlphaFraction = computeOverlayAlpha(elevation);
        // The surface's own alpha is saved here. Blending is done on a fully opaque copy, and the
        // saved alpha is put back at the end.
        int alpha = Color.alpha(surfaceColor);
        int compositeColor =
                ColorHelper.blendColors(ColorUtils.setAlphaComponent(surfaceColor, 255), overlayColor, overlayAlphaFraction);

        // The accent tint is added only when some overlay is actually applied and an accent colour
        // is set.
        if (overlayAlphaFraction > 0 && accentColor != Color.TRANSPARENT) {
            compositeColor =
                    ColorHelper.compositeColor(
                            compositeColor,
                            ColorUtils.setAlphaComponent(accentColor, overlayAlpha));
        }

        return ColorUtils.setAlphaComponent(compositeColor, alpha);
    }

    /** Composites the overlay color with surface color with the overlay alpha at given elevation. */
    @ColorInt
    public int compositeOverlayWithThemeSurfaceColorIfNeeded(float elevation) {
        return compositeOverlayIfNeeded(surfaceColor, elevation);
    }

    /**
     * Only the alpha of the argument is forced to 255. A stored surfaceColor that is not fully
     * opaque never matches.
     */
    public final boolean isSurfaceColor(@ColorInt int color) {
        return ColorUtils.setAlphaComponent(color, 255) == surfaceColor;
    }
}
