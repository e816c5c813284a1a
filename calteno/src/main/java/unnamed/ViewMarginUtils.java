/*
 * Reads a view's combined left and right margin, returning 0 when its layout params carry no
 * margins.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 统一管理view的margin的API
 */
public class ViewMarginUtils {

    private static transient IpChange $ipChange;

    public static int getHorizontalMargin(@NonNull View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37068")) {
            return ((Integer) ipChange.ipc$dispatch("37068", new Object[]{view})).intValue();
        }
        // Null layout params fail the instanceof check, so a view without params yields 0.
        // Example: a view with leftMargin 12 and rightMargin 8 yields 20.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            return (((ViewGroup.MarginLayoutParams) view.getLayoutParams()).leftMargin + ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).rightMargin) + 0;
        }
        return 0 + 0;
    }
}
