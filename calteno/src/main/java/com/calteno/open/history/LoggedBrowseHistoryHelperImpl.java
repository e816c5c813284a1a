/*
 * Carries out history operations for a logged-in user by forwarding to the shared
 * HistoryApiService, and moves locally stored history to the server. Add and delete calls check
 * their input and then forward. The list query parses the service's raw data string into
 * GetBrowseHistoryListResponse. uploadLocalHistoryList reads rows from the local DAO and uploads
 * them in one batch, but only when the account service reports a login. It clears the local table
 * once the server reports success, and resubscribes after errors.
 */
package com.calteno.open.history;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.calteno.open.database.dao.BrowseHistoryDao;
import com.calteno.open.database.table.BrowseHistory;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import unnamed.CollectionUtils3;
import unnamed.Logger4;
import unnamed.RetryWithDelay;
import io.reactivex.rxjava3.core.Observable;
import unnamed.StringUtils5;

public class LoggedBrowseHistoryHelperImpl implements ICommonBrowseHistoryHelper, ILoggedBrowseHistoryHelper, IUploadLocalBrowseHistoryHelper {
    public static final String logTag = "LoggedBrowseHistoryHelperImpl";

    public static String getLogTag() {
        return logTag;
    }

    @Override
    public Observable<Boolean> addBrowseHistory(@NonNull BrowseHistory item) {
        // A null item or empty itemId yields false at once, without any request.
        if (item == null || StringUtils5.isEmpty(((BrowseHistory)item).itemId)) {
            return Observable.just(false);
        }
        return HistoryApiService.instance()
                .addBrowseHistory(item.itemId, item.itemType, item.opTime, item.extraData);
    }

    @Override
    public Observable<GetBrowseHistoryListResponse> getLoggedBrowseHistoryList(String lastId, int limit) {
        // Parsing runs inside flatMap, so an exception thrown while parsing reaches the subscriber
        // as an error.
        return getLoggedBrowseHistoryListString(lastId, limit)
                .flatMap(new Function<String, ObservableSource<GetBrowseHistoryListResponse>>() {
                    @Override
                    public ObservableSource<GetBrowseHistoryListResponse> apply(String result) throws Throwable {
                        return Observable.just(JSON.parseObject(result, GetBrowseHistoryListResponse.class));
                    }
                });
    }

    @Override
    public Observable<String> getLoggedBrowseHistoryListString(String lastId, int limit) {
        return HistoryApiService.instance().getBrowseHistoryList(lastId, limit);
    }

    /**
     * fromCallable defers the query until subscription, so each retry in uploadLocalHistoryList
     * reads the table again. A missing DAO throws IllegalStateException, which arrives as an
     * error. The log line prints the requested size 1000, not the number of rows returned.
     */
    public final Observable<List<BrowseHistory>> loadLocalHistory() {
        return Observable.fromCallable(new Callable<List<BrowseHistory>>() {
            @Override
            public List<BrowseHistory> call() throws Exception {
                BrowseHistoryDao dao = BrowseHistoryDaoHelper.getBrowseHistoryDao();
                if (dao == null) {
                    throw new IllegalStateException("BrowseHistoryDao is null");
                }
                Logger4.debug(getLogTag(), "----upload history count: " + 1000);
                return dao.pagingQuery(0, 1000);
            }
        });
    }

    @Override
    public Observable<Boolean> batchAddBrowseHistory(@NonNull List<BrowseHistory> historyList) {
        return HistoryApiService.instance().batchAddBrowseHistory(historyList);
    }

    @Override
    public Observable<Boolean> batchDeleteBrowseHistory(@NonNull List<BrowseHistory> list) {
        // An empty list yields false without a request.
        if (CollectionUtils3.isCollectionEmpty(list)) {
            return Observable.just(false);
        }
        // Entries with an empty id are skipped; if all of them are, the request is still sent,
        // with an empty string as idList.
        List<String> collect = new ArrayList<>();
        for (BrowseHistory item : list) {
            if (!StringUtils5.isEmpty(item.id)) {
                collect.add(item.id);
            }
        }
        return HistoryApiService.instance().batchDeleteBrowseHistoryById(collect);
    }

    @Override
    public Observable<Boolean> batchDeleteLoggedBrowseHistory(@NonNull List<String> idList) {
        // Unlike batchDeleteBrowseHistory, the list is forwarded without an emptiness check.
        return HistoryApiService.instance().batchDeleteBrowseHistoryById(idList);
    }

    @Override
    public Observable<Boolean> deleteAllBrowseHistory() {
        return HistoryApiService.instance().deleteAllBrowseHistory();
    }

    @Override
    public Observable<Boolean> uploadLocalHistoryList() {
        // Both "empty" and "not logged in" are emitted as false values rather than errors, so they
        // end the stream without triggering retryWhen. Errors from reading the DAO or from the
        // upload resubscribe from loadLocalHistory.
        return loadLocalHistory()
                // 批量上传数据
                .flatMap(new Function<List<BrowseHistory>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(List<BrowseHistory> browseHistories) throws Throwable {
                        if (CollectionUtils3.isCollectionEmpty(browseHistories)) {
                            Logger4.info(getLogTag(), "BrowseHistoryList is empty, cancel upload");
                            return Observable.just(false);
                        }
                        // Login is checked on each subscription, after the local rows have been
                        // read.
                        IAccountService accountService = ServiceManager.instance.getService(IAccountService.class);
                        if (null != accountService && accountService.isLogined()) {
                            return batchAddBrowseHistory(browseHistories)
                                    .doOnNext(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean isSuccess) throws Throwable {
                                            // Local rows are cleared only after the server reports
                                            // success, so a failed upload keeps them for a later
                                            // attempt; with no DAO at this point, nothing is
                                            // cleared but true is still emitted.
                                            if (isSuccess) {
                                                BrowseHistoryDao dao = BrowseHistoryDaoHelper.getBrowseHistoryDao();
                                                if (null == dao) {
                                                    return;
                                                }
                                                dao.clear();
                                                Logger4.debug(getLogTag(), "Upload success, delete local data");
                                            }
                                        }
                                    });
                        } else {
                            Logger4.info(getLogTag(), "Not logged in, cancel upload");
                            return Observable.just(false);
                        }
                    }
                })
                // 错误重试并延时
                .retryWhen(new RetryWithDelay(3, 2000));
    }

}
