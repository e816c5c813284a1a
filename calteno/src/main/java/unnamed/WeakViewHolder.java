/*
 * Keeps a View through a WeakReference so the holder alone does not keep it alive; getView yields
 * null both when viewRef was never set and when the view has been collected.
 */
package unnamed;

import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.ref.WeakReference;

public class WeakViewHolder {
    private static transient IpChange $ipChange;

    public WeakReference<View> viewRef;

    public View getView() {
        if (AndroidInstantRuntime.support($ipChange, "51794")) {
            return (View) $ipChange.ipc$dispatch("51794", new Object[]{this});
        }

        return viewRef != null ? viewRef.get() : null;
    }
}
