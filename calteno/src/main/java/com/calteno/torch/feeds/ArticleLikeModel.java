/*
 * Keeps article like state in step across a remote like service, a per-user local database table,
 * and in-memory listeners and status holders. Adding or cancelling a like first calls the remote
 * API; once that call emits, the local row is written or deleted on the computation scheduler and
 * listeners registered for that item id are notified. A database-change listener installed in the
 * constructor re-reads every watched item and notifies its listeners with notifyRightNow set to
 * true. Batch delete, delete-all and list fetch send GET RPC requests, and the list fetch also
 * stores the returned items locally. Local reads report false without a DAO, and local writes fail
 * without one.
 */
package com.calteno.torch.feeds;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.auto.service.AutoService;
import com.calteno.open.database.UserDbManager;
import com.calteno.open.database.dao.ArticleLikeDao;
import com.calteno.open.database.table.ArticleLikeTable;
import com.calteno.open.database.table.BaseArticleInteractionTable;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.service.module.services.interaction.IInteractionLike;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import mtopsdk.mtop.util.ReflectUtil;

import unnamed.StateHolder;
import io.reactivex.rxjava3.core.Observable;
import unnamed.CollectionUtils3;
import unnamed.ThreadManager;
import unnamed.Logger4;
import unnamed.StringUtils5;
import unnamed.RxSchedulers;
import unnamed.TimeUtils2;
import unnamed.ArticleLikeApi;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.RpcObservable;

/**
 * 文章点赞数据管理入口类
 * 提供点赞数据变化的监听、添加点赞、取消点赞、查询点赞等功能
 */
@AutoService(IInteractionLike.class)
public class ArticleLikeModel implements IInteractionLike<ArticleLikeTable> {
    @NonNull
    private static final String TAG = "ArticleLikeModel";
    /**
     * 文章点赞数据变化监听map 一个文章id对应多个监听
     *
     * @see IInteractionLike.OnStatusChangeListener
     *
     */
    @NonNull
    private final HashMap<String, List<OnStatusChangeListener>> mOnLikeStatusChangeListenerMap = new HashMap<>();

    /**
     * Holders are filled only by updateArticleLikeStatus and are changed in place once created, so
     * a caller holding a StateHolder from getArticleLikeStatus sees later updates.
     */
    private Map<String, StateHolder> mStatusMap = new ConcurrentHashMap<>();

    /**
     * Reuses the holder stored for the id or creates one, then overwrites both fields; for example
     * ("a1", 1, true) followed by ("a1", 0, false) leaves one holder for "a1" with status 0 and
     * flag false.
     */
    @Override
    public void updateArticleLikeStatus(@NonNull String itemId, int status, boolean canGet) {
        StateHolder st = getArticleLikeStatus(itemId);
        if (st == null) {
            st = new StateHolder();
            mStatusMap.put(itemId, st);
        }
        st.status = status;
        st.flag = canGet;
    }

    /**
     * Registers with the singleton database manager, so database changes start reaching this
     * instance as soon as it is constructed.
     */
    public ArticleLikeModel() {
        final UserDbManager dm = UserDbManager.getInstance();
        // On each database change, every item with listeners is re-read through isAdd and the
        // result is delivered with notifyRightNow true, whereas local add and cancel pass false.
        dm.setArticleLikeDataBaseChangedListener(() -> {
            for (Map.Entry<String, List<IInteractionLike.OnStatusChangeListener>> entry : mOnLikeStatusChangeListenerMap.entrySet()) {
                // Entries with an empty id or a null list are skipped, so they are never queried.
                if (TextUtils.isEmpty(entry.getKey())
                        || entry.getValue() == null) {
                    continue;
                }
                ArticleLikeModel.this.isAdd(entry.getKey()).observeOn(AndroidSchedulers.mainThread()).doOnNext(isLiked -> ArticleLikeModel.this.notifyLikeStatusChanged(entry.getKey(), isLiked, true)).subscribe();
            }
        });
    }

    /**
     * Builds an exception only to capture its stack trace text and hands that text to
     * AssertUtil.failWith through ThreadManager.postTo(2, ...); nothing is thrown to the caller.
     */
    private void fail() {
        final IllegalArgumentException e = new IllegalArgumentException("ArticleLikeModel:点赞数据异常");
        ThreadManager.postTo(2, () -> AssertUtil.failWith(Logger4.getStackTraceString(e)));
    }

    /**
     * The DAO is fetched on every call rather than cached; callers read a null result as no usable
     * DAO, as their exception message says.
     */
    @Nullable
    private ArticleLikeDao getArticleLikeDao() {
        return UserDbManager.getInstance().getArticleLikeDao();
    }

    /**
     * Uses the item id as both the row id and itemId, and stamps opTime with the current server
     * time when the row is built.
     */
    @NonNull
    private static ArticleLikeTable createArticleLikeTable(@NonNull String itemId, int itemType) {
        ArticleLikeTable like = new ArticleLikeTable();

        like.id = itemId;
        like.opTime = TimeUtils2.getCurrentServerTime();
        like.itemId = itemId;
        like.itemType = itemType;
        return like;
    }

