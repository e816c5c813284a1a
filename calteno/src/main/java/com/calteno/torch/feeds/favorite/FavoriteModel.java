/*
 * Adds, removes, checks and lists a user's favorites by pairing remote calls with a local
 * ArticleFavoriteDao cache. Each add or delete first calls FavoriteApi and only when that emits a
 * reply runs localAdd or localCancel, so the local table changes only after the server accepts the
 * change. Local writes run on the computation scheduler and post a FilterParams event on EventBus
 * so other screens can react. Invalid input never reaches the network: it is logged, reported
 * through fail() and answered with an empty Observable that completes without a value.
 */
package com.calteno.torch.feeds.favorite;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.google.auto.service.AutoService;
import com.calteno.open.database.dao.ArticleFavoriteDao;
import com.calteno.open.database.table.ArticleFavoriteTable;
import com.calteno.open.database.table.BaseArticleInteractionTable;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.service.module.services.interaction.IInteractionFav;
import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import mtopsdk.mtop.util.ReflectUtil;

import org.greenrobot.eventbus.EventBus;

import unnamed.CollectionUtils3;
import unnamed.FavoriteApi;
import unnamed.FilterParams;
import unnamed.Logger4;
import io.reactivex.rxjava3.core.Observable;
import unnamed.RpcObservable;
import unnamed.RxSchedulers;
import unnamed.ServiceLocator;
import unnamed.StringUtils5;
import unnamed.ThreadManager;
import unnamed.TimeUtils2;

/**
 * 这个类是用来数据统一的
 * 一般逻辑分为3块： 数据服务，缓存数据库，Model层
 * - 数据服务 提供数据服务的接口 如：FavoriteApi
 * - 数据库层 存储本地数据库数据 如：ArticleFavoriteDao
 * - Model层 这个类,来组装和桥接 数据服务，缓存数据
 **/
@SuppressWarnings("WeakerAccess")
@AutoService(IInteractionFav.class)
public class FavoriteModel implements IInteractionFav<ArticleFavoriteTable> {
    private static final String TAG = FavoriteModel.class.getSimpleName();

    /**
     * Builds the local row for a favorite known only by id and type; id and itemId are both set to
     * itemId, and opTime is the server clock at the moment of the call.
     */
    @NonNull
    private static ArticleFavoriteTable createArticleLikeTable(@NonNull String itemId, int type) {
        ArticleFavoriteTable entity = new ArticleFavoriteTable();
        entity.id = itemId;
        entity.opTime = TimeUtils2.getCurrentServerTime();
        entity.itemId = itemId;
        entity.itemType = type;
        return entity;
    }

    /**
     * 上报收藏数据异常
     */
    private void fail() {
        // The exception is created here, so its stack trace leads back through fail() to the
        // method that rejected the input.
        IllegalArgumentException exception = new IllegalArgumentException("FavoriteModel:收藏数据异常");
        // The assertion is posted through ThreadManager rather than thrown, so the caller still
        // gets its empty Observable and carries on.
        ThreadManager.postTo(2, () -> {
            AssertUtil.failWith(Logger4.stackTraceOf(exception));
        });
    }

    /**
     * May return null; every caller checks for null before touching the DAO.
     */
    @Nullable
    private ArticleFavoriteDao getArticleFavoriteDao() {
        return ServiceLocator.getService(ArticleFavoriteDao.class);
    }

