/*
 * Holds an enabled flag, a pending flag and a RecoAuthorsModel callback as public fields with
 * accessors. Each method first offers the call to the dispatcher under its own key, and when the
 * runtime reports support it returns that result and skips the body. isActive is the combined
 * test, and callers can make it even on a null holder.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class CallbackHolder {

    private static transient IpChange $ipChange;
    /**
     * Set from the constructor; no setter for it appears in this class, though the field is
     * public.
     */
    public boolean enabled;
    public boolean pending;
    public RecoAuthorsModel callback;

    public CallbackHolder(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * True only when the holder is non-null, enabled and has a callback; the pending flag plays no
     * part in this test.
     */
    public static boolean isActive(CallbackHolder callbackHolder) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51413")) {
            return ((Boolean) ipChange.ipc$dispatch("51413", new Object[]{callbackHolder})).booleanValue();
        }
        return callbackHolder != null && callbackHolder.enabled && callbackHolder.callback != null;
    }

    public RecoAuthorsModel getCallback() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51410")) {
            return (RecoAuthorsModel) ipChange.ipc$dispatch("51410", new Object[]{this});
        }
        return callback;
    }

    public boolean isEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51412")) {
            return ((Boolean) ipChange.ipc$dispatch("51412", new Object[]{this})).booleanValue();
        }
        return enabled;
    }

    public void setPending(boolean pending) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51414")) {
            ipChange.ipc$dispatch(
                    "51414",
                    new Object[]{this, Boolean.valueOf(pending)});
            return;
        }
        this.pending = pending;
    }

    public void setCallback(RecoAuthorsModel callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51415")) {
            ipChange.ipc$dispatch(
                    "51415",
                    new Object[]{this, callback});
            return;
        }
        this.callback = callback;
    }
}
