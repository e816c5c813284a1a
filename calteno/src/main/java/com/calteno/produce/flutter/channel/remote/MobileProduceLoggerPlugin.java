package com.calteno.produce.flutter.channel.remote;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calteno.open.service.hub.ServiceCallback;
import com.calteno.open.service.hub.annotation.Method;
import com.calteno.open.service.hub.protocol.IService;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.produce.romotelog.IMobileProduceRemoteIdService;
import com.calteno.open.service.module.services.produce.romotelog.MobileProduceType;

import java.util.HashMap;
import java.util.Map;

import unnamed.ObjectHolder;
import unnamed.Request2;

/**
 * flutter 把部分 id 统一在native 维护
 */
@Route(group = "mobileProduceLog", path = "/internal/mobileProduceLogChannel")
public class MobileProduceLoggerPlugin implements IService {

    /**
     * Both keys must match the names the caller uses in its params map and expects back in the
     * reply.
     */
    private static final String LINK_NAME_KEY = "linkNameKey";
    private static final String LINK_ID_KEY = "linkIdKey";

    @Override
    public void init(Context context) {

    }

    // 根据链路名称 获取 id
    @Method(name = "getLinkIdByLinkName")
    public void getLinkIdByLinkName(Request2<Object> request, ServiceCallback callback) {
        // Params must be a Map holding an Integer under LINK_NAME_KEY; a missing key throws
        // NullPointerException on unboxing, and any other type throws ClassCastException.
        int linkName = (int) ((Map) request.getParams()).get(LINK_NAME_KEY);
        IMobileProduceRemoteIdService service = ServiceManager.instance
                .getService(IMobileProduceRemoteIdService.class);
        Map<String, Object> result = new HashMap<>(3);
        result.put(LINK_ID_KEY, service.getIdByType(getType(linkName)));
        callback.onSuccess(ObjectHolder.of(result));
    }

    /**
     * Any unmatched value, unknown or default, falls back to MATERIAL_PRODUCE instead of failing,
     * so every int yields some type.
     */
    public MobileProduceType getType(int value) {
        for (MobileProduceType type : MobileProduceType.values()) {
            if (type.getType() == value) {
                return type;
            }
        }
        return MobileProduceType.MATERIAL_PRODUCE;
    }

    // 根据链路名称 重置 id
    @Method(name = "resetIdByLinkName")
    public void resetIdByLinkName(Request2<Object> request, ServiceCallback callback) {
        int linkName = (int) ((Map) request.getParams()).get(LINK_NAME_KEY);
        ServiceManager.instance
                .getService(IMobileProduceRemoteIdService.class)
                .resetIdByType(getType(linkName));
        // Success carries an empty map because a reset has nothing to return.
        callback.onSuccess(ObjectHolder.of(new HashMap<String, Object>(1)));
    }

}
