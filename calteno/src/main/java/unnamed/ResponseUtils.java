/*
 * Holds one static helper that parses a response's data into an instance of a given class via
 * JsonHelper.parseObjectSafely, deferring to ipc$dispatch when AndroidInstantRuntime.support
 * accepts its key.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.uninet.api.CommonCallback;

public class ResponseUtils {
    private static transient IpChange $ipChange;

    /**
     * Private, so the class cannot be instantiated from outside.
     */
    private ResponseUtils() {
    }

    @Nullable
    public static <T> T parseResponse(@NonNull CommonCallback.Response response, @NonNull Class<T> t) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27581")) {
            return (T) ipChange.ipc$dispatch("27581", new Object[]{response, t});
        }
        // Callers must check for null, as the @Nullable return declares.
        return JsonHelper.parseObjectSafely(response.getData(), t);
    }
}
