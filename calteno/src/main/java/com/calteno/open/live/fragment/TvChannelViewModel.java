/*
 * Backs a live TV channel screen: getLiveDetail loads a FeedsDetail by id, finds the TV program on
 * air at the server time, and publishes the detail through a request live event. After each load,
 * a one-shot timer is set for the next program's start. When it fires, the on-air program and
 * position are recomputed from the advanced clock and the same detail is published again.
 * Listing-change messages from the model's listener trigger getLiveDetail again for the current
 * item. appoint toggles a program reservation and reports the result through a single live event.
 * mFeedsDetail, mCurrentPlayTime, mLiveProgram and mCurPosition are shared by the load, timer and
 * lookup paths.
 */
package com.calteno.open.live.fragment;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.calteno.mvvm.BaseViewModel;
import com.calteno.mvvm.livedata.RequestLiveEvent;
import com.calteno.mvvm.livedata.SingleLiveEvent;
import com.calteno.mvvm.livedata.pojo.RequestEvent;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.live.repositorys.TvLiveModel;
import com.calteno.open.uninet.adapter.mtop.RpcFailedException;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AppointApi;
import unnamed.CollectionUtils3;
import unnamed.Logger4;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.MqttConfig;
import io.reactivex.rxjava3.core.Observable;
import unnamed.TvListingChangeMessage;

public class TvChannelViewModel extends BaseViewModel implements TvLiveModel.IMessageArrivedListener {
    private static final String TAG = TvChannelViewModel.class.getSimpleName();
    private TvLiveModel mModel;
    private RequestLiveEvent<FeedsDetail> mLiveRoomRequestLiveEvent = new RequestLiveEvent<>();
    private SingleLiveEvent<RequestEvent> mAppointLiveResultLiveData = new SingleLiveEvent<>();
    private AppointApi mLiveAppointModel;
    /**
     * One more than the index of the on-air program in the flattened guide/program list, or that
     * list's size when no program matches.
     */
    private int mCurPosition;
    @NonNull
    private String mCurrentItemId;
    /**
     * Clock the program lookup compares against: reset from serverTime on each load and moved
     * forward by each timer's delay as the timer is created.
     */
    private long mCurrentPlayTime;
    private LiveRoom.TvProgram mLiveProgram;
    /**
     * Captured in the timer's onSubscribe so cancelLiveProgramTimer can stop a pending timer; it
     * is disposed only there.
     */
    private Disposable mLiveProgramTimer;

    /**
     * 播放的详情
     */
    private FeedsDetail mFeedsDetail;

    private static final String TV_INFO_TOPIC_NAME = "/tv/info";

    public TvChannelViewModel(@NonNull Application application) {
        super(application);
        mModel = TvLiveModel.newInstance();
        mModel.setListener(this);
        mLiveAppointModel = AppointApi.getInstance();
    }

    @SuppressLint("AutoDispose")
    private void createLiveProgramTimer(long delay) {
        // From setTvProgramStateAndCurPosition the delay is always positive, since a match
        // requires mCurrentPlayTime < nextProgram.playTime.
        if (delay <= 0) {
            return;
        }
        Logger4.i(TAG, "createLiveProgramTimer, delay=" + delay);
        // The clock is advanced now, so when the timer fires it equals the next program's start.
        // Example: clock 1000, next start 1500, delay 500, clock becomes 1500.
        mCurrentPlayTime += delay;
        Observable.timer(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                        mLiveProgramTimer = d;
                        Logger4.i(TAG, "createLiveProgramTimer onSubscribe");
                    }

                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull Long aLong) {
                        // Recomputes with the advanced clock, which selects the next program and
                        // chains a new timer if another program follows it.
                        setTvProgramStateAndCurPosition();
                        mLiveRoomRequestLiveEvent.success(mFeedsDetail);
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        cancelLiveProgramTimer();
                    }

