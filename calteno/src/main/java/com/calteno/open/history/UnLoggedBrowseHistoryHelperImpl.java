/*
 * Keeps browse history in the local database while no user is logged in, exposing each operation
 * as an RxJava Observable that does its work only when subscribed. Each deferred operation gets
 * the DAO from BrowseHistoryDaoHelper and fails with IllegalStateException if it is null. Inserts
 * set each row's id to its itemId, then pass their Boolean result through trimHistoryConsumer,
 * which caps the row count; deletes skip that step. Paged reads add a hasMore flag and a count for
 * the day of the last listed item, and a string variant serialises that response to JSON.
 */
package com.calteno.open.history;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.calteno.open.database.dao.BrowseHistoryDao;
import com.calteno.open.database.table.BrowseHistory;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Observable;
/**
 * 浏览历史帮助类, 未登陆状态下, 用来操作本地数据库的帮助类
 *
 */
public class UnLoggedBrowseHistoryHelperImpl implements ICommonBrowseHistoryHelper, IUnLoggedBrowseHistoryHelper {

    //裁剪最大的历史记录数目至上限
    public Consumer<Boolean> trimHistoryConsumer =  new Consumer<Boolean>() {
        @Override
        public void accept(Boolean b) throws Throwable {
            // Runs through doOnNext on whatever thread emitted the insert result; a null or false
            // result means nothing was added, so no trim happens.
            if (b == null || !b) {
                return;
            }

            BrowseHistoryDao dao = BrowseHistoryDaoHelper.getBrowseHistoryDao();
            if (dao == null) {
                throw new IllegalStateException("BrowseHistoryDao is null");
            }

            //trim local history data
            int itemCount = dao.getCount();
            // Only the excess count is passed to the DAO: with 120 rows and a limit of 100,
            // dao.delete(20) is called, and at or under the limit nothing is deleted.
            int maxHistoryCount = BrowseHistoryCountUtil.getUploadHistoryCount();
            if (itemCount > maxHistoryCount) {
                dao.delete(itemCount - maxHistoryCount);
            }
        }
    };

