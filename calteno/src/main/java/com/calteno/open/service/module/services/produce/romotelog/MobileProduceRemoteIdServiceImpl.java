/*
 * Implements the remote-log id service by passing each call and its MobileProduceType unchanged to
 * the MobileProduceIdManager singleton. getIdByType reads the id, and resetIdByType clears it.
 */
package com.calteno.open.service.module.services.produce.romotelog;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.auto.service.AutoService;

import unnamed.MobileProduceIdManager;

/**
 * Published through AutoService under IMobileProduceRemoteIdService, so it can be found as that
 * interface.
 */
@AutoService(IMobileProduceRemoteIdService.class)
public class MobileProduceRemoteIdServiceImpl implements IMobileProduceRemoteIdService {
    private static transient IpChange $ipChange;

    @Override
    public String getIdByType(MobileProduceType type) {
        IpChange change = $ipChange;
        // When the static $ipChange hook reports support for this method's id, the call and its
        // arguments go to the hook, and the body below is skipped.
        if (AndroidInstantRuntime.support(change, "11247")) {
            return (String) change.ipc$dispatch("11247", new Object[]{this, type});
        }
        return MobileProduceIdManager.getInstance().getId(type);
    }

    @Override
    public void resetIdByType(MobileProduceType type) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "11253")) {
            change.ipc$dispatch("11253", new Object[]{this, type});
            return;
        }
        MobileProduceIdManager.getInstance().reset(type);
    }

}
