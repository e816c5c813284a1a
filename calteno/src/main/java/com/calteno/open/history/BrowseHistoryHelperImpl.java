/*
 * Routes browse history operations to the logged-in or logged-out helper held by the base class.
 * Generic operations go through getCommonHelper, which picks a helper by the current login state.
 * Operations named for one state always go to that state's helper. Adding rejects invalid records
 * and reports them. Deleting everything clears logged-in records first when a user is logged in,
 * then the local ones, and local history is uploaded only for a logged-in user.
 */
package com.calteno.open.history;

import androidx.annotation.NonNull;

import com.calteno.open.database.table.BrowseHistory;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

import unnamed.CollectionUtil;
import unnamed.LogUtil;
import io.reactivex.rxjava3.core.Observable;
import unnamed.StringUtil;
import unnamed.ThreadManager;

public class BrowseHistoryHelperImpl extends BaseBrowseHistoryHelper {
    @Override
    public Observable<Boolean> addBrowseHistory(@NonNull BrowseHistory browseHistory) {
        // An invalid record is logged, reported and dropped; the empty Observable completes
        // without emitting any value.
        if (!browseHistory.isValid()) {
            LogUtil.log(6, "BrowseHistoryHelperImpl", "浏览历史数据异常");
            reportInvalidHistory();
            return Observable.empty();
        }
        // A record that passes isValid but has an empty url is only logged and is still added.
        if (StringUtil.isEmpty(browseHistory.url)) {
            LogUtil.log(6, "BrowseHistoryHelperImpl", "浏览历史的url字段为空");
        }
        return getCommonHelper().addBrowseHistory(browseHistory);
    }

    @Override
    public Observable<Boolean> batchAddBrowseHistory(@NonNull List<BrowseHistory> historyList) {
        return getCommonHelper().batchAddBrowseHistory(historyList);
    }

    @Override
    public Observable<Boolean> batchDeleteBrowseHistory(@NonNull List<BrowseHistory> historyList) {
        // An empty list returns false without touching either helper.
        if (CollectionUtil.isCollectionEmpty(historyList)) {
            return Observable.just(Boolean.FALSE);
        }
        return getCommonHelper().batchDeleteBrowseHistory(historyList);
    }

    @Override
    public Observable<Boolean> batchDeleteLoggedBrowseHistory(@NonNull List<String> historyIds) {
        return getLoggedHelper().batchDeleteLoggedBrowseHistory(historyIds);
    }

    @Override
    public Observable<Boolean> batchDeleteUnLoggedBrowseHistory(@NonNull List<String> historyUrls) {
        return getUnLoggedHelper().batchDeleteUnLoggedBrowseHistory(historyUrls);
    }

    @Override
    public Observable<Boolean> deleteAllBrowseHistory() {
        // This stays null when logged out, which selects the local-only path below.
        Observable<Boolean> loggedObservable = null;
        IAccountService accountService = ServiceManager.instance.getService(IAccountService.class);
        if (null != accountService && accountService.isLogined()) {
            loggedObservable = getLoggedCommonHelper().deleteAllBrowseHistory();
        }
        ICommonBrowseHistoryHelper commonHelper = getUnLoggedCommonHelper();
        // When logged out or with no account service, only local records are deleted, and that
        // result is returned.
        if (null == loggedObservable) {
            return commonHelper.deleteAllBrowseHistory();
        }

        // 先删除登录态记录，再删除本地记录
        return loggedObservable.flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Boolean aBoolean) throws Throwable {
                // The logged-in result is ignored; the value emitted is the local delete result.
                // The local delete starts only after the logged-in delete emits, so if that delete
                // emits nothing or fails, no local delete runs.
                return commonHelper.deleteAllBrowseHistory();
            }
        });
    }

    @Override
    public Observable<GetBrowseHistoryListResponse> getLoggedBrowseHistoryList(String cursorDay, int cursorNum) {
        return getLoggedHelper().getLoggedBrowseHistoryList(cursorDay, cursorNum);
    }

    @Override
    public Observable<GetBrowseHistoryListResponse> getUnLoggedBrowseHistoryList() {
        return getUnLoggedHelper().getUnLoggedBrowseHistoryList();
    }

    @Override
    public Observable<String> getLoggedBrowseHistoryListString(String cursorDay, int cursorNum) {
        return getLoggedHelper().getLoggedBrowseHistoryListString(cursorDay, cursorNum);
    }

    @Override
    public Observable<GetBrowseHistoryListResponse> getUnLoggedBrowseHistoryList(int pageSize, int offset) {
        return getUnLoggedHelper().getUnLoggedBrowseHistoryList(pageSize, offset);
    }

    @Override
    public Observable<String> getUnLoggedBrowseHistoryListString(int pageSize, int offset) {
        return getUnLoggedHelper().getUnLoggedBrowseHistoryListString(pageSize, offset);
    }

    @Override
    public Observable<Boolean> uploadLocalHistoryList() {
        IAccountService accountService = ServiceManager.instance.getService(IAccountService.class);
        // When logged out or with no account service, this yields false without calling the upload
        // helper.
        if (null != accountService && accountService.isLogined()) {
            return getUploadLocalHelper().uploadLocalHistoryList();
        }
        return Observable.just(Boolean.FALSE);
    }

    /**
     * The exception is built on the caller's thread, so its stack trace shows where the invalid
     * record came from. It is then posted through ThreadManager and passed to AssertUtil.failWith.
     */
    public final void reportInvalidHistory() {
        IllegalArgumentException exception = new IllegalArgumentException("BrowseHistoryHelperImpl:浏览历史数据异常");
        ThreadManager.postTo(2, new Runnable() {
            @Override
            public void run() {
                AssertUtil.failWith(LogUtil.getStackTraceString(exception));
            }
        });
    }
}
