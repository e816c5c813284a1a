/*
 * Tracks which state view a page is showing ("loading", "content", "error" or null) and runs a
 * one-shot load timeout. Callers ask canChangeState before switching, then record the switch
 * through onShowLoading, onShowContent or onShowError. startTimer schedules an Rx timer whose
 * completion posts true to mTimeoutLiveEvent on the main thread. The single pending timer's handle
 * lives in mTimerDisposable, which each new start replaces and which cancelTimer and reset clear.
 */
package com.calteno.unified.web.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.mvvm.BaseViewModel;
import com.calteno.mvvm.livedata.SingleLiveEvent;
import com.calteno.open.js.pojo.StateView;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import unnamed.AppContextHolder3;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import unnamed.RxSchedulers;

public class PageStateViewModel extends BaseViewModel {

    private static transient IpChange $ipChange;

    private static final String TAG = "PageStateViewModel";

    /**
     * Timeout in milliseconds used by the no-argument startTimer, so 10 seconds.
     */
    private static final int DEFAULT_TIMEOUT = 10000;

    /** 加载超时 ViewModel 订阅者 */
    public MutableLiveData<Boolean> mTimeoutLiveEvent = new SingleLiveEvent<>();
    /** 当前页面内容状态 */
    @StateView.Type
    public String mCurrentStateViewType;
    /** 保持计时器 **/
    private Disposable mTimerDisposable;

    /**
     * Takes its context from AppContextHolder3 instead of receiving one from the caller.
     */
    public PageStateViewModel() {
        super(AppContextHolder3.getContext());
    }


    /**
     * 能否改变状态
     *
     * <p>注：当前状态是 error 且目标状态是 content 是不能改变事件。
     *
     * @param stateViewType 目标状态
     * @return true 能够改变状态；false 不能够改变状态
     */
    public boolean canChangeState(@StateView.Type @NonNull String stateViewType) {
        if(AndroidInstantRuntime.support($ipChange,"40515")){return (Boolean) $ipChange.ipc$dispatch("40515",new Object[]{this, stateViewType});}

        // The call is made on the non-null argument, so a null current state does not throw; for
        // example current "loading" with target "loading" returns false.
        if (stateViewType.equals(mCurrentStateViewType)) {
            // 当前状态为目标状态，不需要变化
            return false;
        }
        // equalsIgnoreCase on a null current state returns false, so after reset any target is
        // allowed; current "error" with target "content" returns false, while "error" to "loading"
        // returns true.
        if ("error".equalsIgnoreCase(mCurrentStateViewType) && "content"
                .equalsIgnoreCase(stateViewType)) {
            // 当前状态为 error 时不能进入为 content
            return false;
        }
        return true;
    }

    /**
     * 关闭计时器
     */
    public void cancelTimer() {
        if(AndroidInstantRuntime.support($ipChange,"40522")){$ipChange.ipc$dispatch("40522",new Object[]{this});return;}

        // Nulling the field after disposing makes repeated calls no-ops; an already disposed
        // handle stays in the field until the next startTimer overwrites it.
        if (mTimerDisposable != null && !mTimerDisposable.isDisposed()) {
            mTimerDisposable.dispose();
            mTimerDisposable = null;
        }
    }

    /** 当前 stateView 类型 */
    public String currentStateViewType(){
        if(AndroidInstantRuntime.support($ipChange,"40526")){return (String) $ipChange.ipc$dispatch("40526",new Object[]{this});}

        return mCurrentStateViewType;
    }

    /** 当前 stateView 是否为error */
    public boolean isErrorState(){
        if(AndroidInstantRuntime.support($ipChange,"40531")){return (Boolean) $ipChange.ipc$dispatch("40531",new Object[]{this});}

        // Unlike canChangeState, this comparison is case-sensitive.
        return "error".equals(mCurrentStateViewType);
    }


    public void onShowContent(){
        if(AndroidInstantRuntime.support($ipChange,"40536")){$ipChange.ipc$dispatch("40536",new Object[]{this});return;}

        // Sets the state unconditionally; the rule in canChangeState only applies if the caller
        // checked it first.
        mCurrentStateViewType = "content";
    }

    public void onShowError(){
        if(AndroidInstantRuntime.support($ipChange,"40540")){$ipChange.ipc$dispatch("40540",new Object[]{this});return;}

        mCurrentStateViewType = "error";
    }

    public void onShowLoading(){
        if(AndroidInstantRuntime.support($ipChange,"40544")){$ipChange.ipc$dispatch("40544",new Object[]{this});return;}

        mCurrentStateViewType = "loading";
    }

    public void reset(){
        if(AndroidInstantRuntime.support($ipChange,"40547")){$ipChange.ipc$dispatch("40547",new Object[]{this});return;}

        // With the state null, canChangeState accepts every target afterwards.
        mCurrentStateViewType = null;
        cancelTimer();
    }

    /**
     * 启动计时器, 10s 后会回调 {@link #mTimeoutLiveEvent}, 收到回调之前可以手动调用{@link #cancelTimer()}，取消计时
     *
     */
    public void startTimer() {
        if(AndroidInstantRuntime.support($ipChange,"40551")){$ipChange.ipc$dispatch("40551",new Object[]{this});return;}

        startTimer(DEFAULT_TIMEOUT);
    }

    /**
     * 启动计时器
     *
     * @param delay 延迟时间（单位：毫秒）
     */
    public void startTimer(long delay) {
        if(AndroidInstantRuntime.support($ipChange,"40554")){$ipChange.ipc$dispatch("40554",new Object[]{this, delay});return;}


        // Cancelling first keeps at most one timer pending, so calling startTimer again restarts
        // the countdown from zero.
        cancelTimer();
        // The timer emits a single value after the delay and then completes; observing on the main
        // thread lets onComplete use setValue, which LiveData requires on the main thread.
        Observable.timer(delay, TimeUnit.MILLISECONDS).subscribeOn(RxSchedulers
                .getNewThread()).observeOn(AndroidSchedulers.mainThread()).to(bindUntilDestroy())
                .subscribe(new Observer<Long>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if(AndroidInstantRuntime.support($ipChange,"40503")){$ipChange.ipc$dispatch("40503",new Object[]{this, d});return;}

                        // Keeping the handle lets cancelTimer stop the countdown before the
                        // timeout is posted.
                        mTimerDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        if(AndroidInstantRuntime.support($ipChange,"40499")){$ipChange.ipc$dispatch("40499",new Object[]{this, aLong});return;}

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if(AndroidInstantRuntime.support($ipChange,"40494")){$ipChange.ipc$dispatch("40494",new Object[]{this, e});return;}

                    }

                    @Override
                    public void onComplete() {
                        if(AndroidInstantRuntime.support($ipChange,"40489")){$ipChange.ipc$dispatch("40489",new Object[]{this});return;}

                        // The timeout is signalled here rather than in onNext; an error from the
                        // timer posts nothing.
                        mTimeoutLiveEvent.setValue(true);
                    }
                });
    }

    /**
     * Variant that takes the application explicitly instead of using AppContextHolder3.
     */
    public PageStateViewModel(@NonNull Application application) {
        super(application);
    }
}
