/*
 * Builds a user agent suffix describing CPU, OS, package, build id, channel and device model. The
 * single instance, created through InstanceHolder, loads uaVersion from the "biz_web_view_config"
 * dictionary in its constructor. It also registers a listener that reloads uaVersion whenever new
 * config data arrives. getUserAgent returns the segments only while uaVersion is at least 1. Each
 * method first checks AndroidInstantRuntime.support with its key and forwards to $ipChange when
 * that returns true.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.agua.export.base.IDataCallback;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.app.AppUtils;
import com.calteno.open.foundation.utils.device.AbiUtil;
import com.calteno.open.foundation.utils.lang.AssertUtil;

public class UserAgentProvider {
    private static transient IpChange $ipChange;
    /**
     * Written by loadUaVersion, both from the constructor and from the config listener; the
     * fallback value 1 is one that isUaEnabled treats as enabled.
     */
    public int uaVersion;

    /**
     * Removes spaces from the brand only, e.g. brand "Foo Bar" and model "X1" give "FooBar(X1)". A
     * Throwable is reported through AssertUtil.failWith, and the empty default is returned if that
     * call returns.
     */
    public static String getDeviceModel() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10677")) {
            return (String)$ipChange.ipc$dispatch("10677", new Object[0]);
        } else {
            String deviceModel = "";

            try {
                deviceModel = String.format("%s(%s)", Build.BRAND.replaceAll(" ", ""), Build.MODEL);
            } catch (Throwable e) {
                AssertUtil.failWith("getDeviceModel failure :" + Logger4.formatThrowable(e));
            }

            return deviceModel;
        }
    }

    public static UserAgentProvider getInstance() {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "10798") ? (UserAgentProvider)$ipChange.ipc$dispatch("10798", new Object[0]) : InstanceHolder.getInstance();
    }

    public final String getBuildId(@NonNull Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change,  "10487")) {
            return (String)$ipChange.ipc$dispatch("10487", new Object[]{this, context});
        } else {
            String buildId = AppUtils.getMetaData(context, "com.calteno.open.mtl.build.id");
            return buildId == null ? "" : buildId;
        }
    }

    /**
     * Example output: "arm64-v8a(64bit; supported <joined ABIs>)". Before API 21 the supported
     * list is empty, since SUPPORTED_ABIS is read only from 21 on.
     */
    public final String getCpuArch() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10588")) {
            return (String)$ipChange.ipc$dispatch("10588", new Object[]{this});
        } else {
            String supportedAbis = Build.VERSION.SDK_INT >= 21 ? ArrayUtils2.join(Build.SUPPORTED_ABIS) : "";
            return String.format("%s(%s; supported %s)", Build.CPU_ABI, AbiUtil.is64bitCpu() ? "64bit" : "32bit", supportedAbis);
        }
    }

    public final String getOsInfo() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10689")) {
            return (String)$ipChange.ipc$dispatch("10689", new Object[]{this});
        } else {
            return DeviceUtils.isHarmonyOs() ? String.format("HarmonyOS(%s)", DeviceUtils.getHarmonyOsVersion()) : String.format("Android(%s)", Build.VERSION.SDK_INT);
        }
    }

    /**
     * Each segment starts with a space and a key ending in a slash, e.g. " CPUArch/...
     * osInfo/Android(30) BundleID/...", so a non-empty result always begins with a space; when
     * disabled the result is the empty string.
     */
    public String getUserAgent() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10775")) {
            return (String)$ipChange.ipc$dispatch("10775", new Object[]{this});
        } else {
            StringBuilder userAgent = new StringBuilder();
            if (this.isUaEnabled()) {
                userAgent.append(" CPUArch/");
                userAgent.append(this.getCpuArch());
                userAgent.append(" osInfo/");
                userAgent.append(this.getOsInfo());
                userAgent.append(" BundleID/");
                userAgent.append(AppContextHolder3.getContext().getPackageName());
                userAgent.append(" BuildID/");
                userAgent.append(this.getBuildId(AppContextHolder3.getContext()));
                userAgent.append(" Channel/");
                userAgent.append(ChannelHelper.getChannelFromContext(AppContextHolder3.getContext()));
                userAgent.append(" DeviceModel/");
                userAgent.append(getDeviceModel());
            }

            return userAgent.toString();
        }
    }

    /**
     * Loads the version before registering, so uaVersion is set even if the listener never fires.
     */
    public final void registerConfigListener() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10781")) {
            $ipChange.ipc$dispatch("10781", new Object[]{this});
        } else {
            this.loadUaVersion();
            // Reload the UA version whenever the web view config changes.
            AguaManagerImpl.getInstance().registerListener(new IDataCallback<AguaInfo>() {
                private static transient IpChange $ipChange;

                @Override
                public void onDataReceived(AguaInfo aguaInfo) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "10414")) {
                        $ipChange.ipc$dispatch("10414", new Object[]{this, aguaInfo});
                    } else if (aguaInfo != null && aguaInfo.getData() != null) {
                        UserAgentProvider.this.loadUaVersion();
                    }

                }
            }, "biz_web_view_config");
        }
    }

    public boolean isUaEnabled() {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "10838") ? (Boolean)$ipChange.ipc$dispatch("10838", new Object[]{this}) : this.uaVersion >= 1;
    }

    public final void loadUaVersion() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10919")) {
            $ipChange.ipc$dispatch("10919", new Object[]{this});
        } else {
            // A missing dictionary entry yields the default 1, and a null result is also mapped to
            // 1, so the user agent stays enabled unless the config sets a value below 1.
            Integer version = AguaManagerImpl.getInstance().getDictValue("biz_web_view_config", "ua_version", 1);
            this.uaVersion = version != null ? version : 1;
        }
    }

    /**
     * Private so that only InstanceHolder creates it; construction registers the config listener,
     * so registration happens once, on the first getInstance().
     */
    private UserAgentProvider() {
        this.registerConfigListener();
    }

    /**
     * The JVM initializes this holder class on first access, so instance is built lazily and
     * exactly once, without explicit locking.
     */
    public static class InstanceHolder {
        public static final UserAgentProvider instance = new UserAgentProvider();

        private InstanceHolder() {
        }

        public static UserAgentProvider getInstance() {
            return instance;
        }
    }
}