    /**
     * Nothing runs until subscription; then the row is inserted on the computation scheduler and
     * listeners get isLiked true only after the insert returns. A null DAO throws
     * IllegalStateException, which the subscriber receives as onError.
     */
    private Observable<Boolean> localAdd(@NonNull final ArticleLikeTable like) {
        return Observable.fromCallable(() -> {
            final ArticleLikeDao dao = getArticleLikeDao();
            if (dao == null) {
                throw new IllegalStateException("not login or ArticleLikeDao is null...");
            }
            dao.insert(like);
            notifyLikeStatusChanged(like.id, true, false);
            return Boolean.TRUE;
        }).subscribeOn(RxSchedulers.getComputation());
    }

    /**
     * Mirrors localAdd, but deletes by item id and notifies listeners with isLiked false.
     */
    private Observable<Boolean> localCancel(@Nullable final String itemId) {
        return Observable.fromCallable(() -> {
            final ArticleLikeDao dao = getArticleLikeDao();
            if (dao == null) {
                throw new IllegalStateException("not login or ArticleLikeDao is null...");
            }
            dao.deleteByItemId(itemId);
            notifyLikeStatusChanged(itemId, false, false);
            return Boolean.TRUE;
        }).subscribeOn(RxSchedulers.getComputation());
    }


    /**
     * Copies the item's listener list under the map lock and calls the copy outside the lock, so a
     * listener may add or remove listeners during the callback. Ids without listeners are ignored
     * and null entries are skipped.
     */
    private void notifyLikeStatusChanged(final String itemId, final boolean isLiked, final boolean notifyRightNow) {
        ThreadManager.postTo(2, () -> {
            final List<OnStatusChangeListener> listenerList;
            synchronized (mOnLikeStatusChangeListenerMap) {
                final List<OnStatusChangeListener> current = mOnLikeStatusChangeListenerMap.get(itemId);
                listenerList = current == null ? null : new ArrayList<>(current);
            }
            if (listenerList == null) {
                return;
            }
            for (OnStatusChangeListener listener : listenerList) {
                if (listener == null) {
                    continue;
                }
                listener.onStatusChanged(isLiked, notifyRightNow);
            }
        });
    }

    /**
     * Emits false instead of an error when the DAO is null, so every item then reads as not liked.
     */
    @NonNull
    @Override
    public Observable<Boolean> isAdd(@NonNull final String itemId) {
        return Observable.fromCallable(() -> {
            final ArticleLikeDao dao = getArticleLikeDao();
            return dao != null && dao.getDetail(itemId) != null;
        }).subscribeOn(RxSchedulers.getComputation());
    }

    /**
     * Reads only the in-memory map, not the database; returns null for a null id or for an id
     * never passed to updateArticleLikeStatus.
     */
    @Nullable
    @Override
    public StateHolder getArticleLikeStatus(@NonNull String itemId) {
        StateHolder st = null;
        if (null != itemId)
            st = mStatusMap.get(itemId);
        return st;
    }

    /**
     * Invalid input is logged, reported through fail, and answered with an empty observable, so
     * subscribers complete without an item. For valid input each remote emission triggers the
     * local insert; a remote error skips the insert, so the local table holds only likes the
     * server accepted.
     */
    @Override
    public Observable<Boolean> add(@NonNull String itemId, int itemType) {
        if (!BaseArticleInteractionTable.isValid(itemId, itemType)) {
            Logger4.log(6, "ArticleLikeModel", "点赞数据异常");
            fail();
            return Observable.empty();
        }

        return ArticleLikeApi.addLike(itemId, itemType)
                .flatMap((result) -> {
                    Logger4.debug(TAG, "remoteAdd itemId  = " + itemId + "," + "s = " + result);
                    return localAdd(createArticleLikeTable(itemId, itemType));
                })
                .subscribeOn(RxSchedulers.getNewThread());
    }

    /**
     * Same flow as the id-based add, but it validates and inserts the given row itself, keeping
     * that row's own opTime and fields.
     */
    @Override
    public Observable<Boolean> add(@NonNull ArticleLikeTable like) {
        if (!like.isValid()) {
            Logger4.log(6, "ArticleLikeModel", "点赞数据异常");
            fail();
            return Observable.empty();
        }

        return ArticleLikeApi.addLikeFromTable(like)
                .flatMap((result) -> {
                    Logger4.debug(TAG, "remoteAdd itemId  = " + like.itemId + "," + "s = " + result);
                    return localAdd(like);
                })
                .subscribeOn(RxSchedulers.getNewThread());
    }

