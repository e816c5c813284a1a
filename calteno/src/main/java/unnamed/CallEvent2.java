package unnamed;

/**
 * Tag that an mtop okhttp request carries (OkHttpCall sets it from the request's seqNo), so the
 * call listener, the interceptors and the monitor can tie the okhttp call to its API call.
 */
public class CallEvent2 {
    public final String seqNo;
    /** Not set by any caller, so the eviction interceptor's logging stays off. */
    public boolean logEnabled;
    /** Set by RequestTimingInterceptor when the request runs in the window after the app returned to the foreground. */
    public boolean atReturningForegroundFirstDuration;

    public CallEvent2(String seqNo) {
        this.seqNo = seqNo;
    }

    @Override
    public String toString() {
        return seqNo;
    }
}