    /**
     * 加一条浏览历史, 未登陆状态下仅仅是直接在本地数据库做插入操作
     */
    @Override
    public Observable<Boolean> addBrowseHistory(@NonNull BrowseHistory browseHistory) {
        // fromCallable defers the DAO lookup and insert until subscription, so a thrown exception
        // reaches the subscriber as onError.
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                BrowseHistoryDao dao = BrowseHistoryDaoHelper.getBrowseHistoryDao();
                if (dao == null) {
                    throw new IllegalStateException("BrowseHistoryDao is null");
                }

                //本地历史的数据ID与itemId一致
                browseHistory.id = browseHistory.itemId;
                // Emits true only when insert returns a positive value, and only then does the
                // trim step act.
                return dao.insert(browseHistory) > 0;
            }
        }).doOnNext(trimHistoryConsumer);
    }

    @Override
    public Observable<Boolean> batchAddBrowseHistory(@NonNull final List<BrowseHistory> browseHistories) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                BrowseHistoryDao dao = BrowseHistoryDaoHelper.getBrowseHistoryDao();
                if (dao == null) {
                    throw new IllegalStateException("BrowseHistoryDao is null");
                }

                //本地历史的数据ID与itemId一致
                for (BrowseHistory browseHistory : browseHistories) {
                    browseHistory.id = browseHistory.itemId;
                }

                // The DAO's return value is ignored, so this emits true whenever no exception is
                // thrown, and the trim step runs after every batch, even an empty one.
                dao.insert(browseHistories);

                return true;
            }
        }).doOnNext(trimHistoryConsumer);
    }

    @Override
    public Observable<Boolean> batchDeleteBrowseHistory(@NonNull List<BrowseHistory> listInputItems) {
        // This DAO check and the itemId collection run when the method is called, not at
        // subscription, so a null DAO throws straight to the caller instead of reaching onError.
        BrowseHistoryDao dao = BrowseHistoryDaoHelper.getBrowseHistoryDao();
        if (dao == null) {
            throw new IllegalStateException("BrowseHistoryDao is null");
        }

        List<String> itemIds = new ArrayList<>();
        for (BrowseHistory browseHistory : listInputItems) {
            itemIds.add(browseHistory.itemId);
        }

        // Rows are matched by itemId only, the same value the insert paths store as id.
        return batchDeleteUnLoggedBrowseHistory(itemIds);
    }

    @Override
    public Observable<Boolean> batchDeleteUnLoggedBrowseHistory(@NonNull List<String> listInputItems) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                BrowseHistoryDao dao = BrowseHistoryDaoHelper.getBrowseHistoryDao();
                if (dao == null) {
                    throw new IllegalStateException("BrowseHistoryDao is null");
                }
                dao.deleteByItemId(listInputItems);
                return true;
            }
        });
    }

    @Override
    public Observable<Boolean> deleteAllBrowseHistory() {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                BrowseHistoryDao dao = BrowseHistoryDaoHelper.getBrowseHistoryDao();
                if (dao == null) {
                    throw new IllegalStateException("BrowseHistoryDao is null");
                }
                dao.clear();
                return true;
            }
        });
    }


    @Override
    public Observable<GetBrowseHistoryListResponse> getUnLoggedBrowseHistoryList(@IntRange(from = 1) final int pageNumber, @IntRange(from = 1) final int limit) {
        return Observable.fromCallable(new Callable<GetBrowseHistoryListResponse>() {
            @Override
            public GetBrowseHistoryListResponse call() throws Exception {
                BrowseHistoryDao dao = BrowseHistoryDaoHelper.getBrowseHistoryDao();
                if (dao == null) {
                    throw new IllegalStateException("BrowseHistoryDao is null");
                }

                GetBrowseHistoryListResponse response = new GetBrowseHistoryListResponse();

                // An empty table returns an empty list with hasMore false and extraInfo left
                // unset.
                int totalCount = dao.getCount();
                if (totalCount == 0) {
                    response.itemList = new ArrayList<>();
                    response.hasMore = false;
                } else {
                    // pageNumber is one-based: with 25 rows and limit 10, page 2 gives 25 > 20 so
                    // hasMore is true, page 3 gives 25 > 30, false; pagingQuery receives the
                    // zero-based index pageNumber - 1.
                    response.hasMore = (totalCount > pageNumber * limit);
                    response.itemList = dao.pagingQuery(pageNumber - 1, limit);
                    for (BrowseHistory browseHistory : response.itemList) {
                        // Only this paged path flags rows as local data; the unpaged query below
                        // leaves the flag alone.
                        browseHistory.isLocalData = true;
                    }
                    // A page beyond the end returns the empty list without extraInfo.
                    if (response.itemList.isEmpty()) {
                        return response;
                    }
                    GetBrowseHistoryListResponse.ExtraInfo extraInfo = new GetBrowseHistoryListResponse.ExtraInfo();
                    //最后一天浏览历史的数目
                    BrowseHistory lastBrowseHistory = response.itemList.get(response.itemList.size() - 1);
                    // The day comes from the last item on the page, and its count is asked of the
                    // DAO over that day's start and end millis rather than counted within the
                    // page.
                    long startTime = TimeUtils.startOfDayMillis(lastBrowseHistory.opTime);
                    long endTime = TimeUtils.endOfDayMillis(lastBrowseHistory.opTime);
                    int countInDay = dao.getCountInDay(startTime, endTime);
                    extraInfo.day = TimeUtils.formatDate(lastBrowseHistory.opTime);
                    extraInfo.num = countInDay;
                    response.extraInfo = extraInfo;
                }

                return response;
            }
        });
    }

    @Override
    public Observable<String> getUnLoggedBrowseHistoryListString(@IntRange(from = 1) int pageNumber, @IntRange(from = 1) int limit) {
        // The single response becomes one fastjson string holding the list, hasMore and extraInfo.
        return getUnLoggedBrowseHistoryList(pageNumber, limit).flatMap(new Function<GetBrowseHistoryListResponse, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(GetBrowseHistoryListResponse browseHistoryListResponse) throws Throwable {

                return Observable.just(JSON.toJSONString(browseHistoryListResponse));
            }
        });
    }

    @Override
    public Observable<GetBrowseHistoryListResponse> getUnLoggedBrowseHistoryList() {
        return Observable.fromCallable(new Callable<GetBrowseHistoryListResponse>() {
            @Override
            public GetBrowseHistoryListResponse call() throws Exception {
                BrowseHistoryDao dao = BrowseHistoryDaoHelper.getBrowseHistoryDao();
                if (dao == null) {
                    throw new IllegalStateException("BrowseHistoryDao is null");
                }

                GetBrowseHistoryListResponse response = new GetBrowseHistoryListResponse();
                // Every row comes back in one response with hasMore false; rows are not flagged
                // isLocalData and extraInfo stays unset.
                List<BrowseHistory> dataList = dao.queryAll();
                response.itemList = dataList;
                response.hasMore = false;
                return response;
            }
        });
    }
}
