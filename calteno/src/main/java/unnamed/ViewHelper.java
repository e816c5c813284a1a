/*
 * View utilities: a screen-space bounding Rect for a view, and animation suppression on a
 * BaseFeedsListView. Above API 28 suppression calls setAnimationEnabled, and at or below it clears
 * a ViewGroup flag bit by reflection.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.ui.base.list.BaseFeedsListView;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.lang.reflect.Field;

public class ViewHelper {
    private static transient IpChange $ipChange;

    // On API 28 and below, clears bit 0x8 of ViewGroup.mGroupFlags through reflection.
    public static void disableGroupFlagBit(ViewGroup viewGroup) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41072")) {
            ipChange.ipc$dispatch("41072", new Object[]{viewGroup});
            return;
        }
        if (Build.VERSION.SDK_INT <= 28) {
            try {
                Field declaredField = ViewGroup.class.getDeclaredField("mGroupFlags");
                declaredField.setAccessible(true);
                // AND with -9 clears only bit 0x8, for example flags 0x2F become 0x27; any
                // reflection failure is swallowed and leaves the flags unchanged.
                declaredField.set(viewGroup, Integer.valueOf(((Integer) declaredField.get(viewGroup)).intValue() & -9));
            } catch (Throwable ignored) {
            }
        }
    }

    public static Rect getScreenRect(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41076")) {
            return (Rect) ipChange.ipc$dispatch("41076", new Object[]{view});
        }
        if (view == null) {
            return null;
        }
        int[] location = new int[2];
        try {
            view.getLocationOnScreen(location);
        } catch (Exception e) {
            // If getLocationOnScreen throws, the error is reported and location stays {0, 0}, so
            // the Rect starts at the origin.
            AssertUtil.reportFatal(e);
        }
        int left = location[0];
        int top = location[1];
        // Example: location (10, 20) with width 100 and height 50 gives Rect(10, 20, 110, 70).
        return new Rect(left, top, view.getWidth() + left, view.getHeight() + top);
    }

    public static void setAnimationSuppressed(@NonNull BaseFeedsListView baseFeedsListView, boolean suppressed) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41078")) {
            ipChange.ipc$dispatch("41078", new Object[]{baseFeedsListView, suppressed});
        } else if (Build.VERSION.SDK_INT > 28) {
            baseFeedsListView.setAnimationEnabled(!suppressed);
        } else if (suppressed) {
            // At or below API 28 only suppression acts; passing false does not set the bit back.
            disableGroupFlagBit(baseFeedsListView);
        }
    }
}
