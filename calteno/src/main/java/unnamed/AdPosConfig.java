/*
 * Reads ad position IDs from the remote config value zd_ad_pos, which holds JSON parsed into a
 * SplashPosConfig, and returns its floating, splashPos4 and splashPos16 fields. Each getter calls
 * getAdPos again, so the value is re-read and re-parsed on every call, and each getter falls back
 * to its own built-in string when getAdPos returns null.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class AdPosConfig {
    private static transient IpChange $ipChange;

    @Nullable
    public static SplashPosConfig getAdPos() {
        IpChange ipChange = $ipChange;
        // When the runtime reports a replacement for this key, the call goes to $ipChange and its
        // result is cast back, and the local body below is skipped.
        if (AndroidInstantRuntime.support(ipChange, "8570")) {
            return (SplashPosConfig) ipChange.ipc$dispatch("8570", new Object[0]);
        }
        String zd_ad_pos = AguaManagerImpl.getInstance().getValue("zd_ad_pos");
        // A missing or empty value returns null without parsing, so every caller must handle a
        // null config.
        if (!TextUtils.isEmpty(zd_ad_pos)) {
            return (SplashPosConfig) JsonUtils.fromJson(zd_ad_pos, SplashPosConfig.class);
        }
        return null;
    }


    @NonNull
    public static String getFloating() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8709")) {
            return (String) ipChange.ipc$dispatch("8709", new Object[0]);
        }
        String prodFloatId = "YOUR_FLOATING_AD_POS_ID";
        SplashPosConfig adPos = getAdPos();
        // Once a config object exists, its floating field is returned as parsed, and the default
        // is not used even if that field is empty.
        if (adPos != null) {
            prodFloatId = adPos.floating;
        }
        return prodFloatId;
    }

    public static String getSplashPos4() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8838")) {
            return (String) ipChange.ipc$dispatch("8838", new Object[0]);
        }
        String prodSplashPos4 = "YOUR_SPLASH_POS4_ID";
        // Same fallback rule as getFloating, applied to the splashPos4 field.
        SplashPosConfig adPos = getAdPos();
        if (adPos != null) {
            prodSplashPos4 = adPos.splashPos4;
        }
        return prodSplashPos4;
    }

    public static String getSplashPos16() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8870")) {
            return (String) ipChange.ipc$dispatch("8870", new Object[0]);
        }
        String prodSplashPos16 = "YOUR_SPLASH_POS16_ID";
        // Same fallback rule again, for splashPos16.
        SplashPosConfig adPos = getAdPos();
        if (adPos != null) {
            prodSplashPos16 = adPos.splashPos16;
        }
        return prodSplashPos16;
    }
}
