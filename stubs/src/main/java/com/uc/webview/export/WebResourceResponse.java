// Stand-in for the UC web core's WebResourceResponse: the data handed back for an intercepted request.
package com.uc.webview.export;

import java.io.InputStream;
import java.util.Map;

public class WebResourceResponse {
    private final android.webkit.WebResourceResponse mResponse;

    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        mResponse = new android.webkit.WebResourceResponse(mimeType, encoding, data);
    }

    public WebResourceResponse(String mimeType, String encoding, int statusCode, String reasonPhrase,
            Map<String, String> responseHeaders, InputStream data) {
        mResponse = new android.webkit.WebResourceResponse(mimeType, encoding, statusCode, reasonPhrase,
                responseHeaders, data);
    }

    public String getMimeType() {
        return mResponse.getMimeType();
    }

    public InputStream getData() {
        return mResponse.getData();
    }

    public void setResponseHeaders(Map<String, String> headers) {
        mResponse.setResponseHeaders(headers);
    }

    public Map<String, String> getResponseHeaders() {
        return mResponse.getResponseHeaders();
    }

    android.webkit.WebResourceResponse toCore() {
        return mResponse;
    }
}
