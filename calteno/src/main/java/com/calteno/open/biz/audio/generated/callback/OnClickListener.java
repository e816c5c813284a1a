/*
 * Adapts a view click listener to a shared Listener callback: each instance keeps a fixed index,
 * and onClick passes that index with the clicked view, so one Listener can tell many views apart.
 */
package com.calteno.open.biz.audio.generated.callback;

import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * Forwards view clicks to a {@link Listener} together with the index this instance was created with.
 */
public final class OnClickListener implements android.view.View.OnClickListener {

    private static transient IpChange $ipChange;
    public final Listener listener;
    public final int index;

    public interface Listener {
        void _internalCallbackOnClick(int index, View view);
    }

    public OnClickListener(Listener listener, int index) {
        this.listener = listener;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // When the runtime hook in $ipChange supports this key, the click goes to the hook and the
        // Listener is not called.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23343")) {
            ipChange.ipc$dispatch("23343", new Object[] { this, v });
            return;
        }
        listener._internalCallbackOnClick(index, v);
    }
}
