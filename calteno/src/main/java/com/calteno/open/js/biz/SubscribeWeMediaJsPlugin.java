/*
 * Exposes one JS method, updateSubscribeState, which asks the subscribe service to update follow
 * status for a list of media and returns the resulting SubscribeInfo list to the page. execute
 * parses the argument string into JsSubscribeRequestParam and rejects a null result or empty data.
 * It then calls updateSubscribeState, which observes the service result on the Android main thread
 * and binds the subscription to the plugin context through bindUntilDestroy.
 */
package com.calteno.open.js.biz;

import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.pojo.Result;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.subscribe.ISubscribeService;
import com.calteno.open.service.module.services.subscribe.SubscribeInfo;
import com.calteno.open.service.module.services.subscribe.SubscribeRequestParams;
import com.calteno.open.uninet.api.CommonCallback;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import unnamed.BaseJsPlugin;
import unnamed.CollectionUtils3;
import unnamed.JsonUtils;
import unnamed.Logger4;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.PluginUtils2;

public class SubscribeWeMediaJsPlugin extends BaseJsPlugin {

    public static final String TAG = SubscribeWeMediaJsPlugin.class.getSimpleName();

    /**
     * 订阅号服务
     */
    public ISubscribeService subscribeService;

    /**
     * The service is looked up once, at construction; a null result makes every later update fail
     * with an Unsupported operations error.
     */
    public SubscribeWeMediaJsPlugin() {
        subscribeService = ServiceManager.instance.getService(ISubscribeService.class);
    }

    @NonNull
    @Override
    public String jsClassName() {
        return "TOCSubscribeJsBridge";
    }

    @Keep
    public static class JsSubscribeRequestParam {
        public String bizPage;
        public List<SubscribeRequestParams> data;

        private JsSubscribeRequestParam() {}
    }

    public final void updateSubscribeState(@NonNull PluginContext context, @NonNull JsSubscribeRequestParam param) {
        if (subscribeService == null) {
            context.fail(PluginUtils2.errorToJsonObject(new RuntimeException("Unsupported operations")));
            Logger4.warn(TAG, "--------update subscribe state， service is null");
            return;
        }
        subscribeService.updateMediasFollowStatus(param.bizPage, param.data)
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilDestroy(context))
                .subscribe(new Consumer<List<SubscribeInfo>>() {
                    @Override
                    public void accept(List<SubscribeInfo> subscribeInfos) throws Throwable {
                        // The serialized list is wrapped in a Response filled otherwise with 0 and
                        // empty strings before being sent as the success payload.
                        CommonCallback.Response response = new CommonCallback.Response("", 0, "", JsonUtils.toJson(subscribeInfos), "");
                        context.success(Result.success(response).toJSONObject());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // Errors reach the page as the full stack trace text.
                        Logger4.warn(TAG, "--------throwable: " + Logger4.stackTraceToString(throwable));
                        context.fail(Result.failure(Log.getStackTraceString(throwable)).toJSONObject());
                    }
                });
    }

    @Override
    public boolean execute(String method, PluginContext context) {
        // Returns false without calling context.fail when parsing throws, when param or its data
        // is null or empty, or when the method is unknown; no method is passed to super.
        if ("updateSubscribeState".equalsIgnoreCase(method)) {
            JsSubscribeRequestParam param;
            try {
                param = JsonUtils.fromJson(context.getPageUrl(), JsSubscribeRequestParam.class);
            } catch (Exception e) {
                Logger4.warn(TAG, "Parse subscribeParam error: " + e.getMessage());
                return false;
            }
            if (param == null || CollectionUtils3.isEmpty(param.data)) {
                Logger4.warn(TAG, "--------update subscribe state， data null");
                return false;
            }
            updateSubscribeState(context, param);
            return true;
        }
        return false;
    }
}