                    @Override
                    public void onComplete() {
                        Logger4.i(TAG, "createLiveProgramTimer onComplete");
                    }
                });
    }

    /**
     * Flattens guides into [guide, its programs, next guide, ...] and walks it to find the program
     * whose playTime range holds mCurrentPlayTime. Example: guides A(p1,p2), B(p3) give
     * [A,p1,p2,B,p3]. If the clock falls between p2 and p3, p2 matches at index 2, so mCurPosition
     * is 3.
     */
    private void setTvProgramStateAndCurPosition() {
        LiveRoom liveRoom = mFeedsDetail.liveRoom;
        if (liveRoom == null || liveRoom.tvGuides == null) {
            return;
        }
        // When nothing matches, mLiveProgram keeps its earlier value and mCurPosition ends at the
        // list size.
        mCurPosition = 0;
        // 转换成当前页面展示的真实列表
        List<Object> realList = new ArrayList<>();
        for (LiveRoom.TvGuide tvGuide : mFeedsDetail.liveRoom.tvGuides) {
            realList.add(tvGuide);
            realList.addAll(tvGuide.tvPrograms);
        }

        // nextPostion always equals i + 1, the index just after the current item.
        int nextPostion = 1;
        for (int i=0;i<realList.size();i++,nextPostion++) {
            Object curItem = realList.get(i);
            if (curItem instanceof LiveRoom.TvGuide) {
                mCurPosition++;
            } else {
                LiveRoom.TvProgram program = (LiveRoom.TvProgram) curItem;
                LiveRoom.TvProgram nextProgram = null;
                if (nextPostion < realList.size()) {
                    Object nextItem = realList.get(nextPostion);
                    // A guide header sits between the last program of one guide and the first of
                    // the next, so look past any guide headers for the following program.
                    if (nextItem instanceof LiveRoom.TvGuide) {
                        // 是一个新的tvGuide,跳过，下一个值就是nextProgram
                        int afterGuidePosition = nextPostion + 1;
                        while (afterGuidePosition < realList.size()
                                && realList.get(afterGuidePosition) instanceof LiveRoom.TvGuide) {
                            afterGuidePosition++;
                        }
                        if (afterGuidePosition < realList.size()) {
                            nextProgram = (LiveRoom.TvProgram) realList.get(afterGuidePosition);
                        }
                    } else {
                        nextProgram = (LiveRoom.TvProgram) nextItem;
                    }
                }
                mCurPosition++;
                // Each guide and each program visited adds one to mCurPosition before this check,
                // so a match leaves it at i + 1. The last program has no upper bound and matches
                // any clock at or after its start.
                if (program.playTime <= mCurrentPlayTime && (nextProgram == null || mCurrentPlayTime < nextProgram.playTime)) {
                    Logger4.i(TAG, "setTvProgramStateAndCurPosition, mCurrentPlayTime="
                            + mCurrentPlayTime
                            + ", program.playTime=" + program.playTime
                            + ", nextProgram.playTime="
                            + (nextProgram != null ? nextProgram.playTime : "last program"));
                    mLiveProgram = program;
                    if (nextProgram != null) {
                        // No timer is set after the last program, so the state stays fixed until
                        // the next load.
                        createLiveProgramTimer(nextProgram.playTime - mCurrentPlayTime);
                    }
                    break;
                }
            }
        }
    }

    public void appoint(LiveRoom.TvProgram tvProgram) {
        // Sends "del" for an already reserved program and "add" otherwise, keyed by the current
        // item id and the program id.
        mLiveAppointModel.sendAppointAction(tvProgram.isAppointed ? "del" : "add", mCurrentItemId, String.valueOf(tvProgram.id))
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(response -> {
                    int code = response.getCode();
                    // Code 0 is rewritten to 2 when a reservation was removed and to 1 when one
                    // was added. Other codes leave isAppointed unchanged but are still sent as a
                    // success carrying that code.
                    if (response.getCode() == 0) {
                        code = tvProgram.isAppointed ? 2 : 1;
                    }
                    if (code == 1) {
                        tvProgram.isAppointed = true;
                    } else if (code == 2) {
                        tvProgram.isAppointed = false;
                    }
                    RequestEvent event = RequestEvent.success(tvProgram);
                    event.code = code;
                    mAppointLiveResultLiveData.setValue(event);
                }, error -> {
                    // The failure code is read from the RpcFailedException. The program is
                    // attached so the observer knows which row failed.
                    RequestEvent event = RequestEvent.failure(((RpcFailedException)error).getFailedCode(), error.getMessage());
                    event.data = tvProgram;
                    mAppointLiveResultLiveData.setValue(event);
                });
    }

    public void cancelLiveProgramTimer() {
        Logger4.i(TAG, "cancelLiveProgramTimer");
        // Disposing the timer stops it from firing, but mCurrentPlayTime has already been advanced
        // by its delay.
        if (mLiveProgramTimer != null && !mLiveProgramTimer.isDisposed()) {
            mLiveProgramTimer.dispose();
        }
    }


    public SingleLiveEvent<RequestEvent> getAppointLiveResultLiveData() {
        return mAppointLiveResultLiveData;
    }

    public int getCurPosition() {
        return mCurPosition;
    }

    public void getLiveDetail(@NonNull String id) {
        // Stored before the request so listing-change messages already match this id while
        // loading.
        mCurrentItemId = id;
        mLiveRoomRequestLiveEvent.loading();
        mModel.fetchArticleDetail(id)
                .to(bindUntilDestroy())
                .subscribe(response -> {
                    // The old timer is cancelled before the detail is replaced, so it cannot fire
                    // against the new data.
                    cancelLiveProgramTimer();
                    mFeedsDetail = response;
                    mCurrentPlayTime = response.serverTime;
                    setTvProgramStateAndCurPosition();
                    mLiveRoomRequestLiveEvent.success(mFeedsDetail);
                }, error -> {
                    // Every load error is reported with code 1 and an empty message.
                    mLiveRoomRequestLiveEvent.failure(1, "");
                });
    }

    public LiveRoom.TvProgram getLiveProgram() {
        return mLiveProgram;
    }

    public RequestLiveEvent<FeedsDetail> getLiveRoomRequestLiveEvent() {
        return mLiveRoomRequestLiveEvent;
    }


    @Override
    public void onCleared() {
        super.onCleared();
        // Releases what the model holds once the ViewModel is cleared.
        mModel.clearAll();
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // 订阅主题
        subscribeTopic();
    }

    @Override
    public void onLiveTvListingChangeMessage(TvListingChangeMessage message) {
        // 如果正在播放的直播信息变化了，则重新获取直播详情
        if (!CollectionUtils3.isCollectionEmpty(message.itemIds)) {
            for (String id : message.itemIds) {
                // A null mCurrentItemId matches no non-null id. An id listed twice triggers two
                // reloads.
                if (TextUtils.equals(mCurrentItemId, id)) {
                    getLiveDetail(id);
                }
            }
        }
    }

    public void subscribeTopic() {
        String[] topics = new String[1];
        // subscribeTopic and unsubscribeTopic build the same topic string, so an unsubscribe
        // matches the earlier subscribe.
        topics[0] = MqttConfig.rootTopic + TV_INFO_TOPIC_NAME;
        mModel.subscribe(MqttConfig.instanceId,topics);
    }

    public void unsubscribeTopic() {
        String[] topics = new String[1];
        topics[0] = MqttConfig.rootTopic + TV_INFO_TOPIC_NAME;
        mModel.unsubscribe(MqttConfig.instanceId, topics);
    }
}
