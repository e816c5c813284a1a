/*
 * Fluent wrapper that creates a DownloadRequest3 from a URL and fills its fields through chained
 * setters, each returning the builder. String setters ignore null or empty values and leave the
 * field unchanged, while boolean setters always write. The setter names differ from the request
 * fields they write, so check each setter's target before relying on its name.
 */
package unnamed;

import android.text.TextUtils;

public class RequestOptionsBuilder {
    public DownloadRequest3 request;

    public RequestOptionsBuilder(String url) {
        // With a null or empty URL the request stays null, so getRequest() returns null and any
        // setter that reaches the request will throw a NullPointerException.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        request = DownloadRequest3.companion.create(url);
    }

    public static RequestOptionsBuilder create(String url) {
        return new RequestOptionsBuilder(url);
    }

    public DownloadRequest3 getRequest() {
        return request;
    }

    public RequestOptionsBuilder setBaseUrl(String baseUrl) {
        if (TextUtils.isEmpty(baseUrl)) {
            return this;
        }
        // The base URL value is stored as the request's etag.
        request.setEtag(baseUrl);
        return this;
    }

    public RequestOptionsBuilder setDebug(boolean debug) {
        request.setEnabled(debug);
        return this;
    }

    public RequestOptionsBuilder setUserId(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return this;
        }
        // The user id is stored as the destination path.
        request.setDestinationPath(userId);
        return this;
    }

    public RequestOptionsBuilder setScene(String scene) {
        if (TextUtils.isEmpty(scene)) {
            return this;
        }
        request.setCacheDir(scene);
        return this;
    }

    public RequestOptionsBuilder setRemark(String remark) {
        if (TextUtils.isEmpty(remark)) {
            return this;
        }
        request.setFileName(remark);
        return this;
    }

    public RequestOptionsBuilder setCacheEnabled(boolean cacheEnable) {
        // The cache flag sets the request's resumable flag, and the retry flag below sets its
        // finished flag.
        request.setResumable(cacheEnable);
        return this;
    }

    public RequestOptionsBuilder setRetryEnabled(boolean retryEnable) {
        request.setFinished(retryEnable);
        return this;
    }
}
