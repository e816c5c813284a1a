/*
 * Implements both IRequestService entry points with no local work. Each one only forwards to a
 * runtime replacement when one is supported, and otherwise returns without sending anything or
 * calling the callback.
 */
package com.calteno.open.seer.upload.service.api;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.port.service.IRequestService;
import com.calteno.open.seer.upload.model.LogBean;

public class RequestServiceImpl implements IRequestService {
    private static transient IpChange $ipChange;

    @Override
    public void upload(LogBean logBean, IReqCallback callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37237")) {
            ipChange.ipc$dispatch("37237", new Object[]{this, logBean, callback});
        }
    }

    @Override
    public void uploadMonitor(LogBean logBean, IReqCallback callback) {
        IpChange ipChange = $ipChange;
        if ( AndroidInstantRuntime.support(ipChange, "37246")) {
            ipChange.ipc$dispatch("37246", new Object[]{this, logBean, callback});
        }
    }
}
