/*
 * Sends the boot operation config request as a JSON POST to the poplayer API. The body carries the
 * wanted config types, and the result is passed to a ValueCallback. On success the response data
 * is parsed into a JSONObject and passed to onSuccess; any error goes to onFailed. The request is
 * subscribed on a new-thread scheduler, so fetchConfigs returns before the callback runs.
 */
package com.calteno.open.homeimpl.operations;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.JsonUtils;
import unnamed.JsonUtils2;
import unnamed.RpcObservable;
import unnamed.RxSchedulers;

/**
 * 开机运营配置接口
 */
public class BootOperationRequest {


    @SuppressLint("CheckResult")
    public static void fetchConfigs(List<Integer> configTypes, @NonNull ValueCallback<JSONObject> callback) {

        // Body is built as {"configTypes": [...]}. For example, passing [1, 3] asks for BOOT_POPUP
        // and SPLASH_AD configs.
        Map<String, Object> data = Collections.singletonMap("configTypes", configTypes);
        RpcRequest request = RpcRequest.newBuilder()
                .setMethod(Method.POST)
                .setApiName("emas.feed.article.server.poplayer")
                .setVersion("1.0.0")
                .setContentType(ContentType.JSON)
                .setData(JsonUtils.toJsonString(data))
                .build();

        new RpcObservable(request).subscribeOn(RxSchedulers.getNewThread())
                .subscribe(
                        jsonResult -> callback.onSuccess(JsonUtils2.parseJsonObject(jsonResult.getData())),
                        callback::onFailed);
    }


    public interface ValueCallback<T> {

        /**
         * The value may be null, so callers must check it before use.
         */
        void onSuccess(@Nullable T value);

        void onFailed(@Nullable Throwable throwable);
    }


    /**
     * Integer codes placed in configTypes to pick which configs the server returns.
     */
    public @interface ConfigType {
        int BOOT_POPUP = 1;
        int TV_TIPS = 2;
        int SPLASH_AD = 3;
        int PRESIDENT_RES = 4;

    }
}
