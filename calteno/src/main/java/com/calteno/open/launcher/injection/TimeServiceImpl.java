/*
 * Provides server time to ARouter clients under /common/time, passing the clock to TimeUtils2 and
 * setup to ServiceInitializer.
 */
package com.calteno.open.launcher.injection;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.base.service.ITimeService;

import unnamed.ServiceInitializer;
import unnamed.TimeUtils2;

@Route(path = Constant$STCommonService.SERVICE_TIME)
public class TimeServiceImpl implements ITimeService {
    private static transient IpChange $ipChange;

    @Override
    public long currentServerTimeMillis() {
        // When the runtime supports this id, $ipChange returns the value instead of TimeUtils2.
        if (AndroidInstantRuntime.support($ipChange, "13976")) {
            return (long) $ipChange.ipc$dispatch("13976", new Object[]{this});
        }

        return TimeUtils2.getCurrentServerTime();
    }

    /**
     * init has no guard and passes this instance, together with the context, on to
     * ServiceInitializer.
     */
    @Override
    public void init(Context context) {
        ServiceInitializer.initialize(this, context);
    }
}
