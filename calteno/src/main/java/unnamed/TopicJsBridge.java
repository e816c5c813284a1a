/*
 * Exposes topic content requests to web pages as a JS plugin named by NAME. execute matches the
 * method name case-insensitively, starts an asynchronous request and returns true at once; names
 * it does not match go to the base plugin. Each request reads its parameters from the string
 * returned by pluginContext.getPageUrl, which is parsed both as JSON and as a parameter map. It
 * then notifies JsNotificationCenter of the call and fetches through TopicApi. Results reach the
 * page on the main thread through pluginContext success or fail, and each subscription is bound to
 * the plugin context with bindUntilDestroy.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.JsNotificationCenter;
import com.calteno.open.uninet.api.CommonCallback;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class TopicJsBridge extends BaseJsPlugin {

    public static final String NAME = "TOCTopicJSBridge";
    public static final String METHOD_GET_TOPIC_CONTENT_LIST = "getTopicContentList";
    public static final String METHOD_GET_TOPIC_CONTENT_INFO = "getTopicContentInfo";
    /**
     * Not matched in execute, so a call with this name is passed to the base class.
     */
    public static final String METHOD_RENDER_SUCCESS = "renderSuccess";

    private static final String TAG = "qk2";

    private void getTopicContentInfo(@NonNull final String methodName, @NonNull final PluginContext pluginContext) {
        String jsParams = pluginContext.getPageUrl();
        // If the params string cannot be parsed into a JSON object, this line throws before any
        // dispatch or request is made.
        JSON.parseObject(jsParams).getString("specialId");
        Logger4.info(TAG, "getTopicContentInfo...jsParams = " + jsParams);
        JsNotificationCenter.getInstance().dispatchJsCall(methodName, pluginContext);
        // The fetch is subscribed on a new-thread scheduler and observed on the main thread, so
        // the doOnNext step and both subscriber callbacks run on the main thread.
        TopicApi.getInstance().fetchContentInfo(PluginUtils2.parseParamsMap(jsParams))
                .subscribeOn(RxSchedulers.getNewThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<CommonCallback.Response>() {
                    @Override
                    public void accept(CommonCallback.Response response) throws Throwable {
                        // Runs before the subscriber's success call, so the notification center
                        // receives the response data first. On error this step is skipped and no
                        // return is dispatched.
                        JsNotificationCenter.getInstance().dispatchJsReturn(methodName, pluginContext, response.getData());
                    }
                })
                .to(bindUntilDestroy(pluginContext))
                .subscribe(new Consumer<CommonCallback.Response>() {
                    @Override
                    public void accept(CommonCallback.Response response) throws Throwable {
                        Logger4.info(TAG, "response code = " + response.getCode() + ",data = " + response.getData());
                        pluginContext.success(PluginUtils2.toJsonObject(response));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        Logger4.error(TAG, "getTopicContentInfo", throwable);
                        // Failures are logged and reported to the page as an error JSON object.
                        pluginContext.fail(PluginUtils2.errorToJsonObject(throwable));
                    }
                });
    }

    private void getTopicContentList(@NonNull final String methodName, @NonNull final PluginContext pluginContext) {
        String jsParams = pluginContext.getPageUrl();
        JSONObject json = JSON.parseObject(jsParams);
        json.getString("specialId");
        json.getString("moduleId");

        JsNotificationCenter.getInstance().dispatchJsCall(methodName, pluginContext);
        Logger4.info(TAG, "getTopicContentInfo...jsParams = " + jsParams);
        // Unlike the info request, no subscribeOn is applied here, and no dispatchJsReturn is sent
        // on success.
        TopicApi.getInstance().fetchContentList(PluginUtils2.parseParamsMap(jsParams))
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilDestroy(pluginContext))
                .subscribe(new Consumer<CommonCallback.Response>() {
                    @Override
                    public void accept(CommonCallback.Response response) throws Throwable {
                        Logger4.info(TAG, "response code = " + response.getCode() + ",data = " + response.getData());
                        pluginContext.success(PluginUtils2.toJsonObject(response));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // Errors here go to the page without being logged.
                        pluginContext.fail(PluginUtils2.errorToJsonObject(throwable));
                    }
                });
    }

    @Override
    @NonNull
    public String jsClassName() {
        return NAME;
    }

    @Override
    public boolean execute(@NonNull String method, @NonNull PluginContext pluginCallContext) {
        Logger4.info(TAG, "execute-method:" + method + ",jsParams = " + pluginCallContext.getPageUrl());
        // Returns true once the request has started, not when it completes.
        if (METHOD_GET_TOPIC_CONTENT_INFO.equalsIgnoreCase(method)) {
            getTopicContentInfo(method, pluginCallContext);
            return true;
        } else if (METHOD_GET_TOPIC_CONTENT_LIST.equalsIgnoreCase(method)) {
            getTopicContentList(method, pluginCallContext);
            return true;
        }
        return super.execute(method, pluginCallContext);
    }
}
