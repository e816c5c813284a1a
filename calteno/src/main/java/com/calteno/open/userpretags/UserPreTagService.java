/*
 * Runs as a splash-page step that checks whether the user still has to pick preference tags and,
 * if so, opens the tag page, then reports to the blocking-splash callback. showIfNeeded stores the
 * callback and either requests the tags at once or, when no user ID is ready, waits on EventBus
 * for a user-ID update or failure. A timeout timer is started on both paths. Whichever comes first
 * ends the step through finish: a tag response, a request error, a user-ID failure or the timer.
 * finish reports once, stops the timer and drops the EventBus registration.
 */
package com.calteno.open.userpretags;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.auto.service.AutoService;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.service.module.services.splash.IBlockingSplashService;
import com.calteno.open.service.module.services.splash.ISplashPageService;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.CollectionUtils;
import unnamed.Logger;
import unnamed.BlockingSplashHelper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import unnamed.RxSchedulers;
import unnamed.ThrowableHolder;
import unnamed.TimestampHolder;

/**
 * Registered with AutoService under ISplashPageService, so it is listed as a provider of that
 * interface in generated service-loader metadata.
 */
@AutoService(ISplashPageService.class)
public class UserPreTagService implements ISplashPageService {
    /**
     * When AndroidInstantRuntime.support reports a handler for a method's key, that method
     * forwards its arguments to $ipChange and returns without running its own body; most methods
     * here begin with this check.
     */
    private static transient IpChange $ipChange;
    public static final String tag = "UserPreTagService";

    /**
     * Timeout subscription from startTimer; cancelTimer disposes it and sets it back to null.
     */
    public Disposable timerDisposable;
    /**
     * Tag request subscription; only the timer path disposes it, so a response arriving after the
     * timeout is dropped.
     */
    public Disposable requestDisposable;

    /**
     * Set by showIfNeeded and cleared after its first onFinished, so however many paths reach
     * finish, the callback hears only one result.
     */
    public IBlockingSplashService.Callback callback;

    /**
     * Submits with argument 1 and no tag data; the result and any error are only logged, and the
     * caller finishes without waiting for it.
     */
    public final void submitSkinAutomatically() {
        if (AndroidInstantRuntime.support($ipChange, "10952")) {
            $ipChange.ipc$dispatch("10952", new Object[]{this});
            return;
        }

        PreTagsModel.getInstance().submitPreTags(1, null).subscribe(new Consumer<Boolean>() {
            private static transient IpChange $ipChange;

            @Override
            public void accept(Boolean result) throws Throwable {
                if (AndroidInstantRuntime.support($ipChange, "10541")) {
                    $ipChange.ipc$dispatch("10541", new Object[]{this, result});
                    return;
                }
                Logger.info(getTag(), "Auto submit skin, result: " + result);
            }
        }, new Consumer<Throwable>() {
            private static transient IpChange $ipChange;

            @Override
            public void accept(Throwable throwable) throws Throwable {
                if (AndroidInstantRuntime.support($ipChange, "10666")) {
                    $ipChange.ipc$dispatch("10666", new Object[]{this, throwable});
                    return;
                }
                Logger.info(getTag(), "Auto submit skin, error: " + Logger.getStackTraceString(throwable));
            }
        });
    }

    /**
     * 停止网络请求
     */
    public final void cancelRequest() {
        if (AndroidInstantRuntime.support($ipChange, "10996")) {
            $ipChange.ipc$dispatch("10996", new Object[]{this});
            return;
        }

        // The check makes a repeat call, or a call before any request started, do nothing; the
        // field is not reset afterwards.
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
    }

    /**
     * 取消定时任务
     */
    public final void cancelTimer() {
        if (AndroidInstantRuntime.support($ipChange, "11019")) {
            $ipChange.ipc$dispatch("11019", new Object[]{this});
            return;
        }

        // Nulling after dispose makes a later call a no-op and leaves no stale handle once finish
        // has run.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    /**
     * 通知结束
     *
     * @param show 是否展示
     */
    public final void finish(boolean show) {
        if (AndroidInstantRuntime.support($ipChange, "11025")) {
            $ipChange.ipc$dispatch("11025", new Object[]{this, Boolean.valueOf(show)});
            return;
        }

        // Reading and clearing the callback here keeps the result to a single delivery; a second
        // finish, for example from the timer after a tag response, skips this block.
        if (callback != null) {
            callback.onFinished(show);
            callback = null;
        }
        // Stops the timeout when another path finishes first, so it cannot call finish again
        // later.
        cancelTimer();
        // Registration happens only when showIfNeeded found no user ID, so this avoids
        // unregistering a subscriber that was never added.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 开始定时
     */
    @SuppressLint("AutoDispose")
    public final void startTimer() {
        if (AndroidInstantRuntime.support($ipChange, "11162")) {
            $ipChange.ipc$dispatch("11162", new Object[]{this});
            return;
        }

        // Timeout in milliseconds; if this returned 3000, the step would end without the page
        // about 3 s after showIfNeeded unless a result came first.
        long duration = PreTagsUtils.getRequestTimeout();
        // Emits on the main thread, where the tag response is also observed, so the timer and
        // response handlers never run at the same time.
        timerDisposable = Observable.timer(duration, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(
                new Consumer<Long>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void accept(Long tick) throws Throwable {
                        if (AndroidInstantRuntime.support($ipChange, "10751")) {
                            $ipChange.ipc$dispatch("10751", new Object[]{this, tick});
                            return;
                        }
                        Logger.info(getTag(), "timer completed");
                        // The request is disposed before finishing so a late response cannot open
                        // the tag page after the splash was told to continue.
                        cancelRequest();

                        finish(false);
                    }
                }, new Consumer<Throwable>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        if (AndroidInstantRuntime.support($ipChange, "10765")) {
                            $ipChange.ipc$dispatch("10765", new Object[]{this, throwable});
                            return;
                        }
                        Logger.error(getTag(), "timer error: " + Logger.getStackTraceString(throwable));
                        // A timer error is treated like a timeout: the step ends without the page.
                        finish(false);
                    }
                });
    }

