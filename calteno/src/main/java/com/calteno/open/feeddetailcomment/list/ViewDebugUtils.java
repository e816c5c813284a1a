/*
 * Sets a view's content description only while AppContextHolder3.isDebug() returns true; otherwise
 * the view is left unchanged.
 */
package com.calteno.open.feeddetailcomment.list;

import android.view.View;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.AppContextHolder3;

public class ViewDebugUtils {
    private static transient IpChange $ipChange;

    public static void setContentDescription(@NonNull View view, @NonNull String content) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12815")) {
            // A dispatched call skips the debug check below.
            ipChange.ipc$dispatch("12815", new Object[]{view, content});
        } else if (AppContextHolder3.isDebug()) {
            view.setContentDescription(content);
        }
    }
}
