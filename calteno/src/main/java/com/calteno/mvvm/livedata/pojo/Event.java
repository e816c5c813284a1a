/*
 * Wraps one value so it can be consumed once: getContentIfNotHandled returns it on the first call
 * and null on every later call, while peekContent returns it regardless. Both methods first offer
 * the call to the static patch hook and run their own body only when no patch claims it.
 */
package com.calteno.mvvm.livedata.pojo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class Event<T> {
    // Hot-patch hook: when a patch is installed, calls are dispatched to it
    private static transient IpChange $ipChange;
    private boolean hasBeenHandled = false;
    @NonNull
    private T content;

    public Event(@NonNull T content) {
        this.content = content;
    }

    @Nullable
    public T getContentIfNotHandled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "11821")) {
            return (T) change.ipc$dispatch("11821", new Object[]{this});
        }
        // The flag is set before the value is returned, so any second call gets null, whoever
        // makes it.
        if (hasBeenHandled) return null;
        hasBeenHandled = true;
        return content;
    }

    @NonNull
    public T peekContent() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "11888")) {
            return (T) change.ipc$dispatch("11888", new Object[]{this});
        }
        return content;
    }
}
