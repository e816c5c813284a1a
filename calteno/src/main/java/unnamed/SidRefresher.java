/*
 * Keeps the session id fresh: a one-shot timer fires before the sid expires, a new thread then
 * requests a new session, and a successful refresh restarts the timer from the new validity
 * window. Concurrent refreshes are serialized by a lock, and callers queued behind an in-flight
 * refresh reuse its response instead of sending another request.
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.RpcClientHelper;
import com.calteno.open.uninet.api.rpc.RpcResponse;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SidRefresher {
    public static final String TAG = "lk0";
    public final Lock lock;
    /**
     * Number of callers currently inside refreshSidSync, including those waiting on the lock; the
     * cached sidResponse lives only while this is above zero.
     */
    public final AtomicInteger refreshCount;

    @Nullable
    public Disposable refreshTimer;

    @Nullable
    public RpcResponse sidResponse;



    private SidRefresher() {
        lock = new ReentrantLock();
        refreshCount = new AtomicInteger();
    }

    public static SidRefresher getInstance() {
        return SingletonHolder.getInstance();
    }

    private void doRefresh(ObservableEmitter emitter) throws Throwable {

        RpcResponse response = refreshSidSync();
        if (response != null) {
            emitter.onNext(response);
            emitter.onComplete();
        } else {
            // A null result becomes an error for the subscriber instead of an empty completion.
            emitter.onError(new IllegalAccessException());
        }
    }

    private void onTimerTick(Long l) throws Throwable {
        scheduleRefresh();
    }

    /**
     * Aims 900 s before expiry but never sooner than 900 s from now: 7200 s gives 6300 s, while
     * 1200 s and 600 s both give 900 s.
     */
    public final long computeRefreshInterval(long duration) {
        final long OFFSET = 60 * 15;
        long t = duration - OFFSET;
        if (t < 0) {
            Logger4.log(TAG, "计算sid刷新周期,间隔:" + duration + "s, 小于最小间隔:" + 60 * 15 + "s");
        } else {
            Logger4.log(TAG, "计算sid刷新周期,间隔:" + t + "s");
        }
        return Math.max(t, 60 * 15);
    }

    public final void scheduleRefresh() {
        // Runs the blocking refresh on a new thread; results and errors are both discarded, since
        // the refresh itself updates the session and restarts the timer.
        Observable.create(emitter -> doRefresh(emitter))
                .subscribeOn(RxSchedulers.getNewThread())
                .subscribe(o -> {
                }, e -> {
                });
    }

    @Nullable
    public RpcResponse refreshSidSync() {
        //判断是否是主进程
        AssertUtil.check(ProcessUtils.isMainProcess(), "Sid refreshing must running on main process.");
        // Counted before taking the lock so waiting callers keep the cache alive: three concurrent
        // calls raise the count to 3, the first sends the request and stores the response, the
        // other two return it, and when the count falls back to 0 the cache is cleared.
        int count = refreshCount.incrementAndGet();
        Logger4.log(TAG, "call refresh sid, count: " + count);
        lock.lock();
        try {
            if (sidResponse == null) {
                AccountManager2.SessionSnapshot snapshot = AccountManager2.getInstance().getSessionSnapshot();
                // Without both a session id and a refresh token nothing is requested and null is
                // returned.
                if (!TextUtils.isEmpty(snapshot.sessionId) && !TextUtils.isEmpty(snapshot.refreshToken)) {
                    DebugLog.log("refresh sid when expired");
                    //获取安全客户端处理同步请求，返回 RpcResponse
                    RpcResponse response = RpcClientHelper.getSecuredClient().callSync(LoginApi.getInstance().buildRefreshSessionRequest(snapshot.sessionId, snapshot.refreshToken));
                    if (response.isSuccess() && response.getResult() instanceof CommonCallback.Response) {
                        CommonCallback.Response commonResponse = (CommonCallback.Response) response.getResult();
                        int code = commonResponse.getCode();
                        // Codes 0 and 419 are both accepted; the session is updated and the timer
                        // rescheduled from the new validity.
                        if (code == 0 || code == 419) {
                            DebugLog.log("refresh sid success when expired");
                            AccountManager2.getInstance().updateSession(ResponseUtils.parseResponse(commonResponse, AccountInfo.class));

                            //刷新sid 成功后调此方法，以启动定时刷新 Sid 任务
                            refreshIfNeeded();


                        }
                    }
                    // The response is cached even when it failed, so queued callers get the same
                    // result rather than retrying.
                    sidResponse = response;
                }
            }
            return sidResponse;
        } finally {

            int remaining = refreshCount.decrementAndGet();

            Logger4.log(TAG, "finish refresh sid, current count: " + remaining);

            if (remaining == 0) {
                sidResponse = null;

                Logger4.log(TAG, "finish refresh sid, current count is 0, clear mRefreshSidRpcResponse");
            }

            lock.unlock();
        }
    }

    /**
     * 启动sid定时刷新
     */
    public void refreshIfNeeded() {
        //判断是不是主进程
        if (ProcessUtils.isMainProcess()) {

            //服务器时间
            long now = TimeUtils2.getCurrentServerTime();

            long sidValidSinceInMills = AccountManager2.getInstance().getSidValidSince();
            long sidValidDurationInSec = AccountManager2.getInstance().getSidValidDuration();
            long durationInSeconds = sidValidDurationInSec;
            if (now > sidValidSinceInMills) {
                // Subtracts the time elapsed since the sid became valid, converted from
                // milliseconds: 3600 s of validity with 600,000 ms elapsed leaves 3000 s, which
                // computeRefreshInterval turns into a 2100 s timer.
                durationInSeconds = durationInSeconds - (now - sidValidSinceInMills) / 1000L;
            }
            startTimer(durationInSeconds);
        }
    }

    public final void startTimer(long duration) {
        // Cancels any pending timer first, so only one is scheduled at a time.
        stopTimer();
        long interval = computeRefreshInterval(duration);
        Logger4.log(TAG, "启动刷新sid定时器,间隔:" + interval + "s");
        refreshTimer = Observable.timer(interval, TimeUnit.SECONDS)
                .subscribe(l -> onTimerTick(l), e -> {
                });
    }

    public void stopTimer() {
        if (refreshTimer != null) {
            if (!refreshTimer.isDisposed()) {
                Logger4.log(TAG, "停止刷新sid定时器\n");
                refreshTimer.dispose();
            }
            refreshTimer = null;
        }
    }

    public static class SingletonHolder {
        public static SidRefresher INSTANCE = new SidRefresher();

        private SingletonHolder() {
        }

        public static SidRefresher getInstance() {
            return INSTANCE;
        }
    }
}
