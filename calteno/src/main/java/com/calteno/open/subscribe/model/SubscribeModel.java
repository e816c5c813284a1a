/*
 * Wraps MediaApi list, query and update calls as Observables that fail when the response data is
 * empty. listMedias and queryMedias subscribe on a new-thread scheduler themselves; updateMedia
 * leaves thread choice to its caller. After each update response has been passed downstream,
 * updateMedia parses it into SubscribeInfo entries. It then posts them as a SubscribeGroup on the
 * default EventBus and hands them to every loaded JS bridge state service.
 */
package com.calteno.open.subscribe.model;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.calteno.open.service.module.services.subscribe.IJsSubscribeStateFireService;
import com.calteno.open.service.module.services.subscribe.SubscribeInfo;
import com.calteno.open.subscribe.base.model.bean.SubscribeBean;
import com.calteno.open.uninet.api.CommonCallback;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ExtensionLoader;
import unnamed.MediaApi;
import unnamed.MediaListResponse;
import io.reactivex.rxjava3.core.Observable;
import unnamed.RxSchedulers;
import unnamed.StringUtils5;
import unnamed.SubscribeGroup;
import unnamed.SubscribeRequest;

public class SubscribeModel {

    public MediaApi mediaApi = new MediaApi();

    /**
     * 空数据检测functor
     * @return functor for empty data
     */
    public final Consumer<CommonCallback.Response> emptyDataChecker() {
        // The consumer is used inside doOnNext, so its exception becomes onError. Downstream code
        // therefore never receives a response whose data string is empty.
        return new Consumer<CommonCallback.Response>() {
            @Override
            public void accept(CommonCallback.Response data) throws Throwable {
                if (StringUtils5.isEmpty(data.getData())) {
                    throw new IllegalStateException("空数据");
                }
            }
        };
    }

    public Observable<CommonCallback.Response> listMedias(@NonNull SubscribeRequest subscribeRequest) {
        // Because subscribeOn is applied here, subscribers receive results on that new thread
        // unless they add their own observeOn.
        return mediaApi.list(subscribeRequest)
                .subscribeOn(RxSchedulers.getNewThread())
                .doOnNext(emptyDataChecker());
    }

    public Observable<CommonCallback.Response> queryMedias( @NonNull SubscribeRequest subscribeRequest) {
        return mediaApi.query(subscribeRequest)
                .subscribeOn(RxSchedulers.getNewThread())
                .doOnNext(emptyDataChecker());
    }

    public Observable<CommonCallback.Response> updateMedia(String requestId, long updateTime, @NonNull SubscribeRequest subscribeRequest) {
        // No subscribeOn is set here. SubscribeServiceHandler adds a new-thread scheduler before
        // using this Observable.
        return mediaApi.update(subscribeRequest)
                .doOnNext(emptyDataChecker())
                .doAfterNext(new Consumer<CommonCallback.Response>() {
                    @Override
                    public void accept(CommonCallback.Response response) throws Throwable {
                        // If the data does not parse to an object, no event is posted and no
                        // listener is called.
                        MediaListResponse data = JSON.parseObject(response.getData(), MediaListResponse.class);
                        if (data != null) {
                            List<SubscribeInfo> infos = new ArrayList<>();
                            for (SubscribeBean subscribeBean : data.mSubscribeBeansForUpdateApi) {
                                // Unlike the handler's results, each entry here also carries the
                                // media type. A missing author icon becomes an empty URL.
                                SubscribeInfo entry = new SubscribeInfo(
                                        subscribeBean.mMediaId,
                                        subscribeBean.mMediaName,
                                        subscribeBean.mMediaType,
                                        subscribeBean.mAuthorIcon == null ? "" : subscribeBean.mAuthorIcon.getUrl(),
                                        subscribeBean.isFollowed
                                );
                                infos.add(entry);
                            }
                            // requestId and updateTime are passed through unchanged. From the
                            // handler's two-argument overloads, updateTime arrives as -1.
                            EventBus.getDefault().post(new SubscribeGroup(requestId, updateTime, infos));

                            // 通知jsbridge服务订阅状态变化
                            List<IJsSubscribeStateFireService> stateFireServices = ExtensionLoader.loadExtensions(IJsSubscribeStateFireService.class);
                            for (IJsSubscribeStateFireService stateFireService : stateFireServices) {
                                // Null entries returned by the extension loader are skipped. Every
                                // non-null service gets the same requestId and list.
                                if (stateFireService != null) {
                                    stateFireService.OnSubscribeStateChanged(requestId, infos);
                                }
                            }
                        }
                    }
                });
    }
}
