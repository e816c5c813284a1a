/*
 * Exposes an MTOP RPC call to web pages as the request function of a JS bridge. The JSON payload
 * of a call is read from the plugin context, sent as a monitor event, turned into an RpcRequest,
 * and run on a new thread, with the result delivered on the main thread to the page's success or
 * fail callback. A separate static check lets callers refuse request calls whose host and API name
 * both match a blacklist read from dictionary config.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.google.gson.annotations.SerializedName;
import com.calteno.open.framework.util.UrlPattern;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.pojo.Result;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.uninet.adapter.mtop.RpcFailedException;
import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class MtopBridgePlugin extends BaseJsPlugin {
    public static final String TAG = "vj2";

    /**
     * Returns false only when both the host and the requested API name are on the configured blacklist.
     */
    public static boolean isRequestAllowed(@NonNull String host, @NonNull String className, @NonNull String funcName, String params) {
        // Only calls to this bridge's request function are checked against the blacklist; every
        // other class or function is allowed.
        boolean callApi = "TOCMtopJSBridge".equals(className) && "request".equals(funcName);
        if (!callApi) {
            return true;
        }
        // The rule comes from the jsapi_config dictionary and defaults to an empty JSON object;
        // when it parses to null, the call is allowed.
        String rule = AguaManagerImpl.getInstance().getDictValue("jsapi_config",
                "TOCMtopJSBridge", "{}");
        BlockConfig config = JsonUtils.fromJson(rule, BlockConfig.class);
        if (config == null) {
            return true;
        }
        JSONObject jsonObject = JsonUtils2.parseJsonObject(params);
        String apiName = jsonObject == null ? null : jsonObject.optString("apiName");
        if (StringUtils5.isEmpty(apiName)) {
            return true;
        }
        // Both conditions must hold: a host on black_hosts calling an API name that contains none
        // of black_api_names is still allowed.
        return !(UrlPattern.matchesUrlHost(host, config.blackHosts)
                && UrlPattern.containsAnyKeyword(apiName, config.blackApiNames)
        );
    }

    /**
     * Matches POST without regard to case; any other value falls back to GET, including null. For
     * example, "post" gives POST and "delete" gives GET.
     */
    public static Method parseMethod(String m) {
        Method method = Method.POST;
        if (method.name().equalsIgnoreCase(m)) {
            return method;
        }
        return Method.GET;
    }

    /**
     * Converts each value with String.valueOf, so a null value becomes the text null and a nested
     * object becomes its string form; a null input returns an immutable empty map.
     */
    public static Map<String, String> toStringMap(com.alibaba.fastjson.JSONObject jsonObject) {
        if(jsonObject == null) {
            return Collections.emptyMap();
        }
        Map<String, String> result = new HashMap<>(jsonObject.size());
        for (Map.Entry<String, Object> entry: jsonObject.entrySet()) {
            result.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return result;
    }

    @Nullable
    public final RpcRequest buildRpcRequest(@NonNull PluginContext context, @Nullable com.alibaba.fastjson.JSONObject options) {
        if (options == null) {
            return null;
        }
        try {
            String apiDomain = options.getString("apiDomain");
            String apiName = options.getString("apiName");
            Method method = parseMethod(options.getString("method"));
            String version = options.getString("version");
            String data = options.getString("params");
            Map<String, String> headers = toStringMap(options.getJSONObject("headers"));
            // GET requests send URL-encoded data and POST requests send JSON.
            ContentType contentType = ContentType.URL_ENCODE;
            if (Method.POST == method) {
                contentType = ContentType.JSON;
            }
            RpcRequest.Builder builder = RpcRequest.newBuilder();
            // The API domain is set only when it is present; otherwise the builder's default is
            // left in place.
            if (StringUtils5.isNotEmpty(apiDomain)) {
                builder.setApiDomain(apiDomain);
            }
            builder.setVersion(version)
                    .setApiName(apiName)
                    .setContentType(contentType)
                    .setMethod(method)
                    .addHttpHeaders(headers)
                    .addHttpHeaders("toc-referer", UrlUtils.stripQuery(context.getWebView().getUrl()))
                    .setData(data)
                    .setRequestFrom(2);
            return builder.build();
        } catch (Exception e) {
            Logger4.error(TAG, "buildRpcRequest", e);
            return null;
        }
    }

    public final void sendMtopRequest(@NonNull String jsFuncName, @NonNull final PluginContext context) {
        Logger4.info(TAG, "mtopRequest = " + context.getPageUrl());
        // The value from getPageUrl is parsed as the JSON options of the call.
        com.alibaba.fastjson.JSONObject options = JSON.parseObject(context.getPageUrl());
        // The monitor event is sent before validation, so calls that fail to build are reported
        // too.
        reportMonitor(context, options);
        RpcRequest rpcRequest = buildRpcRequest(context, options);
        if (rpcRequest == null) {
            context.fail(Result.illegalArgumentFailure(context.getPageUrl()).toJSONObject());
            return;
        }
        RpcObservable rpcCall = new RpcObservable(rpcRequest);
        // The call runs on a new-thread scheduler, its callbacks run on the Android main thread,
        // and the subscription is bound with bindUntilDestroy(context).
        rpcCall.subscribeOn(RxSchedulers.getNewThread())
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilDestroy(context))
                .subscribe(new Consumer<CommonCallback.Response>() {
                    @Override
                    public void accept(CommonCallback.Response response) throws Throwable {
                        Logger4.info(TAG, "response = " + response.getData());
                        context.success(Result.mtopRequestResult(response).toJSONObject());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        if (throwable instanceof RpcFailedException) {
                            CommonCallback.Failure failure = ((RpcFailedException) throwable).getFailure();
                            Logger4.info(TAG, "response = " + failure.getData());
                        } else {
                            Logger4.error(TAG, "mtopRequest ", throwable);
                        }
                        // The error is converted into a Result; when that Result reports OK, the
                        // page still gets success, and otherwise it gets fail.
                        Result result = Result.mtopRequestResult(throwable);
                        if (result.isOK()) {
                            context.success(result.toJSONObject());
                        } else {
                            context.fail(result.toJSONObject());
                        }
                    }
                });
    }

    @Override
    public boolean execute(@NonNull String jsFuncName, @NonNull PluginContext context) {
        // Only request is handled, matched without regard to case; any other name returns false.
        if ("request".equalsIgnoreCase(jsFuncName)) {
            sendMtopRequest(jsFuncName, context);
            return true;
        }
        return false;
    }

    public final void reportMonitor(@NonNull PluginContext context, @Nullable com.alibaba.fastjson.JSONObject options) {
        MonitorTargetFactory.Builder builder = MonitorTargetFactory.create("toc_web_container", "TOCMtopJSBridge")
                .addDimension("url",  context.getWebView().getUrl())
                .addDimension("name", String.format("%s.%s", context.getName(), context.getBizId()));
        // Each top-level option key is added as its own dimension, with its value read as a
        // string, alongside the url and name.bizId dimensions.
        Set<String> key = options == null ? null : options.keySet();
        if (key != null) {
            for (String k: key) {
                builder.addDimension(k, options.getString(k));
            }
        }
        Seer.getMonitorTracker().monitor(builder.build());
    }

    @Override
    @NonNull
    public String jsClassName() {
        return "TOCMtopJSBridge";
    }

    /**
     * Blacklist read from the jsapi_config rule; its fields map to the black_api_names and
     * black_hosts JSON keys.
     */
    public static class BlockConfig {
        @SerializedName("black_api_names")
        public List<String> blackApiNames;

        @SerializedName("black_hosts")
        public List<String> blackHosts;

        private BlockConfig() {}
    }
}
