/*
 * Singleton observer that logs each settings change reported by the base GlobalSettings, turning
 * the integer key into a name through SdkSettingsDelegate's helper.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.uc.webview.base.GlobalSettings;

public final class SettingsObserver implements GlobalSettings.Observer {
    private static transient IpChange $ipChange;
    public static final SettingsObserver instance;

    static {
        instance = new SettingsObserver();
    }

    @Override
    public final void onValueChanged(final int n, final String s) {
        final IpChange $ipChange = SettingsObserver.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "24269")) {
            $ipChange.ipc$dispatch("24269", new Object[] { this, n, s });
            return;
        }
        // An index without a name falls back to its numeric form through getSettingsKey.
        WebViewLogger.logWarnTo("uc_core", "调用GlobalSettings.set()更新配置, set:" + SdkSettingsDelegate.SettingsHelper.keyName(SdkSettingsDelegate.helper, n) + " ,value:" + s + ' ');
    }
}
