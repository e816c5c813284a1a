/*
 * Attaches, detaches, positions and persists Material badge drawables. A badge is drawn either as
 * the foreground of a custom FrameLayout parent or in the anchor view's overlay, and the overlay
 * path needs API 18 or higher. The save and restore helpers convert between a SparseArray of
 * badges and a ParcelableSparseArray of their saved states, keeping the same int keys.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.badge.ExperimentalBadgeUtils;
import com.google.android.material.internal.ParcelableSparseArray;

@ExperimentalBadgeUtils
public class BadgeUtils {
    /**
     * View overlays arrived in API 18, so below it only the custom-parent path can be used.
     */
    public static final boolean isBelowApi18 = Build.VERSION.SDK_INT < 18;

    private BadgeUtils() {
    }

    public static void attachBadgeDrawable(@NonNull BadgeDrawable badgeDrawable, @NonNull View anchorView, @Nullable FrameLayout customBadgeParent) {
        // Bounds and coordinates are set before the drawable is added; the branch then follows the
        // parent the drawable reports, not the argument.
        updateBadgeBounds(badgeDrawable, anchorView, customBadgeParent);
        if (badgeDrawable.getCustomBadgeParent() != null) {
            badgeDrawable.getCustomBadgeParent().setForeground(badgeDrawable);
        } else {
            if (isBelowApi18) {
                throw new IllegalArgumentException("Trying to reference null customBadgeParent");
            }
            anchorView.getOverlay().add(badgeDrawable);
        }
    }

    @NonNull
    public static SparseArray<BadgeDrawable> restoreBadgeDrawables(Context context,
                                                                   @NonNull ParcelableSparseArray badgeDrawables) {
        // A null saved state throws rather than being skipped, so the result has one drawable for
        // every key of the input.
        SparseArray<BadgeDrawable> restored = new SparseArray<>(badgeDrawables.size());
        for (int i = 0; i < badgeDrawables.size(); i++) {
            int key = badgeDrawables.keyAt(i);
            BadgeDrawable.SavedState savedState =
                    (BadgeDrawable.SavedState) badgeDrawables.valueAt(i);
            if (savedState == null) {
                throw new IllegalArgumentException("BadgeDrawable's savedState cannot be null");
            }

            restored.put(key, BadgeDrawable.createFromSavedState(context, savedState));
        }
        return restored;
    }

    @NonNull
    public static ParcelableSparseArray saveBadgeDrawables(@NonNull SparseArray<BadgeDrawable> badgeDrawables) {
        ParcelableSparseArray saved = new ParcelableSparseArray();
        for (int i = 0; i < badgeDrawables.size(); i++) {
            int key = badgeDrawables.keyAt(i);
            BadgeDrawable badgeDrawable = badgeDrawables.valueAt(i);
            // A single null drawable aborts the whole save with an exception.
            if (badgeDrawable == null) {
                throw new IllegalArgumentException("badgeDrawable cannot be null");
            }
            saved.put(key, badgeDrawable.getSavedState());
        }
        return saved;
    }

    public static void detachBadgeDrawable(@Nullable BadgeDrawable badgeDrawable, @NonNull View view) {
        if (badgeDrawable == null) {
            return;
        }
        // Below API 18 the foreground path is chosen whatever parent the drawable reports, since
        // overlays are not available there.
        if (isBelowApi18 || badgeDrawable.getCustomBadgeParent() != null) {
            badgeDrawable.getCustomBadgeParent().setForeground(null);
        } else {
            view.getOverlay().remove(badgeDrawable);
        }
    }

    public static void updateBadgeBounds(@NonNull BadgeDrawable badgeDrawable,
                                         @NonNull View view,
                                         @Nullable FrameLayout customBadgeParent) {
        Rect rect = new Rect();
        // The drawing rect is in the view's own coordinates, including its scroll offset.
        view.getDrawingRect(rect);
        badgeDrawable.setBounds(rect);
        badgeDrawable.updateBadgeCoordinates(view, customBadgeParent);
    }

    public static void setRectAroundCenter(
            @NonNull Rect outRect, float centerX, float centerY, float halfWidth, float halfHeight) {
        // Casts truncate toward zero: center (50.6, 40) with half sizes 10 and 5 gives (40, 35,
        // 60, 45).
        outRect.set(
                (int) (centerX - halfWidth),
                (int) (centerY - halfHeight),
                (int) (centerX + halfWidth),
                (int) (centerY + halfHeight));
    }
}
