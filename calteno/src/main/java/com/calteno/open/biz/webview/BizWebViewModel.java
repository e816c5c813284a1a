/*
 * Tracks which state view a web page shows (loading, content or error) and runs a one-shot
 * ten-second timeout. The onShow methods record the current type, isValidState checks a requested
 * type against it without changing anything, and reset clears it. startTimer and cancelTimer share
 * mTimerDisposable, so starting again or resetting discards a pending timer. A timer that runs out
 * posts true to mTimeoutLiveEvent on the main thread.
 */
package com.calteno.open.biz.webview;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.calteno.mvvm.BaseViewModel;
import com.calteno.mvvm.livedata.SingleLiveEvent;
import com.calteno.open.js.pojo.StateView;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import unnamed.AppContextHolder;
import unnamed.Logger;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import unnamed.RxSchedulers;

public class BizWebViewModel extends BaseViewModel {

    private static final String TAG = BizWebViewModel.class.getSimpleName();

    /**
     * Used with TimeUnit.MILLISECONDS below, so 10000 means ten seconds.
     */
    private static final int DEFAULT_TIMEOUT = 10000;

    public MutableLiveData<Boolean> mTimeoutLiveEvent = new SingleLiveEvent<>();

    /**
     * Set in onSubscribe when startTimer subscribes, and cleared by cancelTimer.
     */
    private Disposable mTimerDisposable;

    @StateView.Type
    private String mCurrentStateViewType;

    public BizWebViewModel() {
        this(AppContextHolder.getApplication());
    }

    public BizWebViewModel(@NonNull Application application) {
        super(application);
    }

    public void cancelTimer() {
        if (mTimerDisposable != null && !mTimerDisposable.isDisposed()) {
            mTimerDisposable.dispose();
            mTimerDisposable = null;
        }
    }

    public String currentStateViewType() {
        return mCurrentStateViewType;
    }

    public boolean isErrorState() {
        return "error".equals(mCurrentStateViewType);
    }

    /**
     * 检测是否可以转换特定的状态
     *
     * @param stateViewType 状态类型
     * @return 转换结果
     */
    public boolean isValidState(@StateView.Type @NonNull String stateViewType) {

        // A repeated request for the current type is rejected; while nothing is recorded yet
        // (null), this check never matches.
        if (stateViewType.equals(mCurrentStateViewType)) {
            return false;
        }

        // Going straight from error to content is blocked, whereas error to loading is allowed,
        // and loading to content afterwards passes.
        if ("error".equalsIgnoreCase(mCurrentStateViewType)
                && "content".equalsIgnoreCase(stateViewType)) {
            Logger.d(TAG, "Error state cannot be directly converted to content state");
            return false;
        }

        return true;
    }

    public void onShowContent() {
        mCurrentStateViewType = "content";
    }

    public void onShowError() {
        mCurrentStateViewType = "error";
    }

    public void onShowLoading() {
        mCurrentStateViewType = "loading";
    }

    public void reset() {
        mCurrentStateViewType = null;
        cancelTimer();
    }

    public void startTimer() {
        // Disposing any earlier timer first keeps a single pending timeout; otherwise the field
        // would be overwritten and the old timer could no longer be cancelled.
        cancelTimer();

        Observable.timer(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .subscribeOn(RxSchedulers.getNewThread())
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                        mTimerDisposable = d;
                    }

                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull Long aLong) {

                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Observable.timer emits once and then completes; observeOn moves this
                        // callback to the main thread, where LiveData.setValue must be called.
                        mTimeoutLiveEvent.setValue(true);
                    }
                });
    }
}
