/*
 * Process-wide singleton that fetches the pre-tag list from the server and hands the result to
 * subscribers through responseSubject. It shares state between calls: tagList, the showPage flag
 * from the last response, and a loading flag that stops duplicate requests. getPreTagList starts a
 * fetch only when one is needed and returns the subject. preloadPreTagList then emits the parsed
 * response, or an error, on it. A "pre_tag" preference file records whether the page was shown.
 * clear() resets everything so the next screen starts fresh.
 */
package com.calteno.open.userpretags;

import android.annotation.SuppressLint;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.uninet.api.CommonCallback;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AppContextHolder3;
import unnamed.CollectionUtils3;
import unnamed.JsonHelper;
import unnamed.Logger4;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import unnamed.ResponseSubject;
import unnamed.RxSchedulers;
import unnamed.SharedPrefsProvider;

public class PreTagsModel {

    public static final String TAG = PreTagsModel.class.getSimpleName();
    public List<PreTagInfo> tagList;
    public boolean showPage = true;
    /**
     * Set to true just before a request and back to false in both the success and error consumers.
     */
    public AtomicBoolean loading = new AtomicBoolean(false);
    public ResponseSubject<PreTagResponse> responseSubject = ResponseSubject.create();

    public static PreTagsModel getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static class SingletonHolder {

        public static final PreTagsModel INSTANCE = new PreTagsModel();

        private SingletonHolder() {
        }
    }

    /**
     * A new subject is created so later callers of getPreTagList get a fresh stream instead of
     * this one.
     */
    public void clear() {
        showPage = true;
        if (!CollectionUtils3.isCollectionEmpty(tagList)) {
            tagList.clear();
        }

        loading.set(false);
        responseSubject = ResponseSubject.create();
    }

    private PreTagsModel() {
    }

    public Observable<PreTagResponse> getPreTagList() {
        // Fetches only when idle, the page is still wanted and no tags are held. After a load that
        // returned tags, later calls just return the subject. After a response whose
        // shouldShowPage is false, no further fetch starts until clear().
        if (!loading.get() && showPage && CollectionUtils3.isCollectionEmpty(tagList)) {
            preloadPreTagList();
        }
        return responseSubject;
    }

    @SuppressLint("CheckResult")
    public void preloadPreTagList() {

        if (loading.get()) {
            return;
        }

        IAccountService accountService = ServiceManager.INSTANCE.getService(IAccountService.class);
        // Requests only for a logged-in user (non-zero id). Otherwise nothing is sent, loading
        // stays false, and subscribers receive nothing until a later call succeeds.
        if (accountService != null && accountService.getUserId() != 0) {
            loading.set(true);

            // Runs the request on a new thread. Because observeOn comes before map, parsing, image
            // warming and the consumers all run on the main thread.
            PreTagsApiService.instance()
                    .fetchUserPreTags()
                    .subscribeOn(RxSchedulers.getNewThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Function<CommonCallback.Response, PreTagResponse>() {
                        @Override
                        public PreTagResponse apply(CommonCallback.Response response) throws Throwable {

                            // If this yields null, RxJava turns the null map result into a
                            // NullPointerException, and it reaches the error consumer below.
                            PreTagResponse responseData = JsonHelper.parseObjectSafely(response.getData(), PreTagResponse.class);
                            if (responseData != null && !CollectionUtils3.isCollectionEmpty(responseData.tags)) {
                                // 手动预加载标签图片
                                for (PreTagInfo tag : responseData.tags) {
                                    // submit() loads the image into Glide's cache without a
                                    // target, warming it for the adapter's later load.
                                    Glide.with(AppContextHolder3.getContext()).load(tag.imgUrl).submit();
                                }
                            }

                            return responseData;
                        }
                    })
                    .subscribe(new Consumer<PreTagResponse>() {
                        @Override
                        public void accept(PreTagResponse response) throws Throwable {
                            loading.set(false);
                            // The response's own list is stored, and the same list object flows on
                            // to the view model through the subject.
                            tagList = response.tags;
                            showPage = response.shouldShowPage();

                            // Persists the shown flag so shouldRequestData returns false from now
                            // on.
                            if (response.isAlreadySelectOrSkip()) {
                                updateShownState();
                            }
                            responseSubject.onNext(response);
                            Logger4.i(TAG, "Get pre tag list success: " + JSON.toJSONString(response));
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable t) throws Throwable {
                            loading.set(false);
                            responseSubject.onError(t);
                            // The errored subject is terminated, so a new one carries the next request's result.
                            responseSubject = ResponseSubject.create();
                            Logger4.e(TAG, "Get pre tag list error: " + Log.getStackTraceString(t));
                        }
                    });
        }
    }

    @SuppressLint("CheckResult")
    public boolean shouldRequestData() {

        IAccountService accountService = ServiceManager.INSTANCE.getService(IAccountService.class);
        if (accountService == null) {
            return false;
        }

        // The shown flag wins if set. Otherwise a stored user id equal to the current one also
        // counts as shown. For example, stored 42 with current 42 gives true and restores the
        // flag, while a stored default of 0 never matches.
        boolean shown = SharedPrefsProvider.getPreferencesByName("pre_tag").getBoolean("pre_tag_shown", false);
        if (!shown) {
            long oldUserId = SharedPrefsProvider.getPreferencesByName("pre_tag").getLong("pre_tag_shown_user_id", 0);
            long newUserId = accountService.getUserId();
            shown = (oldUserId != 0 && oldUserId == newUserId);

            //把老的user id shown状态设置为新的
            if (shown)
                SharedPrefsProvider.getPreferencesByName("pre_tag").putBoolean("pre_tag_shown", true);
        }

        //如果没有展示过pretag页面，就拉去一数据
        return !shown;
    }

    public boolean shouldShowPage() {
        return showPage;
    }

    @SuppressLint("CheckResult")
    public Observable<Boolean> submitPreTags(@SubmitType int submitType, List<PreTagInfo> selectedTags) {

        // Maps the server result to true only for code 0; non-zero codes are logged and give
        // false. Request failures go to the subscriber's error path.
        return PreTagsApiService.instance()
                .savePreTags(submitType, selectedTags)
                .subscribeOn(RxSchedulers.getNewThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<CommonCallback.Response, Boolean>() {
                    @Override
                    public Boolean apply(CommonCallback.Response response) throws Throwable {
                        if (response.getCode() != 0) {
                            Logger4.e(TAG, "submit pre tags error, code: " + response.getCode() + "  , msg: " + response.getMessage());
                        }
                        return response.getCode() == 0;
                    }
                });
    }

    public void updateShownState() {
        SharedPrefsProvider.getPreferencesByName("pre_tag").putBoolean("pre_tag_shown", true);
    }
}
