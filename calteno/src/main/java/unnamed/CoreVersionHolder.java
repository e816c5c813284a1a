/*
 * Reads the web core version through ICoreVersion.Instance and either formats it as
 * "version:buildTimestamp" or checks it against the supported range with EnvInfo. Both methods
 * first hand the call to $ipChange when AndroidInstantRuntime.support reports a handler for their
 * key. With no ICoreVersion instance available, they return an empty string or false.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.uc.webview.base.EnvInfo;
import com.uc.webview.export.Build;
import com.uc.webview.export.extension.ICoreVersion;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class CoreVersionHolder {
    private static transient IpChange $ipChange;

    @NotNull
    public static final CoreVersionHolder instance = new CoreVersionHolder();

    private CoreVersionHolder() {
    }

    @JvmStatic
    @NotNull
    public static final String getCoreVersionInfo() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26302")) {
            return (String) ipChange.ipc$dispatch("26302", new Object[0]);
        }
        // A missing core gives an empty string rather than null, which keeps the @NotNull
        // contract.
        ICoreVersion iCoreVersion = ICoreVersion.Instance.get();
        if (iCoreVersion == null) {
            return "";
        }
        return iCoreVersion.version() + ":" + iCoreVersion.buildTimestamp();
    }

    public final boolean isCoreVersionSupported() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26323")) {
            return ((Boolean) ipChange.ipc$dispatch("26323", new Object[]{this})).booleanValue();
        }
        ICoreVersion iCoreVersion = ICoreVersion.Instance.get();
        if (iCoreVersion == null) {
            return false;
        }
        // Passes the SDK's name and minimum supported core version together with the core's
        // version and its minimum supported SDK version.
        return EnvInfo.isSupportedCoreVersion("uc_core", Build.Version.NAME, Build.Version.SUPPORT_U4_MIN, iCoreVersion.version(), iCoreVersion.minSupportVersion());
    }
}
