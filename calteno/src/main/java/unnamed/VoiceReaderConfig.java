/*
 * Reads the "voice_reader" switch from AguaEntry, logs the raw value and parses it with GsonUtil
 * into VoiceReaderSwitch. The parsed switch decides whether the voice reader is on.
 */
package unnamed;

import com.alibaba.android.agua.export.AguaEntry;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.util.GsonUtil;

public class VoiceReaderConfig {
    private static transient IpChange $ipChange;
    public static final String logTag = "ar1";

    public static boolean isVoiceReaderEnabled() {
        if (AndroidInstantRuntime.support($ipChange, "51502")) {
            return (boolean) $ipChange.ipc$dispatch("51502", new Object[0]);
        } else {
            String value = AguaEntry.getInstance().getValue("voice_reader");
            Logger4.i(logTag, "voiceReaderEnable : " + value);
            VoiceReaderSwitch voiceReaderSwitch = GsonUtil.parse(value, VoiceReaderSwitch.class);
            // Defaults to enabled: a null parse result, such as a missing value if GsonUtil
            // returns null for it, gives true. Only a parsed switch with enable false turns the
            // reader off.
            if (voiceReaderSwitch == null || voiceReaderSwitch.enable) {
                return true;
            }
            return false;
        }

    }
}
