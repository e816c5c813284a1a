/*
 * An OkHttp interceptor that proceeds with each request. If the call fails with a
 * StreamResetException carrying PROTOCOL_ERROR, either thrown directly or as the cause, it sets
 * noNewStreams on the HTTP/2 RealConnection so no new streams are opened on it. The original
 * exception is rethrown in every case, so the caller still sees the failure.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.StreamResetException;

import org.jetbrains.annotations.NotNull;

/**
 * 请求发生IO错误时，如果是HTTP/2协议错误，就不再复用这条连接
 */
public final class Http2ErrorInterceptor implements Interceptor {

    @Override
    @NotNull
    public Response intercept(@NotNull Chain chain) throws IOException {
        // Read before proceeding because it is needed in the catch block. In an application
        // interceptor it can be null, and the instanceof check then skips the marking.
        Connection connection = chain.connection();
        try {
            return chain.proceed(chain.request());
        }
        catch (IOException e) {
            StreamResetException exception = null;
            if (e instanceof StreamResetException) {
                exception = (StreamResetException) e;
            }
            else if (e.getCause() instanceof StreamResetException) {
                exception = (StreamResetException) e.getCause();
            }

            if (exception != null && exception.errorCode == ErrorCode.PROTOCOL_ERROR) {
                if (connection instanceof RealConnection && connection.protocol() == Protocol.HTTP_2) {
                    RealConnection realConnection = (RealConnection) connection;
                    // 把h2 connection标记上，这条连接不能复用了
                    realConnection.noNewStreams = true;
                }
            }
            throw e;
        }
    }
}
