/*
 * Implements ISubscribeService and is registered through AutoService, so the implementation can be
 * found by service lookup. Every overload turns the caller's parameters into SubscribeBeans,
 * builds an update request and runs it through SubscribeModel.updateMedia on a new thread. It
 * parses the response data into MediaListResponse, maps the returned beans to SubscribeInfo and
 * delivers them on the Android main thread. Results reach the caller through a PublishSubject,
 * which replays nothing, so only observers attached before the main-thread delivery see the value
 * or error. Each call emits at most one item and then completes.
 */
package com.calteno.open.subscribe.handler;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.subscribe.ISubscribeService;
import com.calteno.open.service.module.services.subscribe.SubscribeInfo;
import com.calteno.open.service.module.services.subscribe.SubscribeRequestParams;
import com.calteno.open.subscribe.base.model.bean.SubscribeBean;
import com.calteno.open.subscribe.model.SubscribeModel;
import com.calteno.open.uninet.api.CommonCallback;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.MediaListResponse;
import io.reactivex.rxjava3.core.Observable;
import unnamed.RxSchedulers;
import unnamed.SubscribeRequest;

@AutoService(ISubscribeService.class)
public class SubscribeServiceHandler implements ISubscribeService {

	/**
	 * Every call on this handler goes through this model, which also posts the update event and
	 * notifies JS bridge services.
	 */
	public SubscribeModel model = new SubscribeModel();

	@Override
	public Observable<SubscribeInfo> updateMediaFollowStatus(String requestId, @NonNull SubscribeRequestParams requestParam) {
		// The two-argument overloads pass -1 as updateTime. That value travels unchanged into the
		// SubscribeGroup event that the model posts.
		return updateMediaFollowStatus(requestId, -1, requestParam);
	}

	@Override
	public Observable<List<SubscribeInfo>> updateMediasFollowStatus(String requestId, @NonNull List<SubscribeRequestParams> requestParam) {
		return updateMediasFollowStatus(requestId, -1, requestParam);
	}

	@Override
	public Observable<SubscribeInfo> updateMediaFollowStatus(String requestId, long updateTime, @NonNull SubscribeRequestParams requestParam) {
		// Only the id, name, type and follow flag are copied into the bean. Other request fields
		// keep the builder's defaults.
		List<SubscribeBean> mediaInfos = new ArrayList<>();
		SubscribeBean bean = new SubscribeBean();
		bean.mMediaId = requestParam.weMediaId;
		bean.mMediaName = requestParam.weMediaName;
		bean.mMediaType = requestParam.weMediaType;
		bean.isFollowed = requestParam.isFollowed;
		mediaInfos.add(bean);

		SubscribeRequest request = new SubscribeRequest.SubscribeRequestBuilder()
										   .withMediaInfos(mediaInfos)
										   .build();
		PublishSubject<SubscribeInfo> subject = PublishSubject.create();
		// The request starts right away inside this method, not when the returned subject is
		// subscribed.
		model.updateMedia(requestId, updateTime, request)
				.subscribeOn(RxSchedulers.getNewThread())
				.flatMap(new Function<CommonCallback.Response, ObservableSource<SubscribeInfo>>() {
					@Override
					public ObservableSource<SubscribeInfo> apply(CommonCallback.Response response) throws Throwable {
						MediaListResponse result = JSON.parseObject(response.getData(), MediaListResponse.class);
						// Only the first returned bean is used. An empty list or an unparsable
						// body throws here, and RxJava turns that into onError.
						SubscribeBean subscribeBean = result.mSubscribeBeansForUpdateApi.get(0);

						SubscribeInfo info = new SubscribeInfo();
						// This single-item path copies only the id and follow flag into the
						// result.
						info.weMediaId = subscribeBean.mMediaId;
						info.isFollowed = subscribeBean.isFollowed;
						return Observable.just(info);
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<SubscribeInfo>() {
					@Override
					public void accept(SubscribeInfo subscribeInfo) throws Throwable {
						// onComplete follows the single onNext, so observers get exactly one value
						// per call.
						subject.onNext(subscribeInfo);
						subject.onComplete();
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable err) throws Throwable {
						// Failures reach the caller here, including the model's empty-data
						// IllegalStateException.
						subject.onError(err);
					}
				});
		return subject;
	}

	/**
	 * The Disposable returned by subscribe is not kept, so the CheckResult lint warning is
	 * suppressed.
	 */
	@SuppressLint("CheckResult")
	@Override
	public Observable<List<SubscribeInfo>> updateMediasFollowStatus(@Nullable String requestId, long updateTime, @NonNull List<SubscribeRequestParams> requestParam) {
		List<SubscribeBean> mediaInfos = new ArrayList<>();
		// Beans are built in input order. An empty input list sends a request with no media
		// entries.
		for (SubscribeRequestParams entry : requestParam) {
			SubscribeBean bean = new SubscribeBean();
			bean.mMediaId = entry.weMediaId;
			bean.mMediaName = entry.weMediaName;
			bean.mMediaType = entry.weMediaType;
			bean.isFollowed = entry.isFollowed;
			mediaInfos.add(bean);
		}

		SubscribeRequest request = new SubscribeRequest.SubscribeRequestBuilder()
										   .withMediaInfos(mediaInfos)
										   .build();

		PublishSubject<List<SubscribeInfo>> subject = PublishSubject.create();
		model.updateMedia(requestId, updateTime, request)
				.subscribeOn(RxSchedulers.getNewThread())
				.flatMap(new Function<CommonCallback.Response, ObservableSource<List<SubscribeInfo>>>() {
					@Override
					public ObservableSource<List<SubscribeInfo>> apply(CommonCallback.Response response) throws Throwable {

						MediaListResponse result = JSON.parseObject(response.getData(), MediaListResponse.class);
						List<SubscribeBean> subscribeBeans = result.mSubscribeBeansForUpdateApi;

						List<SubscribeInfo> infos = new ArrayList<>();
						// The results come from the response's list, not from the input list, so
						// their count and order follow the server's reply.
						for (SubscribeBean subscribeBean : subscribeBeans) {
							SubscribeInfo info = new SubscribeInfo();
							info.weMediaId = subscribeBean.mMediaId;
							info.weMediaName = subscribeBean.mMediaName;
							// A missing author icon becomes an empty URL rather than null.
							info.weMediaProfileUrl = subscribeBean.mAuthorIcon == null ? "" : subscribeBean.mAuthorIcon.getUrl();
							info.isFollowed = subscribeBean.isFollowed;
							infos.add(info);
						}
						return Observable.just(infos);
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<List<SubscribeInfo>>() {
					@Override
					public void accept(List<SubscribeInfo> infos) throws Throwable {
						subject.onNext(infos);
						subject.onComplete();
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable err) throws Throwable {
						subject.onError(err);
					}
				});
		return subject;
	}
}
