/*
 * Supplies the Seer SDK, through IKnife, with app, device, user and environment values taken from
 * the app's service registry, the Application and helper utilities. The constructor resolves the
 * account and network services once and reads the stat switch; later getters reuse these and check
 * the services for null. The location service is looked up again on each getAdCode call.
 * getCustomStaticParams, getDeviceId2, getOpenId and getRiskControlToken return null.
 */
package com.calteno.open.seerbizimpl;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.agua.export.AguaEntry;
import com.ta.utdid2.device.UTDevice;
import com.calteno.open.foundation.utils.device.AbiUtil;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.seer.port.service.IKnife;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.service.module.services.location.ILocationModuleService;
import com.calteno.open.service.module.services.network.INetworkConnectStateService;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppKeyConfig;
import unnamed.AppVersionUtil;
import unnamed.ChannelHelper;
import unnamed.DeviceEvaluationCore;
import unnamed.DeviceInfo2;
import unnamed.FoldScreenUtil;
import unnamed.STLocation;
import unnamed.SharedPrefsProvider;
import unnamed.StringResolver;
import unnamed.TimeUtils2;

public class SeerKnifeImpl implements IKnife {
    public Application application;
    /**
     * May be null when no network service is registered; getCustomExtParams then leaves out
     * network_available.
     */
    @Nullable
    public final INetworkConnectStateService networkStateService;
    /**
     * May be null; then user_id is left out, query_flag becomes "0" and getUid returns "".
     */
    @Nullable
    public IAccountService accountService;
    /**
     * Read once at construction from dictionary "oem_magic_adapter", key "enable_stat", default
     * true; it only controls whether os_magic_win is added.
     */
    public boolean statEnabled;

    public SeerKnifeImpl(Application application) {
        this.application = application;
        this.accountService = ServiceManager.instance.getService(IAccountService.class);
        this.networkStateService =
                ServiceManager.instance.getService(INetworkConnectStateService.class);

        // Because this is read here, a later change to the dictionary value takes effect only for
        // a newly constructed instance.
        statEnabled = AguaEntry.getInstance()
                .getDictValue("oem_magic_adapter", "enable_stat", true);
    }

    @Override
    public Map<String, String> getCustomStaticParams() {
        return null;
    }

    @Override
    public void assertDie(String s) {
        AssertUtil.reportFatal(new AssertionError(s));
    }

    @Override
    public String getAccess() {
        // The network state value is passed on as its string form.
        return String.valueOf(NetWorkUtils.getNetworkState());
    }

    @Override
    public String getAdCode() {
        // Returns null when there is no location service, no location or an empty adCode, so
        // callers never receive an empty string.
        ILocationModuleService service = ServiceManager.instance.getService(ILocationModuleService
                .class);
        if (service == null) {
            return null;
        }

        STLocation location = service.getLocation();
        if (location == null || TextUtils.isEmpty(location.adCode)) {
            return null;
        }
        return location.adCode;
    }

    @Override
    public String getAppKey() {
        return AppKeyConfig.appKey;
    }

    @Override
    public String getAppName() {
        // Uses the same appKey value as getAppKey.
        return AppKeyConfig.appKey;
    }

    @Override
    public String getBuildId() {
        // The build id comes from the resolver under a fixed key.
        return StringResolver.getInstance().resolve("com.calteno.open.mtl.build.id");
    }

    @Override
    public String getChannel() {
        return ChannelHelper.getChannelFromContext(application);
    }

    @Override
    public Map<String, String> getCustomDynamicParams() {
        final Map<String, String> params = new HashMap<>(4);
        if (accountService != null) {
            // A user id of 0 becomes "", otherwise its decimal text, e.g. 12345 gives "12345".
            params.put("user_id", accountService.getUserId() == 0 ? "" :
                    String.valueOf(accountService.getUserId()));
        }

        return params;
    }

    @Override
    public Map<String, String> getCustomExtParams() {
        // The utdid saved earlier in the default preferences; when the key is absent,
        // last_device_id is not added.
        String lastDeviceId = SharedPrefsProvider.getDefault().getString(
                "com.calteno.open.initial.utdid", null);

        final Map<String, String> params = new HashMap<>();
        params.put("os", DeviceInfo2.getOsName());
        if (lastDeviceId != null) {
            // 上一次保存的DeviceId
            params.put("last_device_id", lastDeviceId);
        }
        params.put("android_id", DeviceInfo2.getAndroidId());

        if (networkStateService != null) {
            params.put("network_available", String.valueOf(networkStateService.isConnected()));
        }
        if (accountService != null) {
            // Without an account service the flag is "0".
            params.put("query_flag", accountService.getQueryFlag());
        } else {
            params.put("query_flag", "0");
        }
        params.put("cpu_first_abi", AbiUtil.getCpuFirstAbi());

        if (statEnabled) {
            // "1" for a fold-screen device, otherwise "0", and only when statEnabled is true.
            params.put("os_magic_win", FoldScreenUtil.isFoldDevice(application) ? "1" : "0");
        }
        // Always added; holds the name of the evaluated device level.
        params.put("device_level_hardcode",
                DeviceEvaluationCore.instance.get().getDeviceLevel().getName());
        return params;
    }

    @Override
    public String getDeviceId() {
        // The device id is the utdid for this Application.
        return UTDevice.getUtdid(application);
    }

    @Override
    public String getDeviceId2() {
        return null;
    }

    @Override
    public String getOpenId() {
        return null;
    }

    @Override
    public long getServerTimeMillion() {
        return TimeUtils2.getCurrentServerTime();
    }

    @Override
    public String getUid() {
        // An account id of 0 or a missing account service gives "", otherwise the id as text.
        return (accountService != null && accountService.getAccountId() != 0) ?
                String.valueOf(accountService.getAccountId()) :
                "";
    }

    @Override
    public String getVersionCode() {
        return String.valueOf(AppVersionUtil.getVersionCode());
    }

    @Override
    public String getVersionName() {
        return AppVersionUtil.getVersionName();
    }

    @Override
    public String getRiskControlToken() {
        return null;
    }
}
