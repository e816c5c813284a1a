/*
 * Serves the requestSearchResult call from web pages: the page URL string of the plugin context is
 * parsed as a JSON map of parameters, sent as query parameters of a GET request to the search API,
 * and the response or error is returned through the context's success or fail. Any other action
 * goes to the base plugin.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.seer.util.AssertUtil;
import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class SearchJSBridge extends BaseJsPlugin {

    public static final String LOG_TAG = "yk2";

    @Override
    public boolean execute(@NonNull String action, @NonNull PluginContext pluginContext) {

        Logger.debug(LOG_TAG, "execute-method:" + action);
        // Action names match without regard to case, so requestsearchresult is handled too.
        if ("requestSearchResult".equalsIgnoreCase(action)) {
            requestSearchResult(pluginContext);
            return true;
        }
        return super.execute(action, pluginContext);
    }

    public final void requestSearchResult(PluginContext pluginContext) {
        Map<String, String> sysParams = null;
        try {
            // A string that is not a JSON object of string values throws here and is reported back
            // through fail with the error as JSON.
            sysParams = JSON.parseObject(pluginContext.getPageUrl(), new TypeReference<Map<String, String>>() {
            });
            AssertUtil.mustNotNull(sysParams);
        } catch (Throwable throwable) {
            Logger.error(LOG_TAG, "parse search result params error :" + Log.getStackTraceString(throwable));
            pluginContext.fail(PluginUtils2.errorToJsonObject(throwable));
            return;
        }

        if (sysParams == null) {
            Map<String, String> error = Collections.singletonMap("error_msg", "JS参数异常:" + pluginContext.getPageUrl());
            pluginContext.fail(new JSONObject(error));
            return;
        }
        // The RPC runs on a new thread while both callbacks run on the Android main thread; the
        // stream goes through bindUntilDestroy with this context before subscribe.
        buildSearchRequest(sysParams).subscribeOn(RxSchedulers.getNewThread())
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilDestroy(pluginContext))
                .subscribe(new Consumer<CommonCallback.Response>() {
                    @Override
                    public void accept(CommonCallback.Response response) throws Throwable {
                        pluginContext.success(PluginUtils2.toJsonObject(response));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        Logger.error(LOG_TAG, "get search result error :" + Log.getStackTraceString(throwable));
                        pluginContext.fail(PluginUtils2.errorToJsonObject(throwable));
                    }
                });
    }

    public final Observable<CommonCallback.Response> buildSearchRequest(Map<String, String> params) {
        // Every search uses the same API name on top of the shared GET settings from
        // buildRpcRequest.
        RpcRequest request = buildRpcRequest(params).setApiName("emas.search.content").build();
        return new RpcObservable(request);
    }

    public final RpcRequest.Builder buildRpcRequest(@Nullable Map<String, String> params) {
        // Version 1.0.0, URL-encoded content and GET are fixed; a null or empty map adds no query
        // parameters, so the request goes out without them.
        RpcRequest.Builder builder = RpcRequest.newBuilder()
                .setVersion("1.0.0")
                .setContentType(ContentType.URL_ENCODE)
                .setMethod(Method.GET);


        if (params != null && !params.isEmpty()) {
            builder.addHttpQueryParameter(params);
        }

        return builder;
    }

    @Override
    @NonNull
    public String jsClassName() {
        return "YXWSearchJSBridge";
    }
}
