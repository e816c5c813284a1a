/*
 * Describes a network request, made of a URL, headers, a timeout, a tag, a retry count and an
 * Android Context, collected through a fluent Builder. The built HttpRequest keeps a reference to
 * its Builder rather than copying the values, so every getter reads the builder's current fields
 * and later changes to the builder show through.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

public class HttpRequest {

    /**
     * Each setter returns the builder itself for chaining. Unset object fields stay null and
     * timeoutMillis stays 0; retryCount has no setter, so it is 0 unless the public field is
     * assigned directly.
     */
    public static class Builder {
        public Context context;

        public String url;

        public Map<String, Object> headers;

        public int timeoutMillis;

        public String tag;

        public int retryCount = 0;

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static String getUrl(Builder builder) {
            return builder.url;
        }

        public static Map<String, Object> getHeaders(Builder builder) {
            return builder.headers;
        }

        public static int getTimeoutMillis(Builder builder) {
            return builder.timeoutMillis;
        }

        public static String getTag(Builder builder) {
            return builder.tag;
        }

        public static int getRetryCount(Builder builder) {
            return builder.retryCount;
        }

        /**
         * Each call makes a new HttpRequest that shares this same builder, so all requests built
         * from one builder see the same values.
         */
        public HttpRequest build() {
            return new HttpRequest(this);
        }

        public Builder setHeaders(Map<String, Object> headers) {
            this.headers = headers;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * 设置时间
         */
        public Builder setTimeoutMillis(int timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
            return this;
        }

        /**
         * 设置tag
         */
        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }
    }

    public final Builder builder;

    public HttpRequest(Builder builder) {
        this.builder = builder;
    }

    public Map<String, Object> getHeaders() {
        return Builder.getHeaders(builder);
    }

    public Context getContext() {
        return Builder.getContext(builder);
    }

    public int getRetryCount() {
        return Builder.getRetryCount(builder);
    }

    public int getTimeoutMillis() {
        return Builder.getTimeoutMillis(builder);
    }

    public String getTag() {
        return Builder.getTag(builder);
    }

    public String getUrl() {
        return Builder.getUrl(builder);
    }


    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String toString() {
        // Only the URL appears; headers, tag, timeout and context are left out of the text.
        return String.format("url: %s", getUrl());
    }
}
