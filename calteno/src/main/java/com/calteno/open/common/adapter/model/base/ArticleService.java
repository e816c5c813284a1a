/*
 * Builds RPC requests for the article endpoints and wraps each one in an RpcObservable that is
 * subscribed on a new thread. Each public call puts its query values into a map and passes it to
 * the GET builder. That builder starts from a URL-encoded request stamped with the shared
 * mApiVersion, and the call then sets an API name and builds the request. One instance is reached
 * through a holder class, so setDefaultApiVersion changes the version for every request built
 * after it.
 */
package com.calteno.open.common.adapter.model.base;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import java.util.HashMap;
import java.util.Map;

import unnamed.Logger4;
import io.reactivex.rxjava3.core.Observable;
import unnamed.RpcObservable;
import unnamed.RxSchedulers;

public class ArticleService {

    private static final String TAG = "ArticleService";
    public static final String API_RELATED_RECOMMEND = "emas.feed.article.relatedReco";

    /**
     * Read each time a builder is created, so it holds "1.0.0" until setDefaultApiVersion replaces
     * it, and a change affects only requests built afterward.
     */
    private String mApiVersion = "1.0.0";

    /**
     * Returns the single instance created when InstanceHolder is initialized, which the JVM does
     * on first access and only once, even across threads.
     */
    public static ArticleService instance() {
        return InstanceHolder.INSTANCE;
    }

    private RpcRequest.Builder rpcGetRequestBuilderV1(Map<String, String> kvParams) {
        RpcRequest.Builder builder = rpcRequestBuilderV1().setMethod(Method.GET);
        // A null or empty map leaves the request with no query parameters instead of adding an
        // empty set.
        if (kvParams != null && !kvParams.isEmpty()) {
            builder.addHttpQueryParameter(kvParams);
        }
        return builder;
    }

    private RpcRequest.Builder rpcPostRequestBuilderV1(final String jsonStr) {
        RpcRequest.Builder builder = rpcRequestBuilderV2().setMethod(Method.POST);
        // TextUtils.isEmpty treats null as empty, so both null and "" leave the request body
        // unset.
        if (!TextUtils.isEmpty(jsonStr)) {
            builder.setData(jsonStr);
        }
        return builder;
    }

    private RpcRequest.Builder rpcRequestBuilderV1() {
        return RpcRequest.newBuilder().setVersion(mApiVersion).setContentType(ContentType.URL_ENCODE);
    }

    private RpcRequest.Builder rpcRequestBuilderV2() {
        return RpcRequest.newBuilder()
                .setVersion(mApiVersion)
                .setContentType(ContentType.JSON);
    }

    /*
     * 根据id获取文章 (GET请求)
     */
    public Observable<CommonCallback.Response> getArticle(final String articleId, final String channelId) {
        // HashMap accepts null values, so a null articleId or channelId is passed into the builder
        // unchanged.
        Map<String, String> kvPairs = new HashMap<>(4);
        kvPairs.put("articleId", articleId);
        kvPairs.put("channelId", channelId);
        Logger4.debug(TAG, "getArticle-jsonStr:" + JSON.toJSONString(kvPairs));

        // subscribeOn makes the subscription, and with it whatever RpcObservable does on
        // subscribe, run on the scheduler from RxSchedulers.getNewThread(). Nothing runs until a
        // caller subscribes.
        return new RpcObservable(rpcGetRequestBuilderV1(kvPairs)
                .setApiName("emas.feed.article.server.getArticle")
                .build())
                .subscribeOn(RxSchedulers.getNewThread());
    }

    /**
     * 相关资讯推荐
     */
    public Observable<CommonCallback.Response> requestRelatedRecommendList(@NonNull final String articleId,
            @Nullable final String channelId) {
        Map<String, String> kvParams = new HashMap<>(5);
        kvParams.put("articleId", articleId);
        kvParams.put("channelId", channelId);
        // String.valueOf(true) sends the literal text "true", because query values in this map
        // must be strings.
        kvParams.put("fromClient", String.valueOf(true));

        return new RpcObservable(rpcGetRequestBuilderV1(kvParams)
                .setApiName(API_RELATED_RECOMMEND)
                .build()).subscribeOn(RxSchedulers.getNewThread());
    }

    /**
     * Because the service is a shared instance, this applies to every later caller, not only to
     * the one that sets it.
     */
    public void setDefaultApiVersion(@NonNull String apiVersion) {
        mApiVersion = apiVersion;
    }

    private ArticleService() {
    }

    public static class InstanceHolder {
        private static ArticleService INSTANCE = new ArticleService();

        private InstanceHolder() {
        }
    }
}
