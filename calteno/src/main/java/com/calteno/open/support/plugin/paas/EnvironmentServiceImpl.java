/*
 * Tells the hub caller which build environment and deploy type the app runs in. getEnvironmentType
 * reads the "build_env" manifest meta-data and maps "prod", "daily" and "sim" to the codes 0, 1
 * and 2 through sEnvironmentMap. getAppDeployType reads the "app_deploy_inner" shared preference
 * and sends 1 when it is true, 0 otherwise. Both reply with a {"type": code} map through
 * notifySuccess.
 */
package com.calteno.open.support.plugin.paas;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calteno.open.foundation.utils.app.AppUtils;
import com.calteno.open.service.hub.ServiceCallback;
import com.calteno.open.service.hub.annotation.Method;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppContextHolder3;
import unnamed.Logger4;
import unnamed.SharedPrefsProvider;

/**
 * 环境变量相关
 */
@Route(group = Constants.GROUP, path = ChannelName.ENVIRONMENT)
public class EnvironmentServiceImpl extends BaseService {
    private static final String TAG = "EnvironmentPlugin";

    /**
     * Keys are matched exactly and case-sensitively, so for example "PROD" finds no entry.
     * DEV_FLUTTER_* are compile-time constants, so their values are already available here even
     * though they are declared further down.
     */
    private static Map<String, Integer> sEnvironmentMap = new HashMap<String, Integer>() {
        {
            put(EnvironmentType.PROD, DEV_FLUTTER_ONLINE);
            put(EnvironmentType.DAILY, DEV_FLUTTER_DAILY);
            put(EnvironmentType.SIM, DEV_FLUTTER_PREPUB);
        }
    };

    @Method(name = "getEnvironmentType")
    public void getEnvironmentType(Map requestParams, @NonNull ServiceCallback callback) {
        String environment = AppUtils.getMetaData(AppContextHolder3.getContext(), "build_env");
        Integer flutterEnvType;
        // A missing meta-data value and an unknown one both end up as 0. For example, "staging"
        // gets null from the map, and the put below sends 0.
        if (environment == null) {
            flutterEnvType = DEV_FLUTTER_ONLINE;
        } else {
            flutterEnvType = sEnvironmentMap.get(environment);
        }
        Logger4.log(TAG, "getEnvironmentType nativeEnvType:" + environment + " | flutterEnvType:" + flutterEnvType);
        Map<String, Object> payload = new HashMap<>(2);
        payload.put("type", flutterEnvType != null ? flutterEnvType : DEV_FLUTTER_ONLINE);
        notifySuccess(payload, callback);
    }

    @Method(name = "getAppDeployType")
    public void getAppDeployType(Map requestParams, @NonNull ServiceCallback callback) {
        // When the preference has never been written it reads as false, giving TYPE_RELEASE (0).
        boolean isInner = SharedPrefsProvider.getDefault().getBoolean("app_deploy_inner", false);
        Map<String, Object> payload = new HashMap<>(2);
        payload.put("type", isInner ? DeployType.TYPE_INNER : DeployType.TYPE_RELEASE);
        notifySuccess(payload, callback);
    }

    public @interface EnvironmentType {
        String PROD = "prod";
        String DAILY = "daily";
        String SIM = "sim";
    }

    public @interface DeployType {
        int TYPE_RELEASE = 0;

        int TYPE_INNER = 1;
    }

    private static final int DEV_FLUTTER_ONLINE = 0;
    private static final int DEV_FLUTTER_DAILY = 1;
    private static final int DEV_FLUTTER_PREPUB = 2;
}
