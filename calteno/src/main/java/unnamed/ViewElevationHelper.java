/*
 * Static elevation helpers for API 21+: make the outline follow the view bounds, build a
 * StateListAnimator that animates elevation by enabled, liftable and lifted state, or load one
 * from the stateListAnimator attribute.
 */
package unnamed;

import com.google.android.material.internal.ThemeEnforcement;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(21)
public class ViewElevationHelper {

    /**
     * One attribute, so index 0 of the obtained TypedArray is stateListAnimator.
     */
    public static final int[] STATE_LIST_ANIMATOR_ATTRS = new int[] {android.R.attr.stateListAnimator};

    public static void setBoundsOutline(@NonNull View view) {
            // 使用视图边界作为轮廓
            view.setOutlineProvider(ViewOutlineProvider.BOUNDS);
    }

    /**
     * States are checked in the order added and the first match wins. Enabled, liftable and not
     * lifted gives 0; any other enabled view gets the given elevation; everything else jumps to 0
     * with zero duration. For example, enabled, liftable and lifted skips the first state and
     * animates to the given elevation.
     */
    public static void applyElevationAnimator(@NonNull View view, float elevation) {
        int duration = view.getResources().getInteger(R.integer.app_bar_elevation_anim_duration);
        StateListAnimator stateListAnimator = new StateListAnimator();
        stateListAnimator.addState(
                new int[] {android.R.attr.state_enabled, R.attr.state_liftable, -R.attr.state_lifted},
                ObjectAnimator.ofFloat(view, "elevation", 0).setDuration(duration));
        stateListAnimator.addState(
                new int[] {android.R.attr.state_enabled},
                ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(duration));
        stateListAnimator.addState(
                new int[0], ObjectAnimator.ofFloat(view, "elevation", 0).setDuration(0));
        view.setStateListAnimator(stateListAnimator);
    }

    public static void loadStateListAnimator(
            @NonNull View view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Context context = view.getContext();
        TypedArray a =
                ThemeEnforcement.obtainStyledAttributes(
                        context, attrs, STATE_LIST_ANIMATOR_ATTRS, defStyleAttr, defStyleRes);
        try {
            // The view's current animator is replaced only when the attribute is set.
            if (a.hasValue(0)) {
                StateListAnimator sla =
                        AnimatorInflater.loadStateListAnimator(context, a.getResourceId(0, 0));
                view.setStateListAnimator(sla);
            }
        } finally {
            // Recycled in finally, so the TypedArray is released even if inflation throws.
            a.recycle();
        }
    }
}