    /**
     * 获取标签
     */
    public final void loadPreTags() {
        if (AndroidInstantRuntime.support($ipChange, "11392")) {
            $ipChange.ipc$dispatch("11392", new Object[]{this});
            return;
        }

        // Requests on a new thread and handles the response on the main thread, where navigation
        // and the callback run.
        requestDisposable = PreTagsModel.getInstance().getPreTagList()
                .subscribeOn(RxSchedulers.getNewThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PreTagResponse>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void accept(PreTagResponse response) throws Throwable {
                        if (AndroidInstantRuntime.support($ipChange, "10318")) {
                            $ipChange.ipc$dispatch("10318", new Object[]{this, response});
                            return;
                        }
                        // Example: a user who has neither chosen nor skipped but gets an empty tag
                        // list has nothing to pick, so the automatic submission is sent and the
                        // step ends without the page.
                        if (!response.isAlreadySelectOrSkip()
                                && CollectionUtils.isCollectionEmpty(response.tags)) {
                            Logger.info(getTag(), "The current user has not selected or skipped the pre tags, and tag list is empty auto submit skin");
                            submitSkinAutomatically();
                            finish(false);
                            return;
                        }
                        // Otherwise the model decides; when it allows the page, the route is
                        // opened and finish(true) tells the callback the page was shown.
                        if (PreTagsModel.getInstance().shouldShowPage()) {
                            CRouter.postcardForPath("/start_up/user_pre_tags")
                                    .greenChannel()
                                    .navigation();
                            finish(true);
                        } else {
                            Logger.info(getTag(), "The current user has selected or skipped the pre tags");
                            finish(false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        if (AndroidInstantRuntime.support($ipChange, "10390")) {
                            $ipChange.ipc$dispatch("10390", new Object[]{this, throwable});
                            return;
                        }
                        Logger.error(getTag(), "Get user pre tags error: " + Logger.getStackTraceString(throwable));
                        // On a request failure the splash continues without the page.
                        finish(false);
                    }
                });
    }


    /**
     * Delegates the decision to run this step to the model's shouldRequestData; showIfNeeded does
     * not check it again.
     */
    @Override
    public boolean needProcess() {
        if (AndroidInstantRuntime.support($ipChange, "11187")) {
            return ((Boolean) $ipChange.ipc$dispatch("11187", new Object[]{this})).booleanValue();
        }

        return PreTagsModel.getInstance().shouldRequestData();
    }

    /**
     * Called only while registered by showIfNeeded, on the posting thread under EventBus's default
     * mode; a ThrowableHolder event ends the step without the page.
     */
    @Subscribe
    public void onGetUserIdFailure(ThrowableHolder holder) {
        if (AndroidInstantRuntime.support($ipChange, "11228")) {
            $ipChange.ipc$dispatch("11228", new Object[]{this, holder});
            return;
        }

        finish(false);
    }

    /**
     * A TimestampHolder event received while registered starts the tag request; the timer already
     * running from showIfNeeded still bounds it.
     */
    @Subscribe
    public void onUserIdUpdate(TimestampHolder holder) {
        if (AndroidInstantRuntime.support($ipChange, "11306")) {
            $ipChange.ipc$dispatch("11306", new Object[]{this, holder});
            return;
        }

        loadPreTags();
    }

    @Override
    public void showIfNeeded(@NonNull IBlockingSplashService.Callback callback, @Nullable Map<String, Object> extra) {
        if (AndroidInstantRuntime.support($ipChange, "11475")) {
            $ipChange.ipc$dispatch("11475", new Object[]{this, callback, extra});
            return;
        }
        // Updates the model's shown state before anything else, even when no account service is
        // found.
        PreTagsModel.getInstance().updateShownState();
        // Stored before the early exit below so finish(false) can still report to this callback.
        this.callback = callback;
        IAccountService accountService = ServiceManager.instance.getService(IAccountService.class);
        // Without an account service the step ends at once and no timer is started.
        if (accountService == null) {
            finish(false);
            return;
        }
        // When ensureUserId returns false, the request waits for one of the two EventBus events
        // above instead of starting now.
        if (!accountService.ensureUserId()) {
            EventBus.getDefault().register(this);
        } else {
            loadPreTags();
        }
        // Started on both paths, so waiting for a user-ID event is bounded by the timeout too.
        startTimer();
    }

    @Override
    public int priority() {
        if (AndroidInstantRuntime.support($ipChange, "11384")) {
            return ((Integer) $ipChange.ipc$dispatch("11384", new Object[]{this})).intValue();
        }

        return 0;
    }

    @Override
    public long getBlockingTime() {
        // Unlike the other instance methods, there is no $ipChange check here.
        return BlockingSplashHelper.getDelay(this);
    }

    /**
     * Static accessor the anonymous consumers use for their log tag.
     */
    public static String getTag() {
        return tag;
    }
}
