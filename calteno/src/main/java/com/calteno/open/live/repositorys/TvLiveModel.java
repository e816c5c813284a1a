/*
 * Subscribes to MQTT channel messages and turns system messages with action type 26 into TV
 * listing change callbacks on the main thread. It also builds GET RPC requests that fetch TV
 * channel categories and article details as RxJava Observables. A single listener is held and
 * dropped in clearAll. Instances come only from newInstance.
 */
package com.calteno.open.live.repositorys;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.mqtt.message.MqttChannelMessage;
import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import io.reactivex.rxjava3.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import unnamed.MqttSubscriptionManager;
import unnamed.JsonUtils;
import unnamed.TvListingChangeMessage;
import unnamed.ThreadManager;
import com.google.gson.reflect.TypeToken;
import unnamed.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.ErrorReporter3;
import unnamed.RpcObservable;
import unnamed.TvChannelCategory;

public class TvLiveModel extends MqttSubscriptionManager {

    /**
     * The simple name here resolves to the nested TvLiveModel.IMessageArrivedListener, not the
     * package-level interface with the same name, because a member type shadows a top-level type.
     */
    @Nullable
    public IMessageArrivedListener listener;

    private TvLiveModel() {
    }

    public static TvLiveModel newInstance() {
        return new TvLiveModel();
    }

    public void setListener(@Nullable IMessageArrivedListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is cleared after super.clearAll, so later dispatches find it null and skip the
     * callback.
     */
    @Override
    public void clearAll() {
        super.clearAll();
        listener = null;
    }

    @SuppressLint("SwitchIntDef")
    @WorkerThread
    @Override
    public void logMessageArrived(String topicId, MqttChannelMessage item) {
        // Runs on a worker thread and handles only message type 4. Dispatch is posted to the main
        // thread, so listener callbacks always run there, and the logging happens on the worker
        // thread. Other types, and null items, are dropped.
        if (item == null) {
            return;
        }
        int type = item.getMsgType();
        int key = item.getMsgActionType();
        switch (type) {
            case 4: {
                ThreadManager.runOnMainThread(() -> handleBizMessage(key, item));
                ErrorReporter3.log(topicId, "system type, message: " + JsonUtils.toJson(item));
                break;
            }

        }
    }

    private void handleBizMessage(int type, MqttChannelMessage item) {
        dispatchBizObject(type, item.getBizObject());
    }

    /**
     * Public, so callers can inject a biz object directly. Null objects are ignored, and only
     * action type 26 is acted on; for that type the object must be a TvListingChangeMessage or the
     * cast throws.
     */
    public final void dispatchBizObject(int type, Object object) {
        if (object == null) {
            return;
        }
        // TV listing change
        if (type == 26) {
            TvListingChangeMessage listing = (TvListingChangeMessage) object;
            if (listener != null) {
                listener.onLiveTvListingChangeMessage(listing);
            }
        }
    }

    /**
     * 获取频道
     */
    public Observable<List<TvChannelCategory>> fetchTvCategories() {
        // The request runs on a new thread and the result is held back one second by delay. delay
        // emits on RxJava's computation scheduler, and there is no observeOn, so subscribers
        // receive the parsed list there rather than on the main thread. The TypeToken keeps the
        // List element type for Gson.
        RpcRequest.Builder builder = newRequest("emas.feed.article.live.tvCategories", "1.0.0");
        return new RpcObservable(builder.build())
                .subscribeOn(RxSchedulers.getNewThread())
                .delay(1L, TimeUnit.SECONDS)
                .map(new Function<CommonCallback.Response, List<TvChannelCategory>>() {
                    @Override
                    public List<TvChannelCategory> apply(CommonCallback.Response response) throws Throwable {
                        return JsonUtils.fromJson(response.getData(), new TypeToken<List<TvChannelCategory>>() {
                        }.getType());
                    }
                });
    }

    public Observable<FeedsDetail> fetchArticleDetail(@NonNull String articleId) {
        // Both entries go out as URL query parameters. Unlike fetchTvCategories, the parsed
        // FeedsDetail is delivered on the Android main thread.
        Map<String, String> kvs = new HashMap<>(2);
        kvs.put("articleId", articleId);
        kvs.put("channelId", "");
        RpcRequest.Builder builder = newRequest("emas.feed.article.live.detail", "1.0.0");
        builder.addHttpQueryParameter(kvs);
        return new RpcObservable(builder.build())
                .subscribeOn(RxSchedulers.getNewThread())
                .map(response -> JsonUtils.parseObject(response.getData(), FeedsDetail.class))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Every request built here is a URL-encoded GET. The builder is returned unbuilt so callers
     * can add query parameters first.
     */
    public final RpcRequest.Builder newRequest(String api, String version) {
        return RpcRequest.newBuilder()
                .setMethod(Method.GET)
                .setApiName(api)
                .setVersion(version)
                .setContentType(ContentType.URL_ENCODE);
    }

    /**
     * The only callback this model invokes; it receives TV listing changes dispatched for action
     * type 26.
     */
    public interface IMessageArrivedListener {

        void onLiveTvListingChangeMessage(TvListingChangeMessage item);
    }
}
