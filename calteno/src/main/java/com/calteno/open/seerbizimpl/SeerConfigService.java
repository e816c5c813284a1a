/*
 * Reads the SEER_CONFIG value from AguaEntry and relays its updates. getAguaValue fetches the
 * current value once, with an empty string as default, while init registers a callback under the
 * same key that forwards each received payload to the given listener.
 */
package com.calteno.open.seerbizimpl;

import com.alibaba.android.agua.export.AguaEntry;
import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.agua.export.base.IDataCallback;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.port.service.IConfigService;

public class SeerConfigService  {
    private static transient IpChange $ipChange;

    public static String getAguaValue() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4939")) {
            return (String) ipChange.ipc$dispatch("4939", new Object[0]);
        }
        return AguaEntry.getInstance().getValue("SEER_CONFIG", "");
    }

    public static void init(final IConfigService.IConfigListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5005")) {
            ipChange.ipc$dispatch("5005", new Object[]{listener});
            return;
        }
        AguaEntry.getInstance().registerListener(new IDataCallback<AguaInfo>() {
            private static transient IpChange $ipChange;

            @Override
            public void onDataReceived(AguaInfo aguaInfo) {
                IpChange callbackChange = $ipChange;
                if (AndroidInstantRuntime.support(callbackChange, "4915")) {
                    callbackChange.ipc$dispatch("4915", new Object[]{this, aguaInfo});
                    return;
                }
                // The null listener check runs on each callback, not at registration, so the
                // callback is still registered and simply does nothing.
                if (listener == null) {
                    return;
                }
                // A null AguaInfo reaches the listener as an empty string, matching getAguaValue's
                // default.
                String data = aguaInfo == null ? "" : aguaInfo.getData();
                listener.onConfig(data);
            }
        }, "SEER_CONFIG");
    }
}
