package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The image client's interceptor: an image's body is read through ProgressResponseBody, which tells
 * the request's listeners how much of it has come, under the image's url.
 */
public class KnifeInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (response.body() == null) {
            return response;
        }
        return response.newBuilder().body(new ProgressResponseBody(request.url().toString(), response.body())).build();
    }
}
