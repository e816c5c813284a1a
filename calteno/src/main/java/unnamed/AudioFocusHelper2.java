/*
 * Asks the system audio service for lasting audio focus on the music stream, with no focus-change
 * listener, and does nothing when the context or the service is null.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class AudioFocusHelper2 {
    private static transient IpChange $ipChange;

    public static void requestAudioFocus(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23871")) {
            ipChange.ipc$dispatch("23871", new Object[]{context});
        } else if (context != null) {
            AudioManager am = (AudioManager) context.getSystemService("audio");
            if (am != null) {
                // 3 and 1 are AudioManager.STREAM_MUSIC and AUDIOFOCUS_GAIN; with a null listener,
                // a later loss of focus is never reported here.
                am.requestAudioFocus(null, 3, 1);
            }
        }
    }
}
