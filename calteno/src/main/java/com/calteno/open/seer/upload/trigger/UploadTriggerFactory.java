/*
 * Maps a log category to a newly created trigger handler for that category, and gives every
 * handler the same listener.
 */
package com.calteno.open.seer.upload.trigger;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.base.trigger.ITriggerEventListener;
import com.calteno.open.seer.port.config.LogCategory;

/**
 * @Description: 日志触发器工厂类
 */
public class UploadTriggerFactory {
    private static transient IpChange $ipChange;

    public static AbstractUploadTriggerHandler createHandler(LogCategory category,
                                                             ITriggerEventListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37400")) {
            return (AbstractUploadTriggerHandler) ipChange.ipc$dispatch("37400", new Object[]{category, listener});
        }

        // Stays null for any category the switch does not list, and in that case the caller
        // receives null.
        AbstractUploadTriggerHandler handler = null;
        // A null category throws NullPointerException here, because a switch on an enum reads its
        // ordinal.
        switch (category) {
            case RealTime:
                handler = new RealTimeUploadTriggerHandler(listener);
                break;
            case Normal:
                handler = new NormalUploadTriggerHandler(listener);
                break;
            case Assemble:
                handler = new AssembleUploadTriggerHandler(listener);
                break;

        }
        return handler;
    }
}
