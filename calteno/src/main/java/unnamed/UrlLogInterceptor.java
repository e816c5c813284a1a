/*
 * Logs the full URL of each outgoing OkHttp request when Logger2 is enabled, then passes the
 * request on unchanged.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UrlLogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String realUrl = request.url().toString();

        if (Logger2.isEnabled()) {
            Logger2.debug("OkHttp load:" + realUrl);
        }
        // The request goes on unchanged, so only logging is added.
        return chain.proceed(request);
    }
}
