/*
 * Loads one article's content as a string and exposes the outcome to the UI as two observable
 * streams, one for data and one for errors. The constructor runs init to create both streams
 * before any request can post to them. getArticle then asks ArticleService for the article on a
 * new thread, switches to the main thread, and routes each response to the data stream, or to the
 * error stream when the response is empty or fails. Observers subscribe through the two read-only
 * getters.
 */
package com.calteno.open.common.adapter.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.mvvm.BaseViewModel;
import com.calteno.mvvm.livedata.SingleLiveEvent;
import com.calteno.open.common.adapter.model.base.ArticleService;
import com.calteno.open.uninet.api.CommonCallback;

import io.reactivex.rxjava3.functions.Consumer;

import unnamed.Logger4;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.RxSchedulers;
import unnamed.StringUtils5;

public class ArticleViewModel extends BaseViewModel {
    private static transient IpChange $ipChange;
    private final String TAG = "ArticleViewModel";

    /**
     * Carries the raw article payload; only non-empty strings are posted here.
     */
    private MutableLiveData<String> mArticleLiveData;
    /**
     * Carries request failures, including the error that is created here for an empty payload.
     */
    private MutableLiveData<Throwable> mArticleLiveDataThrow;

    public ArticleViewModel(@NonNull Application application) {
        super(application);

        // Must run in the constructor, since getArticle and both getters use these fields and
        // would otherwise see null.
        init();
    }

    private void init() {
        IpChange ipChange = $ipChange;
        // When a runtime patch supports this key, the call goes to it and the body is skipped;
        // each method below starts with the same check.
        if (AndroidInstantRuntime.support(ipChange, "834")) {
            ipChange.ipc$dispatch("834", new Object[]{this});
            return;
        }
        mArticleLiveData = new SingleLiveEvent<>();

        mArticleLiveDataThrow = new SingleLiveEvent<>();
    }

    public void getArticle(String id, String source) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "386")) {
            ipChange.ipc$dispatch("386", new Object[]{this, id, source});
            return;
        }
        // The work runs on a new thread from RxSchedulers, and both consumers below run on the
        // Android main thread.
        ArticleService.instance().getArticle(id, source)
                .subscribeOn(RxSchedulers.getNewThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonCallback.Response>() {
                    private static transient IpChange $ipChange;

                    @Override // io.reactivex.rxjava3.functions.Consumer
                    public void accept(CommonCallback.Response response) throws Throwable {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "60")) {
                            ipChange.ipc$dispatch("60", new Object[]{this, response});
                            return;
                        }
                        String data = response.getData();
                        Logger4.info("ArticleViewModel", "getArticle-data:" + data);
                        // An empty payload is reported as a failure with a fixed message, so no
                        // empty string is ever posted to the data stream.
                        if (StringUtils5.isEmpty(data)) {
                            mArticleLiveDataThrow.postValue(new Throwable("数据请求失败"));
                            return;
                        }
                        mArticleLiveData.postValue(data);
                    }
                }, new Consumer<Throwable>() {
                    private static transient IpChange $ipChange;

                    @Override // io.reactivex.rxjava3.functions.Consumer
                    public void accept(Throwable e) throws Throwable {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "211")) {
                            ipChange.ipc$dispatch("211", new Object[]{this, e});
                            return;
                        }
                        Logger4.error("ArticleViewModel", "getArticle:Throwable", e);
                        // Any error from the article stream is logged and then forwarded unchanged
                        // to the error stream.
                        mArticleLiveDataThrow.postValue(e);
                    }
                });
    }

    public LiveData<String> getArticleLiveData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "535")) {
            return (LiveData) ipChange.ipc$dispatch("535", new Object[]{this});
        }
        return mArticleLiveData;
    }

    public LiveData<Throwable> getArticleLiveDataThrow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "694")) {
            return (LiveData) ipChange.ipc$dispatch("694", new Object[]{this});
        }
        return mArticleLiveDataThrow;
    }
}
