/*
 * Network delegate for the UC WebView that passes every request, response, completion and error
 * callback to the superclass. Errors also go to reportError when they carry an extra-info map.
 * There, only errors whose "uc-res-type" entry is "0" are logged, as the error code plus the map
 * in JSON form. Each method checks the instant-patch runtime first. The Companion holds no state.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.uc.webview.export.WebView;
import com.uc.webview.export.extension.INetworkDelegate;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UcNetworkDelegate extends INetworkDelegate {
    // Set by the instant-patch runtime; patched methods are dispatched through it.
    private static transient IpChange $ipChange;

    /**
     * Precondition: extraInfoMap is non-null; onError only calls this after its null check.
     * Example: code 404 with {"uc-res-type":"0"} logs "error:404,extraInfo:" plus the JSON. With
     * "uc-res-type" set to "1" or missing, get returns "1" or null, the comparison with "0" fails,
     * and nothing is logged.
     */
    public final void reportError(int code, Map<String, String> extraInfoMap){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23590")) {
            ipChange.ipc$dispatch("23590", new Object[]{this, new Integer(code), extraInfoMap});
            return;
        }
        // Logs only when Intrinsics.a accepts "0" together with the map's "uc-res-type" entry. All other
        // errors are ignored here.
        if (Intrinsics.areEqual(String.valueOf(0), extraInfoMap.get("uc-res-type"))) {
            // Any exception from JSON conversion or logging is caught and turned into an assertion
            // failure with the stack trace text, so it does not propagate back into the WebView
            // callback.
            try {
                WebViewLogger.logInfo("UCNetworkDelegate onError，error:" + code + ",extraInfo:" + JsonUtils.toJsonString(extraInfoMap));
            } catch (Exception e) {
                AssertUtil.failWith("UCNetworkDelegate onError,e: " + Logger4.stackTraceToString(e));
            }
        }
    }
    
    
    @Override
    public void onBeforeSendRequest(@Nullable WebView webView, @Nullable INetworkDelegate.IRequestData iRequestData){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23466")) {
            ipChange.ipc$dispatch("23466", new Object[]{this, webView, iRequestData});
            return;
        }
        super.onBeforeSendRequest(webView, iRequestData);
    }
    
    
    @Override
    public void onCompleted(@Nullable WebView webView, @Nullable String str, @Nullable Map<String, String> map){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23482")) {
            ipChange.ipc$dispatch("23482", new Object[]{this, webView, str, map});
            return;
        }
        super.onCompleted(webView, str, map);
    }
    
    
    @Override
    public void onError(@Nullable WebView webView, @Nullable String nativeUrl, int errorCode, @Nullable Map<String, String> extraInfoMap){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23513")) {
            ipChange.ipc$dispatch("23513", new Object[]{this, webView, nativeUrl, new Integer(errorCode), extraInfoMap});
            return;
        }
        // The superclass is notified first; the report happens after it.
        super.onError(webView, nativeUrl, errorCode, extraInfoMap);
        // reportError calls get on the map, so a null map skips reporting.
        if (extraInfoMap != null) {
            reportError(errorCode, extraInfoMap);
        }
    }
    
    
    @Override
    public void onResponseReceived(@Nullable WebView webView, @Nullable INetworkDelegate.IResponseData iResponseData){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23559")) {
            ipChange.ipc$dispatch("23559", new Object[]{this, webView, iResponseData});
            return;
        }
        super.onResponseReceived(webView, iResponseData);
    }
    
    @NotNull
    public static final UcNetworkDelegate.Companion Companion = new UcNetworkDelegate.Companion(null);
    
    public static final class Companion {
        private Companion() {
        }

        /**
         * Only delegates to the private constructor; the marker argument is not read.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    
    }
    
    
}
