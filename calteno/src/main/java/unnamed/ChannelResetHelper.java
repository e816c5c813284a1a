/*
 * Decides, once per app version code and channel type, whether a feed channel should be reset. It
 * compares the version code stored under the channel's type in the "iflow_channel_version"
 * preferences with the current one, and on a mismatch it stores the new code and logs the reset.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.ChannelType;

public class ChannelResetHelper {

    private static transient IpChange $ipChange;

    public static boolean shouldResetChannel(ChannelType cType) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48766")) {
            return (Boolean) change.ipc$dispatch("48766", new Object[]{cType});
        }
        // With the config switch off, nothing is read or written, so the stored code stays as it
        // was.
        if (!FeedsCommonConfigProvider.getInstance().isEnableRefreshChannelOnReplaceInstall()) {
            return false;
        }
        String key = String.valueOf(cType.type);
        String lastValue = SharedPrefsProvider.getPreferencesByName("iflow_channel_version").getString(key, "");
        String curValue = String.valueOf(AppVersionUtil.getVersionCode());
        // Example: stored "118" and current "120" differ, so "120" is stored and true is returned,
        // and later calls on "120" return false. A missing key reads as the default and also
        // counts as a change.
        if (TextUtils.equals(lastValue, curValue)) {
            return false;
        }
        SharedPrefsProvider.getPreferencesByName("iflow_channel_version").putString(key, curValue);
        TrackerLogger2.info("feeds", "channel_articles")
                .setMessage("resetRefreshTimeOnReplaceInstall version: " + curValue + " ChannelType: " + cType.name)
                .commit();
        return true;
    }
}
