/*
 * Runs likes and real-time comments for a live room view model. A like first runs the account
 * login flow. Once a nickname comes back, taps are counted into a timed window and sent as one
 * batched sendLike. The failures of that send set or clear a shared limit flag, and the flag
 * shapes later taps, toasts and the return value of likeOperation. Comment messages go out to
 * listeners held through weak references. Tracking parameters are read from and written to the
 * LiveMessageManager created in the constructor.
 */
package com.calteno.open.live;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.calteno.mvvm.BaseViewModel;
import com.calteno.mvvm.livedata.pojo.RvItemEvent;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.uninet.adapter.mtop.RpcFailedException;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import unnamed.LikeResponse;
import unnamed.LiveMessageManager;
import unnamed.LiveRoomLikeConfigLoader;
import unnamed.CommentBean;
import unnamed.Logger;
import unnamed.AppContextHolder;
import unnamed.StringUtils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
public class BaseLiveViewModel extends BaseViewModel {
    private static final String TAG = BaseLiveViewModel.class.getSimpleName();

    /**
     * Weak references let a listener be collected without removing itself. Cleared entries are
     * skipped when firing and pruned on the next add or remove. The copy-on-write list lets
     * removeRealTimeCommentListener delete entries while it iterates.
     */
    @NonNull
    private final List<WeakReference<ICommentReceiveListener>> mRealTimeCommentListeners = new CopyOnWriteArrayList<>();

    /*点赞相关*/
    private boolean mLikesReachedTheLimit;// 标识点赞是否达到上限
    private long mLastLikeOperationTime;// 上次执行点赞操作的时间

    /**
     * True while an aggregation window is open. resetLikeCacheData clears it, which the window
     * timer, immediatelyReportCacheLikeData and the logged-out and error paths of likeOperation
     * all call.
     */
    private boolean mIsCacheLikeNum;// 是否正在聚合点赞
    private int mCacheLikeNum;// 聚合点赞数量

    @NonNull
    public final LiveMessageManager mModel;

    public BaseLiveViewModel(@NonNull Application application) {
        super(application);
        mModel = LiveMessageManager.newInstance();
    }

