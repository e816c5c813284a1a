/*
 * Turns a speech configuration string into a SpeechConfig through JsonHelper, returning null for
 * null or empty input without calling the parser.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.speech.ui.bean.SpeechConfig;

public class SpeechConfigParser {
    private static transient IpChange $ipChange;

    /**
     * 字符串为空时返回null
     */
    @Nullable
    public static SpeechConfig parseSpeechConfig(String speechConfigStr) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7416")) {
            return (SpeechConfig) change.ipc$dispatch("7416", new Object[]{speechConfigStr});
        }

        if (TextUtils.isEmpty(speechConfigStr)) {
            return null;
        }

        // Non-empty input goes to parseObjectSafely, whose handling of malformed text decides what
        // comes back.
        return JsonHelper.parseObjectSafely(speechConfigStr, SpeechConfig.class);
    }

}
