/*
 * OkHttp interceptor for requests that carry a CallEvent2 tag. It records on that tag whether the
 * call falls within the retry window that ConnectionEvictionInterceptor computes from its last
 * foreground time, the current elapsed realtime and the chain's read timeout. The request itself
 * is passed on unchanged.
 */
package unnamed;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RequestTimingInterceptor implements Interceptor {
    private static transient IpChange $ipChange;
    public ConnectionEvictionInterceptor timeoutPolicy;
    public RequestTimingInterceptor(@NonNull ConnectionEvictionInterceptor timeoutPolicy) {
        this.timeoutPolicy = timeoutPolicy;
    }

    @Nullable
    public final CallEvent2 findTimingTag(Request request) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12277")) {
            return (CallEvent2) change.ipc$dispatch("12277", new Object[]{this, request});
        }
        CallEvent2 timingTag = null;
        try {
            // OkHttp returns null when no tag of this class was set, and any exception from the
            // lookup also yields null. In both cases the interceptor skips the timing step.
            timingTag = request.tag(CallEvent2.class);
        } catch (Exception e) {
            return null;
        }
        return timingTag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12337")) {
            return (Response) change.ipc$dispatch("12337", new Object[]{this, chain});
        }
        final CallEvent2 timingTag = findTimingTag(chain.request());
        if (timingTag != null) {
            // elapsedRealtime is monotonic and counts deep sleep, so wall-clock changes do not
            // affect the value passed in.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            timingTag.atReturningForegroundFirstDuration = timeoutPolicy.isWithinRetryWindow(timeoutPolicy.lastForegroundTime, elapsedRealtime, chain.readTimeoutMillis());
        }
        return chain.proceed(chain.request());
    }
}
