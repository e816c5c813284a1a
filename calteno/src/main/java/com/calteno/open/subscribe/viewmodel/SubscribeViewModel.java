/*
 * Connects a SubscribeModel's network calls to LiveData that the UI observes, for four operations:
 * listing media, querying one media item, and updating follow state for several items or for one.
 * Each operation has its own group of LiveData holding the raw response string, the parsed result,
 * an error Throwable and, for updates, a Boolean outcome. Each request delivers results on the
 * Android main thread, posts the raw string first, then parses it and posts either the parsed
 * object or an error. Update outcomes compare each bean's isFollowed value taken before the
 * request with the value in the response. The poster-share helpers build share parameters from a
 * SubscribeBean locally, without any request.
 */
package com.calteno.open.subscribe.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.calteno.mvvm.BaseViewModel;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.subscribe.base.model.bean.SubscribeBean;
import com.calteno.open.subscribe.model.SubscribeModel;
import com.calteno.open.uninet.api.CommonCallback;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.DefaultVideoLayer;
import unnamed.JsonHelper;
import unnamed.SubscribeRequest;
import unnamed.MediaListResponse;
import unnamed.PosterHelper;
import unnamed.CollectionUtils3;
import unnamed.PosterViewState;
import unnamed.Logger4;
import unnamed.StringUtils5;
import unnamed.RxSchedulers;
import unnamed.NetworkStatus;
import unnamed.ResHelper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.StringResourceIds15;

/**
 * <p>
 * Subscribe ViewModel
 * </p>
 *
 */
public class SubscribeViewModel extends BaseViewModel {

    /**
     * Log tag passed to Logger4 by every error consumer in this class.
     */
    private static final String TAG = "SubscribeViewModel";

    /**
     * Supplies the Observables for all four operations; created once in init and shared by every
     * request method.
     */
    private SubscribeModel mSubscribeModel;

    /**
     * Raw response body from listMedias, posted before parsing so observers receive it even if
     * parsing then goes wrong.
     */
    private MutableLiveData<String> mMediaListStringData;
    private MutableLiveData<MediaListResponse> mMediaListResponseData;
    private MutableLiveData<Throwable> mMediaListThrowable;

    /**
     * Results of updateMediaMulti; every outcome handled in that method, including bad input,
     * parse failure and request errors, ends with at least one post to the Boolean, so observers
     * can watch it alone to learn that a call finished.
     */
    private MutableLiveData<String> mMediaUpdateMultiStringData;
    private MutableLiveData<Boolean> mMediaUpdateMultiBooleanData;
    private MutableLiveData<MediaListResponse> mMediaUpdateMultiResponseData;
    private MutableLiveData<Throwable> mMediaUpdateMultiThrowable;


    /**
     * Results of updateMediaSingle; unlike the multi group, nothing here is posted when the device
     * is offline, because that method returns after a toast.
     */
    private MutableLiveData<String> mMediaUpdateSingleStringData;
    private MutableLiveData<Boolean> mMediaUpdateSingleBooleanData;
    private MutableLiveData<MediaListResponse> mMediaUpdateSingleResponseData;
    private MutableLiveData<Throwable> mMediaUpdateSingleThrowable;

    /**
     * Results of queryMedias; success posts one SubscribeBean rather than the whole parsed
     * response.
     */
    private MutableLiveData<String> mMediaQueryStringData;
    private MutableLiveData<SubscribeBean> mMediaQueryResponseData;
    private MutableLiveData<Throwable> mMediaQueryThrowable;

    /**
     * Calls init here so every LiveData field is non-null before any getter can run.
     */
    public SubscribeViewModel(@NonNull Application application) {
        super(application);
        init();
    }

