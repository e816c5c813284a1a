// Stand-in for the UC web core's network delegate: told of each request, response, completion and error of a page;
// delegates are registered by type in Instance.
package com.uc.webview.export.extension;

import com.uc.webview.export.WebView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class INetworkDelegate {
    public interface IRequestData {
        String getUrl();

        String getMethod();

        Map<String, String> getHeaders();
    }

    public interface IResponseData {
        String getUrl();

        int getStatusCode();

        Map<String, String> getHeaders();
    }

    public static class Instance {
        private static final Map<Integer, INetworkDelegate> DELEGATES = new ConcurrentHashMap<>();

        public static void set(int type, INetworkDelegate delegate) {
            if (delegate == null) {
                DELEGATES.remove(type);
            } else {
                DELEGATES.put(type, delegate);
            }
        }

        public static INetworkDelegate get(int type) {
            return DELEGATES.get(type);
        }
    }

    public void onBeforeSendRequest(WebView webView, IRequestData requestData) {
    }

    public void onResponseReceived(WebView webView, IResponseData responseData) {
    }

    public void onCompleted(WebView webView, String url, Map<String, String> extraInfo) {
    }

    public void onError(WebView webView, String url, int errorCode, Map<String, String> extraInfo) {
    }
}