    /**
     * Cancel counterpart of add: the remote cancel comes first and localCancel runs only after it
     * emits; invalid input gives an empty observable.
     */
    @Override
    public Observable<Boolean> delete(@Nullable String itemId, int itemType) {
        if (!BaseArticleInteractionTable.isValid(itemId, itemType)) {
            Logger4.log(6, "ArticleLikeModel", "点赞数据异常");
            fail();
            return Observable.empty();
        }

        return ArticleLikeApi.cancelLike(itemId, itemType)
                .flatMap((result) -> {
                    Logger4.debug(TAG, "remoteCancel itemId  = " + itemId + "," + "s = " + result);
                    return localCancel(itemId);
                })
                .subscribeOn(RxSchedulers.getNewThread());
    }

    /**
     * Joins the ids with commas into one itemIds parameter, so ["a", "b"] is sent as "a,b". Emits
     * the raw response data and leaves local rows and listeners untouched.
     */
    @Override
    public Observable<String> delete(@Nullable List<String> itemIds) {
        Map<String, String> params = new HashMap<>(2);
        params.put("itemIds", StringUtils5.join(itemIds, ","));
        final RpcRequest.Builder builder = RpcRequest.newBuilder()
                .setVersion("1.0")
                .setApiName("emas.user.like.batchDeleteByItemId")
                .setContentType(ContentType.URL_ENCODE)
                .setMethod(Method.GET)
                .setData(ReflectUtil.convertMapToDataStr(params));
        return new RpcObservable(builder.build())
                .subscribeOn(RxSchedulers.getNewThread())
                .map(rpcResponse -> rpcResponse.getData());
    }

    /**
     * Sends an empty parameter map; as with batch delete, local rows are not changed here.
     */
    @Override
    public Observable<String> deleteAll() {
        Map<String, String> params = new HashMap<>(1);
        final RpcRequest.Builder builder = RpcRequest.newBuilder()
                .setVersion("1.0")
                .setApiName("emas.user.like.deleteAll")
                .setContentType(ContentType.URL_ENCODE)
                .setMethod(Method.GET)
                .setData(ReflectUtil.convertMapToDataStr(params));
        return new RpcObservable(builder.build())
                .subscribeOn(RxSchedulers.getNewThread())
                .map(rpcResponse -> rpcResponse.getData());
    }

    /**
     * The offset argument is sent as the size parameter, so getList("x", 20) requests lastId=x and
     * size=20.
     */
    @Override
    public Observable<String> getList(String lastId, int offset) {
        Map<String, String> params = new HashMap<>(3);
        params.put("lastId", lastId);
        params.put("size", String.valueOf(offset));
        final RpcRequest.Builder builder = RpcRequest.newBuilder()
                .setVersion("1.0")
                .setApiName("emas.user.like.getLikeList")
                .setContentType(ContentType.URL_ENCODE)
                .setMethod(Method.GET)
                .setData(ReflectUtil.convertMapToDataStr(params));
        return new RpcObservable(builder.build())
                .subscribeOn(RxSchedulers.getNewThread())
                .map(rpcResponse -> rpcResponse.getData())
                .doOnNext(data -> {
                    // Pulls itemList out of the response and re-serialises it so it can be decoded
                    // as ArticleLikeTable rows; the raw string still passes downstream, and a
                    // parse exception turns into onError.
                    JSONObject object = JSON.parseObject(data);
                    String jsonArrayStr = JSON.toJSONString(object.getJSONArray("itemList"));
                    List<ArticleLikeTable> list = JSON.parseArray(jsonArrayStr, ArticleLikeTable.class);
                    final ArticleLikeDao dao = getArticleLikeDao();
                    // Rows are inserted only when the list is non-empty and a DAO exists;
                    // otherwise the caching step is skipped.
                    if (!CollectionUtils3.isCollectionEmpty(list) && dao != null) {
                        dao.insert(list);
                    }
                });
    }

    /**
     * The same listener registered twice is stored twice and is then called twice per change.
     */
    @Override
    public void addStatusChangeListener(@NonNull String itemId, @NonNull OnStatusChangeListener listener) {
        synchronized (mOnLikeStatusChangeListenerMap) {
            List<IInteractionLike.OnStatusChangeListener> listenerList = mOnLikeStatusChangeListenerMap.get(itemId);
            if (listenerList == null) {
                listenerList = new ArrayList<>();
            }
            listenerList.add(listener);
            // The put is needed for a newly created list; for an existing list it stores the same
            // reference again.
            mOnLikeStatusChangeListenerMap.put(itemId, listenerList);
        }
    }

    /**
     * Removes one occurrence of the listener; when the list becomes empty the key is dropped, so
     * database changes no longer re-query that item.
     */
    @Override
    public void removeStatusChangeListener(String itemId, @NonNull OnStatusChangeListener listener) {
        synchronized (mOnLikeStatusChangeListenerMap) {
            List<IInteractionLike.OnStatusChangeListener> listenerList = mOnLikeStatusChangeListenerMap.get(itemId);
            if (listenerList == null) {
                return;
            }
            listenerList.remove(listener);
            if (listenerList.size() <= 0) {
                mOnLikeStatusChangeListenerMap.remove(itemId);
            }
        }
    }
}