    /**
     * The first tap opens a window of getAggregationIntervalMs() ms with the count at 1, and later taps only
     * add to it. For example, three taps in one window send one sendLike with 3.
     */
    private void aggregateReportLikeNum() {
        // The interval is read again on every tap, but it only matters when a new window opens.
        long delay = LiveRoomLikeConfigLoader.load().getAggregationIntervalMs();
        if (!mIsCacheLikeNum) {
            mIsCacheLikeNum = true;
            mCacheLikeNum = 1;
            // The timer result is observed on the main thread, so the map and subscriber change
            // the counters on the same thread as the login subscriber in likeOperation.
            Observable.timer(delay, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Function<Long, Integer>() {
                        @Override
                        public Integer apply(Long aLong) throws Throwable {
                            // The count is captured before the reset, so a tap after this point
                            // opens a fresh window instead of joining a batch that is already
                            // being sent.
                            Integer likeNum = mCacheLikeNum;
                            resetLikeCacheData();
                            return likeNum;
                        }
                    })
                    .to(bindUntilDestroy())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer likeNum) throws Throwable {
                            reportCacheLikeData(likeNum);
                        }
                    });
        } else {
            mCacheLikeNum += 1;
        }
    }

    private void reportCacheLikeData(int cacheLike) {
        // A count of 0 reaches here when immediatelyReportCacheLikeData already sent and reset the
        // window before its timer fired, and nothing is sent then.
        if (cacheLike > 0) {
            mModel.sendLike(1, cacheLike, true)
                    .to(bindUntilDestroy())
                    .subscribe(new Consumer<LikeResponse>() {
                        @Override
                        public void accept(LikeResponse like) throws Throwable {
                            // Any successful send clears the limit flag, so a later 10002 failure
                            // shows the limit toast again.
                            mLikesReachedTheLimit = false;
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Throwable {
                            if (throwable instanceof RpcFailedException) {
                                RpcFailedException rpcFailError = (RpcFailedException) throwable;
                                // Failure code 10002 sets the limit flag, and its toast shows only
                                // on the first such failure until a success or the logged-out or
                                // error path clears the flag. Codes 113 and 110 show the server
                                // message if it is non-empty. Any other RPC code, and any error
                                // that isn't an RpcFailedException, is ignored.
                                if (rpcFailError.getFailedCode() == 10002) {
                                    if (!mLikesReachedTheLimit) {
                                        ToastManager.getInstance()
                                                .showText(
                                                        LiveRoomLikeConfigLoader.load().likeCountLimitText, 0
                                                );
                                    }
                                    mLikesReachedTheLimit = true;
                                } else if (StringUtils.isNotEmpty(rpcFailError.getMessage())
                                        && (rpcFailError.getFailedCode() == 113 || rpcFailError.getFailedCode() == 110)) {
                                    ToastManager.getInstance().showText(rpcFailError.getMessage(), 0);
                                }
                            }
                        }
                    });
        }
    }

    private void resetLikeCacheData() {
        mIsCacheLikeNum = false;
        mCacheLikeNum = 0;
    }

    /**
     * Emits the nickname from the account service, or an empty string when no account service is
     * registered, which likeOperation treats as logged out.
     */
    public Observable<String> accountLogin() {
        IAccountService accountService = ServiceManager.Companion.getService(IAccountService.class);
        if (accountService == null) {
            return Observable.just("");
        }
        return accountService.login(AppContextHolder.getAppContext());
    }

    public void addRealTimeCommentListener(@NonNull ICommentReceiveListener listener) {
        // Removing first keeps one entry per listener, so adding the same listener twice doesn't
        // deliver each message twice.
        removeRealTimeCommentListener(listener);
        mRealTimeCommentListeners.add(new WeakReference<>(listener));
    }

    public void fireRealTimeCommentMessage(@NonNull RvItemEvent<CommentBean> item, boolean tryUnsubscribe) {
        for (WeakReference<ICommentReceiveListener> listenerRef : mRealTimeCommentListeners) {
            ICommentReceiveListener listener = (listenerRef != null) ? listenerRef.get() : null;
            if (listener != null) {
                listener.onRealTimeData(item, tryUnsubscribe);
            }
        }
    }

    @NonNull
    public Map<String, String> getStatInfo() {
        return mModel.getTrackParams();
    }

    @SuppressLint("AutoDispose")
    public void immediatelyReportCacheLikeData() {
        if (mIsCacheLikeNum && mCacheLikeNum > 0) {
            mModel.sendLike(1, mCacheLikeNum, true)
                    .subscribe(dyMyInfo -> {
                    }, throwable -> Logger.info(TAG, "reportCacheLike: likeOperation error "
                            + throwable.getMessage())
                    );
            // After this reset, the window's pending timer finds the count at 0 unless new taps
            // came in, so the same taps aren't sent twice.
            resetLikeCacheData();
        }
    }

    public boolean isAccountLoggedIn() {
        IAccountService accountService = ServiceManager.Companion.getService(IAccountService.class);
        return accountService != null && accountService.isLogined();
    }

    /**
     * 点赞操作
     */
    public boolean likeOperation() {
        // The 500 ms guard applies only to logged-out users. For example, two logged-out calls 300
        // ms apart return false on the second, while logged-in calls are never held back here.
        boolean accountLoggedIn = isAccountLoggedIn();
        if (!accountLoggedIn
                // 重复点赞检测
                && SystemClock.uptimeMillis() - mLastLikeOperationTime <= 500) {
            Logger.info(TAG, "likeOperation: like too fast when account is not logged in.");
            return false;
        }
        // Only calls that pass the guard update this, so the 500 ms is measured from the last
        // accepted tap.
        mLastLikeOperationTime = SystemClock.uptimeMillis();

        // When the limit is already known, the toast shows at once, but the tap still goes through
        // the login flow below.
        if (accountLoggedIn && mLikesReachedTheLimit) {
            ToastManager.getInstance().showText(LiveRoomLikeConfigLoader.load().likeCountLimitText, 0);
        }

        // 账号点赞
        accountLogin().observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String nickId) throws Throwable {
                        // With a non-empty nickname the tap counts: incrementLocalLikeNum runs
                        // only while under the limit, but the tap joins the aggregation window
                        // either way.
                        if (StringUtils.isNotEmpty(nickId)) {
                            if (!mLikesReachedTheLimit) {
                                incrementLocalLikeNum();
                            }
                            aggregateReportLikeNum();
                        } else {
                            // 未登录
                            mLikesReachedTheLimit = false;
                            // An empty nickname, or a login error below, drops the limit flag and
                            // any counted taps without sending them.
                            resetLikeCacheData();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        mLikesReachedTheLimit = false;
                        resetLikeCacheData();
                    }
                });

        // True only for a logged-in user whose limit flag is clear when this call is made.
        return accountLoggedIn && !mLikesReachedTheLimit;
    }

    public void removeRealTimeCommentListener(@NonNull ICommentReceiveListener listener) {
        // This loop also prunes entries whose listener has been collected.
        for (WeakReference<ICommentReceiveListener> listenerRef : mRealTimeCommentListeners) {
            ICommentReceiveListener lis = (listenerRef != null) ? listenerRef.get() : null;
            if (lis == null || lis == listener) {
                mRealTimeCommentListeners.remove(listenerRef);
            }
        }
    }

    /**
     * getStatInfo later returns mModel's track parameters.
     */
    public void setStatInfo(@NonNull Map<String, String> statData) {
        mModel.putTrackParams(statData);
    }

    /**
     * 聚合点赞时赞数加一
     */
    public void incrementLocalLikeNum() {
    }
}
