/*
 * Builds the common parameter map for show-log reporting. Device and app fields are read once into
 * cachedParams under a class lock and copied into a new map on each call. The user id, GPS ad
 * code, network type and session id are added fresh on each call. The location and dynamic-param
 * lookups are each wrapped so that any throwable just leaves their keys out. A failure while
 * building the cache, or in getUid, reaches the caller.
 */
package com.calteno.open.seerbizimpl;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.app.AppUtils;
import com.calteno.open.seer.port.service.IGlobalParamsService;
import com.calteno.open.seer.port.service.IKnife;
import com.calteno.open.seer.service.SeerParamsUtils;
import com.calteno.open.seer.service.ServiceManager;
import com.calteno.open.service.module.services.location.ILocationModuleService;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import unnamed.STLocation;
import unnamed.ServiceLocator;
import unnamed.AppVersionUtil;
import unnamed.AppContextHolder3;

public class ShowLogParamsUtil {
    private static transient IpChange $ipChange;
    /**
     * Null until the first full read. Because it is public, setting it back to null makes the next
     * get read everything again.
     */
    @Nullable
    public static Map<String, String> cachedParams;

    /**
     * Returns the IKnife held by ServiceManager, and get uses it for the uid.
     */
    public static IKnife getKnife() {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"8466")){
            return (IKnife) ipChange.ipc$dispatch("8466",new Object[0]);
        }else {
            return ServiceManager.getService(IKnife.class);
        }
    }

    @NonNull
    public static Map<String, String> get() {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"8271")){
            return (Map<String, String>) ipChange.ipc$dispatch("8271",new Object[0]);
        }else {
            // A new map is made for each call, so a caller can change the result without touching
            // the cache.
            Map<String, String> params = new HashMap<>();
            // The lock covers only building and copying the cache. The per-call fields are added
            // after it is released.
            synchronized (ShowLogParamsUtil.class){
                if (cachedParams == null) {
                    // The cache is set only once every value is read; after a failed read the next call reads again.
                    Map<String, String> built = new HashMap<>();
                    built.put("brand", Build.BRAND);
                    built.put("deviceModel", Build.MODEL);
                    built.put("resolution", SeerParamsUtils.getResolution());
                    built.put("carrier", SeerParamsUtils.getCarrier());
                    built.put("os", "Android");
                    built.put("osVersion", String.valueOf(Build.VERSION.RELEASE));
                    // The appKey meta-data is URL-encoded with the platform's default charset.
                    built.put("app", URLEncoder.encode(AppUtils.getMetaData(AppContextHolder3.getContext(), "appKey")));
                    built.put("appVersion", AppVersionUtil.getAppVersion());
                    built.put("seerSdkVersion", SeerParamsUtils.getSdkVersion());
                    cachedParams = built;
                }
                params.putAll(cachedParams);
            }
            // The uid is read on every call and not cached, and since it sits outside any try, an
            // exception here ends get.
            params.put("uid", getKnife().getUid());
            try {
                ILocationModuleService locService = com.calteno.open.service.module.manager.ServiceManager.instance.getService(ILocationModuleService.class);
                if (locService != null) {
                    STLocation location = locService.getLocation();
                    // An ad code is added only when a location exists and its code is non-empty.
                    if (location != null && !TextUtils.isEmpty(location.adCode)) {
                        params.put("clientGpsAdcode", locService.getLocation().adCode);
                    }
                }
            } catch (Throwable ignore) {
            }
            try {
                IGlobalParamsService paramsService = ServiceLocator.getService(IGlobalParamsService.class);
                Map<String, String> dynamicParams = paramsService.getDynamicParams();
                // The keys access and session_id are renamed to netType and seerSessionId. A
                // missing key puts a null value, which HashMap allows.
                params.put("netType", dynamicParams.get("access"));
                params.put("seerSessionId", dynamicParams.get("session_id"));
            } catch (Throwable ignore) {
            }
            return params;
        }

    }
}
