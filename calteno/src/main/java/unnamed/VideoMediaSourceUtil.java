/*
 * Reads one string extra from a video environment's media source, returning "" instead of null.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.video.interfaces.IVideoEnv;

public class VideoMediaSourceUtil {

    @NonNull
    public static String getMediaSourceString(IVideoEnv env, String propName) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44378")) {
            return (String) change.ipc$dispatch("44378", new Object[]{env, propName});
        }

        // A null environment, a null media source or null extras give "". So does a missing key or
        // a value that is not a String, so callers can rely on the @NonNull result.
        if (env != null && env.getVideoMediaSource() != null && env.getVideoMediaSource().getExtras() != null) {
            Object obj = env.getVideoMediaSource().getExtras().get(propName);
            return obj instanceof String ? (String) obj : "";
        } else {
            return "";
        }
    }

    private static transient IpChange $ipChange;
}