    /**
     * These are the only assignments to the fields, so the instances returned by the getters stay
     * the same for the life of the view model.
     */
    private void init() {
        mSubscribeModel = new SubscribeModel();

        mMediaListStringData = new MutableLiveData<>();
        mMediaListResponseData = new MutableLiveData<>();
        mMediaListThrowable = new MutableLiveData<>();

        mMediaUpdateMultiStringData = new MutableLiveData<>();
        mMediaUpdateMultiBooleanData = new MutableLiveData<>();
        mMediaUpdateMultiResponseData = new MutableLiveData<>();
        mMediaUpdateMultiThrowable = new MutableLiveData<>();


        mMediaUpdateSingleStringData = new MutableLiveData<>();
        mMediaUpdateSingleBooleanData = new MutableLiveData<>();
        mMediaUpdateSingleResponseData = new MutableLiveData<>();
        mMediaUpdateSingleThrowable = new MutableLiveData<>();

        mMediaQueryStringData = new MutableLiveData<>();
        mMediaQueryResponseData = new MutableLiveData<>();
        mMediaQueryThrowable = new MutableLiveData<>();
    }

    /**
     * <p>
     * 检查分享是否可用
     * @param mediaBean 媒体实体对象
     * @return 分享是否可用
     * </p>
     */
    public boolean checkShareEnable(SubscribeBean mediaBean) {
        // A null bean gives false; otherwise all four conditions must hold, and the mShareInfo
        // null check comes before isPosterReady() so that method is only called on a non-null
        // object.
        return (mediaBean != null && mediaBean.mShareEnable
                && mediaBean.mAllowPosterShare
                && mediaBean.mShareInfo != null && mediaBean.mShareInfo.isPosterReady());
    }

    /**
     * Some getters return MutableLiveData, which lets callers set values themselves; the others
     * expose read-only LiveData.
     */
    public MutableLiveData<MediaListResponse> getMediaListResponseData() {
        return mMediaListResponseData;
    }

    public LiveData<String> getMediaListStringData() {
        return mMediaListStringData;
    }

    public LiveData<Throwable> getMediaListThrowable() {
        return mMediaListThrowable;
    }

    public MutableLiveData<SubscribeBean> getMediaQueryResponseData() {
        return mMediaQueryResponseData;
    }

    public LiveData<String> getMediaQueryStringData() {
        return mMediaQueryStringData;
    }

    public LiveData<Throwable> getMediaQueryThrowable() {
        return mMediaQueryThrowable;
    }

    public MutableLiveData<Boolean> getMediaUpdateMultiBooleanData() {
        return mMediaUpdateMultiBooleanData;
    }

    public MutableLiveData<MediaListResponse> getMediaUpdateMultiResponseData() {
        return mMediaUpdateMultiResponseData;
    }

    public LiveData<String> getMediaUpdateMultiStringData() {
        return mMediaUpdateMultiStringData;
    }

    public LiveData<Throwable> getMediaUpdateMultiThrowable() {
        return mMediaUpdateMultiThrowable;
    }

    public MutableLiveData<Boolean> getMediaUpdateSingleBooleanData() {
        return mMediaUpdateSingleBooleanData;
    }

    public MutableLiveData<MediaListResponse> getMediaUpdateSingleResponseData() {
        return mMediaUpdateSingleResponseData;
    }

    public MutableLiveData<String> getMediaUpdateSingleStringData() {
        return mMediaUpdateSingleStringData;
    }

    public MutableLiveData<Throwable> getMediaUpdateSingleThrowable() {
        return mMediaUpdateSingleThrowable;
    }

