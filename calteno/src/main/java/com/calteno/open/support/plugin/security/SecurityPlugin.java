/*
 * Exposes encryption as a routed plugin service: getDecryptedInfo takes the "key" entry of the
 * incoming string map, runs it through getEncryptInfo on the IEncryptService found by
 * ServiceManager2, and hands the result back through the callback under the same "key" name, in a
 * new map wrapped by ObjectHolder.
 */
package com.calteno.open.support.plugin.security;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.base.service.IEncryptService;
import com.calteno.open.service.hub.ServiceCallback;
import com.calteno.open.service.hub.annotation.Method;
import com.calteno.open.service.hub.protocol.IService;

import java.util.HashMap;
import java.util.Map;

import unnamed.ObjectHolder;
import unnamed.ServiceManager2;

@Route(path = "/internal/security", group = "plugin")
public class SecurityPlugin implements IService {
    private static transient IpChange $ipChange;

    @Override
    public void init(Context context) {
        IpChange ipChange = $ipChange;
        // When AndroidInstantRuntime reports support for this id, the call is handed to $ipChange;
        // init has no work of its own either way.
        if (AndroidInstantRuntime.support(ipChange, "6222")) {
            ipChange.ipc$dispatch("6222", new Object[]{this, context});
        }
    }

    @Method(name = "getDecryptedInfo")
    public void getDecryptedInfo(Map<String, String> map, ServiceCallback serviceCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6057")) {
            ipChange.ipc$dispatch("6057", new Object[]{this, map, serviceCallback});
            return;
        }
        HashMap hashMap = new HashMap();
        // A map without a "key" entry passes null into getEncryptInfo.
        hashMap.put("key", ServiceManager2.getService(IEncryptService.class).getEncryptInfo(map.get("key")));
        serviceCallback.onSuccess(ObjectHolder.of(hashMap));
    }
}
