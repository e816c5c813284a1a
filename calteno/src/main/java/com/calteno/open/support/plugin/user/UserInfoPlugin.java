/*
 * Exposes the device id as a routed plugin service: getUserInfo ignores its request map, reads the
 * id from the IUserService found by ServiceManager2, and returns it under "device_id" in a new map
 * wrapped by ObjectHolder through the callback's onSuccess.
 */
package com.calteno.open.support.plugin.user;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.base.service.IUserService;
import com.calteno.open.service.hub.ServiceCallback;
import com.calteno.open.service.hub.annotation.Method;
import com.calteno.open.service.hub.protocol.IService;

import java.util.HashMap;
import java.util.Map;

import unnamed.ObjectHolder;
import unnamed.ServiceManager2;

@Route(path = "/internal/userInfo", group = "plugin")
public class UserInfoPlugin implements IService {
    private static transient IpChange $ipChange;

    @Override
    public void init(Context context) {
        IpChange ipChange = $ipChange;
        // When AndroidInstantRuntime supports this id the call goes to $ipChange; otherwise init
        // does nothing.
        if (AndroidInstantRuntime.support(ipChange, "6823")) {
            ipChange.ipc$dispatch("6823", new Object[]{this, context});
        }
    }

    @Method(name = "getUserInfo")
    public void getUserInfo(Map<String, String> map, ServiceCallback serviceCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6802")) {
            ipChange.ipc$dispatch("6802", new Object[]{this, map, serviceCallback});
            return;
        }
        // A fresh map is built on each call, so separate callers never receive the same result
        // map.
        HashMap hashMap = new HashMap();
        hashMap.put("device_id", ServiceManager2.getService(IUserService.class).getDeviceId());
        serviceCallback.onSuccess(ObjectHolder.of(hashMap));
    }
}