    /**
     * Inserts the row and then posts FilterParams(itemId, true). A null DAO raises
     * IllegalStateException inside the callable, which reaches subscribers as onError, not as a
     * crash on the calling thread.
     */
    private Observable<Boolean> localAdd(@NonNull ArticleFavoriteTable table) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                ArticleFavoriteDao articleFavoriteDao = getArticleFavoriteDao();
                if (articleFavoriteDao == null) {
                    throw new IllegalStateException("not login or ArticleFavoriteDao is null...");
                }
                articleFavoriteDao.insert(table);
                EventBus.getDefault().post(new FilterParams(table.itemId, true));
                return Boolean.TRUE;
            }
        }).subscribeOn(RxSchedulers.getComputation());
    }

    /**
     * Same contract as localAdd, but deletes every row whose itemId is in the list and posts one
     * FilterParams carrying the whole list with false.
     */
    private Observable<Boolean> localCancel(@Nullable List<String> itemIds) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                ArticleFavoriteDao articleFavoriteDao = getArticleFavoriteDao();
                if (articleFavoriteDao == null) {
                    throw new IllegalStateException("not login or ArticleFavoriteDao is null...");
                }
                articleFavoriteDao.deleteByItemId(itemIds);
                EventBus.getDefault().post(new FilterParams(itemIds, false));
                return Boolean.TRUE;
            }
        }).subscribeOn(RxSchedulers.getComputation());
    }

    /**
     * Single-id delete always uses type 1 when it calls the list form below. An empty id emits
     * nothing and only completes.
     */
    @Override
    public Observable<Boolean> delete(@NonNull String itemId) {
        if (StringUtils5.isEmpty(itemId)) {
            Logger4.log(Log.ERROR, TAG, "收藏数据异常");
            fail();
            return Observable.empty();
        }
        return delete(Arrays.asList(itemId), 1);
    }

    /**
     * 拉取收藏列表并写入本地数据库
     */
    @Override
    public Observable<String> getList(String lastId, int size) {
        // Only two entries go in; both are sent as strings in a URL-encoded GET.
        Map<String, String> postDataMap = new HashMap<>(3);
        postDataMap.put("lastId", lastId);
        postDataMap.put("size", String.valueOf(size));
        RpcRequest.Builder builder = RpcRequest.newBuilder().setVersion("1.0")
                .setApiName("emas.user.favorite.getFavoriteList")
                .setContentType(ContentType.URL_ENCODE)
                .setMethod(Method.GET)
                .setData(ReflectUtil.convertMapToDataStr(postDataMap));
        // Emits the raw data string of the response. As a side effect, doOnNext caches the page's
        // itemList in the DAO before the string reaches the subscriber.
        return new RpcObservable(builder.build()).subscribeOn(RxSchedulers.getNewThread())
                .map(new Function<CommonCallback.Response, String>() {
                    @Override
                    public String apply(CommonCallback.Response response) throws Throwable {
                        return response.getData();
                    }
                }).doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String json) throws Throwable {
                        // Pulls the itemList array out of the reply and re-parses it as
                        // ArticleFavoriteTable rows; a DAO insert happens only when the list has
                        // rows and the DAO exists.
                        List<ArticleFavoriteTable> itemList = JSON.parseArray(JSON.toJSONString(JSON.parseObject(json).getJSONArray("itemList")), ArticleFavoriteTable.class);
                        ArticleFavoriteDao articleFavoriteDao = getArticleFavoriteDao();
                        if (!CollectionUtils3.isCollectionEmpty(itemList) && articleFavoriteDao != null) {
                            articleFavoriteDao.insert(itemList);
                        }
                    }
                });
    }

    /**
     * Answers from the local cache only, with no network call. It yields false when the DAO is
     * null or no row has this itemId.
     */
    @Override
    public Observable<Boolean> isAdd(@NonNull String itemId) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                ArticleFavoriteDao articleFavoriteDao = getArticleFavoriteDao();
                return articleFavoriteDao != null && articleFavoriteDao.getDetail(itemId) != null;
            }
        }).subscribeOn(RxSchedulers.getComputation());
    }

    /**
     * Uses the caller's table as the local row, unchanged, after the remote add succeeds. If the
     * remote call errors, flatMap never runs and nothing is stored locally.
     */
    @Override
    public Observable<Boolean> add(@NonNull ArticleFavoriteTable table) {
        if (!table.isValid()){
            Logger4.log(Log.ERROR, TAG, "收藏数据异常");
            fail();
            return Observable.empty();
        }

        return FavoriteApi.addArticleFavorite(table).flatMap(new Function<String, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(String s) throws Throwable {
                Logger4.info(TAG, "remoteAdd itemId  = " + table.itemId + ",s = " + s);
                return localAdd(table);
            }
        }).subscribeOn(RxSchedulers.getNewThread());
    }

    /**
     * Removes remotely first, then deletes the same ids locally. An empty list is not rejected
     * here; it is passed on to FavoriteApi as it is.
     */
    @Override
    public Observable<Boolean> delete(@NonNull List<String> itemIds, int type) {
        return FavoriteApi.removeFavorites(itemIds, type).flatMap(new Function<String, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(String s) throws Throwable {
                Logger4.info(TAG, "remoteCancel itemIds  = " + itemIds + ",s = " + s);
                return localCancel(itemIds);
            }
        }).subscribeOn(RxSchedulers.getNewThread());
    }

    /**
     * Like add(table), but the local row is made inside flatMap, so its opTime is taken after the
     * server reply, not at call time.
     */
    @Override
    public Observable<Boolean> add(@NonNull String itemId, int type) {
        //noinspection ConstantConditions
        if (!BaseArticleInteractionTable.isValid(itemId,type)){
            Logger4.log(Log.ERROR, TAG, "收藏数据异常");
            fail();
            return Observable.empty();
        }

        return FavoriteApi.addFavoriteItem(itemId, type).flatMap(new Function<String, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(String s) throws Throwable {
                Logger4.info(TAG, "remoteAdd itemId  = " + itemId + ",s = " + s);
                ArticleFavoriteTable table = createArticleLikeTable(itemId, type);
                return localAdd(table);
            }
        }).subscribeOn(RxSchedulers.getNewThread());
    }
}
