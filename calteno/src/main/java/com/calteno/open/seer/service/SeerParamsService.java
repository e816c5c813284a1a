/*
 * Supplies the common parameters attached to tracked data, built from host values read through
 * IKnife plus device and SDK info. Dynamic parameters are rebuilt on every call; static parameters
 * are built once, cached in a StaticParamMap, and have their ext JSON refreshed on each read.
 */
package com.calteno.open.seer.service;

import android.os.Build;
import android.text.TextUtils;

import com.calteno.open.seer.port.service.IGlobalParamsService;
import com.calteno.open.seer.port.service.IKnife;
import com.calteno.open.seer.service.distribution.DistributionManager;
import com.calteno.open.seer.tracker.StaticParamMap;
import com.calteno.open.seer.util.AssertUtil;
import com.calteno.open.seer.util.CollectionUtil;
import com.calteno.open.seer.util.GsonUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SeerParamsService implements IGlobalParamsService {
    /**
     * Null until getStaticParams first builds it; the build is guarded by double-checked locking
     * on this object.
     */
    private Map<String, String> staticParams;

    @Override
    public Map<String, String> getDynamicParams() {

        Map<String, String> params = new HashMap<>(6);
        // String.valueOf turns a null uid or openid into the text "null", while rctoken is put
        // exactly as returned.
        params.put("uid", String.valueOf(getKnife().getUid()));
        params.put("openid", String.valueOf(getKnife().getOpenId()));
        params.put("rctoken", getKnife().getRiskControlToken());
        params.put("record_ts", String.valueOf(getKnife().getServerTimeMillion()));
        params.put("access", SeerParamsUtils.getAccessKey());
        params.put("track_id", SeerParamsUtils.randomUuid());
        params.put("session_id", SeerParamsUtils.getSessionKey());
        Map<String, String> customParams = getKnife().getCustomDynamicParams();
        // Custom entries are merged last, so a custom key such as "uid" overwrites the built-in
        // value.
        if (!CollectionUtil.isEmpty(customParams)) {
            params.putAll(customParams);
        }
        return params;
    }

    @Override
    public Map<String, String> getStaticParams() {
        if (staticParams == null) {
            String verName = getKnife().getVersionName();
            // An empty version name means host values are not ready: the failure is reported and
            // an empty map returned without caching, so a later call tries again.
            if (TextUtils.isEmpty(verName)) {
                AssertUtil.fail("seer StaticParams inject fail or be late");
                return Collections.emptyMap();
            }
            synchronized (this) {
                if (staticParams == null) {
                    Map<String, String> params = new HashMap<>(16);
                    params.put("imei", SeerParamsUtils.getImei());
                    params.put("brand", Build.BRAND);
                    params.put("device_model", Build.MODEL);
                    params.put("resolution", SeerParamsUtils.getResolution());
                    params.put("carrier", SeerParamsUtils.getCarrier());
                    params.put("channel", getKnife().getChannel());
                    params.put("appkey", getKnife().getAppKey());
                    params.put("app", getKnife().getAppName());
                    params.put("app_version", verName);
                    params.put("sdk_version", SeerParamsUtils.getSdkVersion());
                    params.put("os", "Android");
                    params.put("os_version", String.valueOf(Build.VERSION.RELEASE));
                    params.put("device_id", getKnife().getDeviceId());
                    params.put("device_id2", getKnife().getDeviceId2());
                    params.put("distribution", DistributionManager.getInstance().getDistribution());
                    params.put("ext", "");
                    // Custom static entries go in after the built-ins and override matching keys;
                    // ext starts empty and is filled by updateExtParams.
                    Map<String, String> custom = getKnife().getCustomStaticParams();
                    if (!CollectionUtil.isEmpty(custom)) {
                        params.putAll(custom);
                    }
                    staticParams = new StaticParamMap(params);
                }
            }
        }
        // Runs on every call, so ext picks up the current adcode, version code and custom ext
        // values even after caching.
        updateExtParams();
        return staticParams;
    }

    /**
     * Has no effect before the static map is built; until then the distribution is read from
     * DistributionManager when the map is first built.
     */
    public void updateDistribution(String distribution) {
        if (staticParams != null) {
            staticParams.put("distribution", distribution);
        }
    }

    private void updateExtParams() {
        // Parses the stored ext JSON back into a map so keys from earlier calls carry over; a null
        // parse result starts an empty StaticParamMap.
        Map<String, String> extMap = GsonUtil.parseStaticParamMap(staticParams.get("ext"));
        if (extMap == null) {
            extMap = new StaticParamMap();
        }
        extMap.put("adcode", getKnife().getAdCode());
        extMap.put("version_code", getKnife().getVersionCode());
        if (!CollectionUtil.isEmpty(getKnife().getCustomExtParams())) {
            extMap.putAll(getKnife().getCustomExtParams());
        }
        staticParams.put("ext", GsonUtil.toJson(extMap));
    }

    /**
     * Resolved from ServiceManager on each use rather than held in a field.
     */
    private IKnife getKnife() {
        return ServiceManager.getService(IKnife.class);
    }
}
