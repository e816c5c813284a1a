package unnamed;

import com.calteno.open.uninet.api.Uninet;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Innermost network interceptor: when the connection fails, okhttp may only try the request again
 * if the network config lets its API retry (Uninet.canRetry); otherwise the call is canceled so the
 * failure goes straight back to the caller.
 */
public class RetryInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            return chain.proceed(chain.request());
        } catch (IOException e) {
            boolean canRetry = false;
            for (String segment : chain.request().url().pathSegments()) {
                canRetry |= !segment.isEmpty() && Uninet.canRetry(segment);
            }
            if (!canRetry) {
                chain.call().cancel();
            }
            throw e;
        }
    }
}