    /**
     * Builds poster parameters even when sharing is unavailable: the result of checkShareEnable is
     * handed to PosterHelper as a flag instead of stopping early.
     */
    @NonNull
    public PosterViewState getPosterShareParams(@NonNull SubscribeBean mediaInfo) {
        // 1 判断分享是否可用
        final boolean shareEnable = checkShareEnable(mediaInfo);

        // 2 构造author信息
        DefaultVideoLayer author = new DefaultVideoLayer();
        // Copies the media's text, icon and id into the author layer; wmType is mMediaType
        // converted from a string by StringUtils5.parseInt.
        author.desc = mediaInfo.mDesc;
        author.name = mediaInfo.mMediaName;
        author.authorIcon = mediaInfo.mAuthorIcon;
        author.wmId = mediaInfo.mMediaId;
        author.wmType = StringUtils5.parseInt(mediaInfo.mMediaType);

        // 3 生成分享参数
        PosterViewState posterParams = PosterHelper.createWeMediaPosterParams(
                mediaInfo.mShareInfo,
                author, shareEnable);
        return posterParams;
    }

    /**
     * <p>
     * 拉取媒体列表数据
     * </p>
     *
     * @param request 媒体信息列表请求实体
     */
    public void listMedias(@NonNull SubscribeRequest request) {
        // No subscribeOn is applied here, so the thread that performs the request is whatever
        // SubscribeModel.listMedias sets up; only delivery moves to the main thread.
        mSubscribeModel.listMedias(request)
            .observeOn(AndroidSchedulers.mainThread())
            .to(bindUntilDestroy())
            .subscribe(new Consumer<CommonCallback.Response>() {
                @Override
                public void accept(CommonCallback.Response response) throws Throwable {
                    String data = response.getData();
                    mMediaListStringData.postValue(data);
                    // The fastjson result is posted without a null check, unlike the other
                    // handlers, which test the result of JsonHelper.parseObjectSafely.
                    MediaListResponse mediaListResponse = JSON.parseObject(data, MediaListResponse.class);
                    mMediaListResponseData.postValue(mediaListResponse);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Throwable{
                    // On a request error only the Throwable is posted; the string and response
                    // LiveData keep their previous values.
                    Logger4.error(TAG, "listMedias:Throwable", throwable);
                    mMediaListThrowable.postValue(throwable);
                }
            });
    }

    /**
     * <p>
     * 加载分享biz参数
     * </p>
     *
     * @param mediaId 媒体ID
     * @return 分享biz参数
     */
    public Map<String, String> loadShareBizArgs(String mediaId) {
        // Only media_id varies between calls; for example, loadShareBizArgs("42") gives
        // media_id=42, share_type=1, is_entry=0 and share_channel=share_poster.
        Map<String, String> shareArgs = new HashMap<>(3);
        shareArgs.put("media_id", mediaId);
        shareArgs.put("share_type", "1");
        shareArgs.put("is_entry", "0");
        shareArgs.put("share_channel", "share_poster");
        return shareArgs;
    }

    /**
     * <p>
     * 拉取媒体信息
     * </p>
     *
     * @param mediaBean 媒体基础信息实体，用于请求
     */
    public void queryMedias(@NonNull SubscribeBean mediaBean) {
        // The request builder takes a list, so the single bean is wrapped in a one-element list.
        SubscribeRequest.SubscribeRequestBuilder builder = new SubscribeRequest.SubscribeRequestBuilder();
        ArrayList<SubscribeBean> medias = new ArrayList<>();
        medias.add(mediaBean);
        SubscribeRequest result = builder.withMediaInfos(medias).build();
        mSubscribeModel.queryMedias(result)
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(bindUntilDestroy())
                    .subscribe(new Consumer<CommonCallback.Response>() {
                @Override
                public void accept(CommonCallback.Response response) throws Throwable {
                    String data = response.getData();
                    mMediaQueryStringData.postValue(data);
                    // A null parse result and an empty bean list are handled the same way below.
                    MediaListResponse mediaListResponse = JsonHelper.parseObjectSafely(data, MediaListResponse.class);
                    if (mediaListResponse != null && !CollectionUtils3.isCollectionEmpty(mediaListResponse.mSubscribeBeansForUpdateApi)) {
                        // Only the first returned bean is published, matching the single bean that
                        // was sent.
                        mMediaQueryResponseData.postValue(mediaListResponse.mSubscribeBeansForUpdateApi.get(0));
                    } else {
                        // The message means the data content is empty; observers get it through
                        // the error LiveData even though the request itself succeeded.
                        mMediaQueryThrowable.postValue(new Throwable("数据内容为空"));
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Throwable{
                    Logger4.error(TAG, "queryMedias:Throwable", throwable);
                    mMediaQueryThrowable.postValue(throwable);
                }
            });
    }

    /**
     * <p>
     * 批量更新媒体关注状态
     * </p>
     *
     * @param funcTag         关注接口参数
     * @param sourceTimeStamp 关注接口参数
     * @param builder         包含待更新媒体的请求实体
     */
    public void updateMediaMulti(String funcTag, long sourceTimeStamp, @NonNull SubscribeRequest builder) {
        // A null or empty media list posts a "参数为空" (parameter empty) error and FALSE without
        // calling the model.
        if (builder.getMediaInfos() != null && builder.getMediaInfos().size() > 0) {
            // Each bean's follow state is recorded before the request so the response can be
            // compared with the state the request started from.
            final boolean[] isFollowedBeforeArr = new boolean[builder.getMediaInfos().size()];
            for (int i = 0; i < builder.getMediaInfos().size(); i++) {
                isFollowedBeforeArr[i] = ((SubscribeBean) builder.getMediaInfos().get(i)).isFollowed;
            }
            mSubscribeModel.updateMedia(funcTag, sourceTimeStamp, builder)
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(new Consumer<CommonCallback.Response>() {
                    @Override
                    public void accept(CommonCallback.Response response) throws Throwable {
                        String data = response.getData();
                        mMediaUpdateMultiStringData.postValue(data);
                        MediaListResponse mediaListResponse = JsonHelper.parseObjectSafely(data, MediaListResponse.class);
                        if (mediaListResponse != null) {
                            // The parsed response is posted before the outcome is decided, so
                            // observers get it whether the Boolean turns out TRUE or FALSE.
                            mMediaUpdateMultiResponseData.postValue(mediaListResponse);
                            // 判断是否成功
                            if (mediaListResponse.mSubscribeBeansForUpdateApi != null&& mediaListResponse.mSubscribeBeansForUpdateApi.size() > 0) {
                                // Response entries are paired with the recorded states by
                                // position. With before [true, false] and returned [false, false],
                                // index 0 differs and posts FALSE, then index 1 matches and posts
                                // TRUE and returns; with returned [false, true], FALSE is posted
                                // twice.
                                for (int i = 0; i < mediaListResponse.mSubscribeBeansForUpdateApi.size(); i++) {
                                    if (isFollowedBeforeArr[i] == mediaListResponse.mSubscribeBeansForUpdateApi.get(i).isFollowed) {
                                        mMediaUpdateMultiBooleanData.postValue(Boolean.TRUE);
                                        return;
                                    }
                                    mMediaUpdateMultiBooleanData.postValue(Boolean.FALSE);
                                }
                            } else {
                                // Reached when the response parsed but its bean list is null or
                                // empty.
                                mMediaUpdateMultiThrowable.postValue(new Throwable("数据内容为空"));
                                mMediaUpdateMultiBooleanData.postValue(Boolean.FALSE);
                            }
                        } else {
                            // The message means parsing failed; it is posted when
                            // parseObjectSafely gives null.
                            mMediaUpdateMultiThrowable.postValue(new Throwable("解析失败"));
                            mMediaUpdateMultiBooleanData.postValue(Boolean.FALSE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable{
                        Logger4.error(TAG, "updateMediaMulti:Throwable", throwable);
                        mMediaUpdateMultiThrowable.postValue(throwable);
                        // Request errors post FALSE as well as the Throwable, keeping the rule
                        // that each call ends with a Boolean post.
                        mMediaUpdateMultiBooleanData.postValue(Boolean.FALSE);
                    }
                });
        } else {
            mMediaUpdateMultiThrowable.postValue(new Throwable("参数为空"));
            mMediaUpdateMultiBooleanData.postValue(Boolean.FALSE);
        }
    }

    public void updateMediaSingle(String funcTag, @NonNull SubscribeBean mediaBean) {
        // Passes -1 as sourceTimeStamp for callers that have no timestamp.
        updateMediaSingle(funcTag, -1, mediaBean);
    }

    /**
     * <p>
     * 更新媒体
     * </p>
     *
     * @param funcTag        关注接口参数
     * @param sourceTimeStamp 关注接口参数
     * @param mediaBean       媒体实体，用于更新关注状态
     */
    public void updateMediaSingle(String funcTag, long sourceTimeStamp, @NonNull SubscribeBean mediaBean) {
        // When offline, shows the follow_toast_fail string as a toast and returns without posting
        // to any LiveData or calling the model.
        if (!NetworkStatus.isNetworkConnected()) {
            ToastManager.getInstance().showText(ResHelper.getString(StringResourceIds15.follow_toast_fail), 0);
            return;
        }
        // The state before the request; the response is compared with it below.
        final boolean isFollowedBefore = mediaBean.isFollowed;
        SubscribeRequest.SubscribeRequestBuilder builder = new SubscribeRequest.SubscribeRequestBuilder();
        ArrayList<SubscribeBean> medias = new ArrayList<>();
        medias.add(mediaBean);
        SubscribeRequest result = builder.withMediaInfos(medias).build();
        // Unlike the other requests, this one sets subscribeOn explicitly, so the request is
        // subscribed on RxSchedulers' new-thread scheduler before results move to the main thread.
        mSubscribeModel.updateMedia(funcTag, sourceTimeStamp, result)
            .subscribeOn(RxSchedulers.getNewThread())
            .observeOn(AndroidSchedulers.mainThread())
            .to(bindUntilDestroy())
            .subscribe(new Consumer<CommonCallback.Response>() {
                @Override
                public void accept(CommonCallback.Response response) throws Throwable{
                    String data = response.getData();
                    mMediaUpdateSingleStringData.postValue(data);
                    MediaListResponse mediaListResponse = JsonHelper.parseObjectSafely(data, MediaListResponse.class);
                    if (mediaListResponse != null) {
                        mMediaUpdateSingleResponseData.postValue(mediaListResponse);
                        // 判断是否成功
                        if (mediaListResponse.mSubscribeBeansForUpdateApi != null && mediaListResponse.mSubscribeBeansForUpdateApi.size() > 0) {
                            // TRUE when the returned isFollowed equals the value recorded before
                            // the request; for example, before false and returned false posts
                            // TRUE, while returned true posts FALSE.
                            if (isFollowedBefore == mediaListResponse.mSubscribeBeansForUpdateApi.get(0).isFollowed) {
                                mMediaUpdateSingleBooleanData.postValue(Boolean.TRUE);
                            } else {
                                mMediaUpdateSingleBooleanData.postValue(Boolean.FALSE);
                            }
                        } else {
                            mMediaUpdateSingleThrowable.postValue(new Throwable("数据内容为空"));
                            mMediaUpdateSingleBooleanData.postValue(Boolean.FALSE);
                        }
                    } else {
                        mMediaUpdateSingleThrowable.postValue(new Throwable("解析失败"));
                        mMediaUpdateSingleBooleanData.postValue(Boolean.FALSE);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Throwable{
                    // Logs the error, then posts the Throwable followed by FALSE, the same order
                    // used in the multi update.
                    Logger4.error(TAG, "updateMediaSingle:Throwable", throwable);
                    mMediaUpdateSingleThrowable.postValue(throwable);
                    mMediaUpdateSingleBooleanData.postValue(Boolean.FALSE);
                }
            });
    }

}
