/* Stand-in for OkGo's (com.lzy.okgo) HttpLoggingInterceptor, which no registry serves: writes each request and answer
 * to java.util.logging under its tag; h() sets how much (Level), g() the log level. */
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpLoggingInterceptor implements Interceptor {
    public enum Level { NONE, BASIC, HEADERS, BODY }

    private final Logger logger;
    private volatile Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void h(Level level) {
        printLevel = level;
    }

    public void g(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) {
            return chain.proceed(request);
        }
        logger.log(colorLevel, "--> " + request.method() + " " + request.url()
                + (printLevel.compareTo(Level.HEADERS) >= 0 ? "\n" + request.headers() : ""));
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log(colorLevel, "<-- HTTP FAILED: " + e);
            throw e;
        }
        StringBuilder line = new StringBuilder("<-- " + response.code() + " " + response.message() + " " + request.url()
                + " (" + (System.nanoTime() - start) / 1000000 + "ms)");
        if (printLevel.compareTo(Level.HEADERS) >= 0) {
            line.append('\n').append(response.headers());
        }
        if (printLevel == Level.BODY && response.body() != null) {
            line.append('\n').append(response.peekBody(1024 * 1024).string());
        }
        logger.log(colorLevel, line.toString());
        return response;
    }
}
