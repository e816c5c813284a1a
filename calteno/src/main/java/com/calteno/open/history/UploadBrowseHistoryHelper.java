/*
 * Uploads locally stored browse history once a user is logged in, either when a LoginSuccessEvent
 * arrives on the default EventBus or when a caller asks, at once or after a delay. Login events
 * reach the shared instance only after registerEventReceiver has been called. Each path checks the
 * account service for a login, then subscribes to the upload Observable from
 * BrowseHistoryHelperFactory off the main thread and logs the result or error on the Android main
 * thread.
 */
package com.calteno.open.history;

import android.util.Log;

import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.LoginSuccessEvent;
import unnamed.Logger4;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import unnamed.RxSchedulers;

/**
 * 主动上传本地浏览历史
 *
 */
public class UploadBrowseHistoryHelper {
    public static final String tag = "UploadBrowseHistoryHelper";

    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialised, so the first instance() call builds
         * it.
         */
        public static UploadBrowseHistoryHelper instance = new UploadBrowseHistoryHelper();

        private SingletonHolder() {
        }

        public static UploadBrowseHistoryHelper getInstance() {
            return instance;
        }
    }

    public static String getTag() {
        return tag;
    }

    public static UploadBrowseHistoryHelper instance() {
        return SingletonHolder.getInstance();
    }

    @Subscribe
    public void onLoginSuccess(LoginSuccessEvent event) {
        Logger4.info(tag, "-------Login success, upload brose history");
        uploadLocalHistoryList();
    }

    public void registerEventReceiver() {
        // The isRegistered check makes repeated calls harmless, since EventBus throws when the
        // same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    private UploadBrowseHistoryHelper() {
    }


    public void uploadLocalHistoryList() {
        //if not login, cancel
        IAccountService accountService = ServiceManager.instance.getService(IAccountService.class);
        // A missing account service counts as logged out, and nothing is subscribed.
        if (accountService == null || !accountService.isLogined()) {
            Logger4.info(tag, "------update browse history, but not login, return");
            return;
        }

        // The Disposable is not kept, so the upload cannot be cancelled from here.
        BrowseHistoryHelperFactory.createBrowserHistoryHelper().uploadLocalHistoryList().subscribeOn(RxSchedulers.getNewThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(b -> {
            Logger4.info(tag, "-------upload browse history result: " + b);
        }, error -> {
            Logger4.error(tag, "------upload browse history error: " + Log.getStackTraceString(error));
        });
    }

    //延迟指定毫秒后上传本地的历史记录
    public void uploadLocalHistoryList(long delay) {
        // Login is checked when the timer fires, not at this call; a logged-out user then yields
        // false, which is logged as the result. Observable.timer emits on RxJava's computation
        // scheduler by default, so the check and upload start there.
        Observable.timer(delay, TimeUnit.MILLISECONDS).flatMap(new Function<Long, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Long aLong) throws Throwable {
                //if not login, cancel
                IAccountService accountService = ServiceManager.instance.getService(IAccountService.class);
                if (accountService == null || !accountService.isLogined()) {
                    Logger4.info(UploadBrowseHistoryHelper.getTag(), "------update browse history, but not login, return");
                    return Observable.just(false);
                }
                return BrowseHistoryHelperFactory.createBrowserHistoryHelper().uploadLocalHistoryList();
            }
        }).subscribeOn(RxSchedulers.getNewThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(b -> {
            Logger4.info(tag, "-------upload browse history result: " + b);
        }, error -> {
            Logger4.error(tag, "------upload browse history error: " + Log.getStackTraceString(error));
        });
    }
}
