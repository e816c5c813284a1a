/*
 * Static helpers that measure how much of a view lies vertically inside its parent, and that ask
 * the registered audio-focus consumers whether any of them is consuming.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.calteno.open.service.module.services.floating.IAudioFocusConsumer;

import java.util.Iterator;

public class ViewVisibilityUtil {
    private ViewVisibilityUtil() {
    }

    public static int computeOverlapHeight(@NonNull View parent, @NonNull View child) {
        int parentMinY = 0;
        int parentMaxY = parentMinY + parent.getHeight();
        int childMinY = (int) child.getY();
        int childMaxY = childMinY + child.getHeight();

        int overlapHeight = 0;

        // The overhang is negative when the child starts above the parent's top, positive when it
        // ends below the bottom, and 0 otherwise; for example, child y 80 and height 50 in a
        // parent of height 100 gives 30.
        if (childMinY < parentMinY) {
            // 子 View 在顶部之上
            overlapHeight = childMinY - parentMinY;
        } else if (childMaxY > parentMaxY) {
            // 子 View 在底部之下
            overlapHeight = childMaxY - parentMaxY;
        }

        return overlapHeight;
    }

    /**
     * 父 View 中，子 View 有效像素占子 View 总像素比例
     */
    public static double computeVisibleRatio(@NonNull View child) {
        int childHeight = child.getHeight();
        View parent = (View) child.getParent();
        if (parent == null) {
            return 0;
        }
        int overlapHeight = computeOverlapHeight(parent, child);

        // The overhang's sign is dropped, so 30 hidden pixels of a 120-pixel child gives 1 -
        // 30/120 = 0.75.
        return 1f - Math.abs(overlapHeight * 1d) / childHeight;
    }

    public static boolean isAudioConsumed() {
        // Returns true at the first extension that reports consuming, and false when none do or
        // none are registered.
        for (Iterator iterator = ExtensionLoader.getExtensions(IAudioFocusConsumer.class).iterator(); iterator.hasNext();) {
            IAudioFocusConsumer extension = (IAudioFocusConsumer) iterator.next();
            if (extension.isConsuming()) {
                return true;
            }
        }
        return false;
    }
}
