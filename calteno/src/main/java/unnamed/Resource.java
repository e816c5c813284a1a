/*
 * Immutable holder that pairs a payload with a Status and an optional message. Three factories
 * build the error, loading and success states. Only error sets a message, while loading and
 * success leave it null. Every factory passes data through as given, so any state may carry data,
 * including null.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.search.arch.baseresource.Status;

/**
 * 使用Resource封装数据及其状态和消息
 */
public class Resource<T> {

    public final Status status;
    public final T data;
    public final String message;

    private static transient IpChange $ipChange;

    public Resource(Status status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    /**
     * Argument order differs from the constructor: here the message comes first and the data
     * second.
     */
    public static <T> Resource<T> error(String msg, T data) {
        IpChange ipChange = $ipChange;
        // When the runtime reports a replacement for this method key, the call and its boxed
        // arguments go to it and its result is returned instead.
        if (AndroidInstantRuntime.support(ipChange,"3841")) {
            return (Resource) ipChange.ipc$dispatch("3841", new Object[]{msg, data});
        }
        return new Resource<>(Status.ERROR, data, msg);
    }

    public static <T> Resource<T> loading(T data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"3926")) {
            return (Resource) ipChange.ipc$dispatch("3926", new Object[]{data});
        }
        return new Resource<>(Status.LOADING, data, null);
    }

    public static <T> Resource<T> success(T data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"4055")) {
            return (Resource) ipChange.ipc$dispatch("4055", new Object[]{data});
        }
        return new Resource<>(Status.SUCCESS, data, null);
    }

    @Override
    public String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"4072")) {
            return (String) ipChange.ipc$dispatch("4072", new Object[]{this});
        }
        // Fields are joined with no separator, so the message text follows the status directly and
        // a null message prints as "message = null".
        return "status = " + status +
                "message = " + message +
                "data=" + data;
    }
}
