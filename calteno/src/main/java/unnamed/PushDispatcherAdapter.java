/*
 * Push dispatcher that forwards each transmitted parcel, with its context and target package name,
 * unchanged to PushDataUtils.sendPushToPackage, unless the instant runtime claims the call for
 * $ipChange first.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.onepush.core.dispatcher.IPushDispatcher;

public class PushDispatcherAdapter implements IPushDispatcher {
    private static transient IpChange $ipChange;

    @Override
    public void transmit(Context context, String packageName, Parcelable parcelable) {
        if (AndroidInstantRuntime.support($ipChange, "10726")) {
            $ipChange.ipc$dispatch("10726", new Object[]{this, context, packageName, parcelable});
            return;
        }
        PushDataUtils.sendPushToPackage(context,packageName,parcelable);
    }

}
