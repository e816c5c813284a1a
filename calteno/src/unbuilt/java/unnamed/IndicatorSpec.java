package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.annotation.StyleRes;

/**
 * Base spec read from the BaseProgressIndicator style attributes.
 */
public abstract class IndicatorSpec {

    /**
     * The size of track thickness for the progress indicator.
     */
    @Px
    public int trackThickness;

    /**
     * The corner radius for the progress indicator.
     */
    @Px
    public int trackCornerRadius;

    /**
     * The color(s) of the progress indicator.
     */
    @NonNull
    public int[] indicatorColors = new int[0];

    /**
     * The color of the track.
     */
    @ColorInt
    public int trackColor;

    /**
     * The show animation behavior.
     */
    public int showAnimationBehavior;

    /**
     * The hide animation behavior.
     */
    public int hideAnimationBehavior;

    /**
     * Thickness is read before the corner radius, and indicator colors before the track color,
     * because each later value depends on the earlier one.
     */
    public IndicatorSpec(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            @AttrRes int defStyleAttr,
            @StyleRes int defStyleRes) {
        Resources res = context.getResources();
        int defaultTrackThickness = res.getDimensionPixelSize(
                DimenRes.mtrl_progress_track_thickness);
        TypedArray a =
                ThemeUtils.getStyledAttributes(
                        context,
                        attrs,
                        CalendarItemStyleable.BaseProgressIndicator,
                        defStyleAttr,
                        defStyleRes);
        trackThickness =
                TypedArrayUtils.getDimensionPixelSize(context,
                        a,
                        CalendarItemStyleable.BaseProgressIndicator_trackThickness,
                        defaultTrackThickness);
        // The radius is capped at half the thickness, e.g. thickness 4px with radius 10px gives
        // 2px.
        trackCornerRadius =
                Math.min(
                        TypedArrayUtils.getDimensionPixelSize(context,
                                a, CalendarItemStyleable.BaseProgressIndicator_trackCornerRadius, 0),
                        trackThickness / 2);
        // Attributes used during initializing other parameters.
        showAnimationBehavior =
                a.getInt(CalendarItemStyleable.BaseProgressIndicator_showAnimationBehavior, 0);
        hideAnimationBehavior =
                a.getInt(CalendarItemStyleable.BaseProgressIndicator_hideAnimationBehavior, 0);

        initIndicatorColors(context, a);
        // Must follow initIndicatorColors, since an unset track color is derived from
        // indicatorColors[0].
        initTrackColor(context, a);
        // Recycled only after both init calls, which still read from a.
        a.recycle();
    }

    /**
     * Judge if the style spec has non-zero show animation behavior.
     */
    public boolean hasShowAnimation() {
        // Zero means no show animation.
        return showAnimationBehavior != 0;
    }

    /**
     * Judge if the style spec has non-zero hide animation behavior.
     */
    public boolean hasHideAnimation() {
        return hideAnimationBehavior != 0;
    }

    /**
     * Three cases: no attribute uses colorPrimary, a plain value gives one color, a reference is
     * read as an int array.
     */
    public final void initIndicatorColors(@NonNull Context context, @NonNull TypedArray a) {
        if (!a.hasValue(CalendarItemStyleable.BaseProgressIndicator_indicatorColor)) {
            // Use a single color that pulls from colorPrimary.
            indicatorColors = new int[1];
            indicatorColors[0] = ColorHelper.getThemeColor(context, MaterialAttrs.colorPrimary, -1);
            return;
        }

        TypedValue sourceColor = a.peekValue(CalendarItemStyleable.BaseProgressIndicator_indicatorColor);
        // A reference value is read as an int array resource.
        if (sourceColor.type != TypedValue.TYPE_REFERENCE) {
            // Use a single color defined by app:indicatorColor.
            indicatorColors = new int[1];
            indicatorColors[0] = a.getColor(CalendarItemStyleable.BaseProgressIndicator_indicatorColor, -1);
            return;
        }

        // Use the color array defined by app:indicatorColor.
        indicatorColors =
                context.getResources().getIntArray(a.getResourceId(CalendarItemStyleable.BaseProgressIndicator_indicatorColor, -1));
        // An empty array is rejected, so indicatorColors[0] is always present afterwards.
        if (indicatorColors.length == 0) {
            throw new IllegalArgumentException("indicatorColors cannot be empty when indicatorColor "
                    + "is not used.");
        }
    }

    public final void initTrackColor(@NonNull Context context, @NonNull TypedArray a) {
        // An explicit track color wins; otherwise it is the first indicator color with the theme's
        // disabled alpha.
        if (a.hasValue(CalendarItemStyleable.BaseProgressIndicator_trackColor)) {
            // There is a user defined track color.
            this.trackColor = a.getColor(CalendarItemStyleable.BaseProgressIndicator_trackColor, -1);
        } else {
            // If the track color is not specified, derive it from the indicator color using a defined
            // alpha.
            trackColor = indicatorColors[0];

            TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.disabledAlpha});
            // 0.2 is used when the theme lacks disabledAlpha.
            float disabledAlpha = styledAttributes.getFloat(0, 0.2f);
            styledAttributes.recycle();

            // Alpha is 255 times disabledAlpha truncated, e.g. 0.2 gives 51 and 0.38 gives 96.
            trackColor = ColorHelper.withAlpha(trackColor, (int) (255 * disabledAlpha));
        }
    }

    /**
     * Validates the inputs.
     */
    public abstract void validate();
}
