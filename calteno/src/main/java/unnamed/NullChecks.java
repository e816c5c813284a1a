/*
 * Two null guards that return their argument unchanged when it is non-null and throw
 * NullPointerException otherwise, each first letting the $ipChange hook take the call.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Objects;

public class NullChecks {
    private static transient IpChange $ipChange;

    /**
     * Objects.requireNonNull(object)
     *
     * @param object 对象
     * @param <T>     类型
     * @return 不为null对象
     */
    public static <T> T requireNonNull(T object) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "29051")) {
            return (T) change.ipc$dispatch("29051", new Object[]{object});
        }
        return Objects.requireNonNull(object);
    }

    public static <T> T requireNonNullWithMessage(T object, Object message) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "29071")) {
            return (T) change.ipc$dispatch("29071", new Object[]{object, message});
        }
        if (object == null) {
            // String.valueOf turns a null message into the text "null"; the message object is only
            // converted on failure, so its toString costs nothing on the normal path.
            throw new NullPointerException(String.valueOf(message));
        }
        return object;
    }
}
