/*
 * Hands out sequential int keys for event parameters. Each key takes the counter's current value
 * and then increments it, and statics initialise in textual order, so LIKE_KEY gets 0 and
 * LIKE_NUM_KEY gets 1.
 */
package com.alibaba.android.uc.business.bailing.constant;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class EventParamsKey {

    private static transient /* synthetic */ IpChange $ipChange;

    public static final int LIKE_KEY = EventParamsKey.generateId();

    public static final int LIKE_NUM_KEY = EventParamsKey.generateId();

    private static int mParamsKeyId;

    private static int generateId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25189")) {
            return ((Integer) ipChange.ipc$dispatch("25189", new Object[0])).intValue();
        }
        return mParamsKeyId++;
    }
}
