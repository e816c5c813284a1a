/*
 * Keeps one loader per prefetch key in a concurrent map, and AutoService registers the class as
 * the IDataPrefetchService implementation. prefetch creates or reuses the loader for a key and
 * subscribes with the result discarded. getPrefetchObservable later hands out that same loader's
 * observable to the consumer. The entry is dropped once the consumer receives a value or an error,
 * or when the prefetch subscription itself fails. A key looked up before any prefetch, or after
 * removal, yields null.
 */
package com.calteno.open.feeds.detail.prefetch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.prefetch.DataPrefetchKey;
import com.calteno.open.service.module.services.prefetch.IDataPrefetchService;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.rxjava3.core.Observable;
import unnamed.RunOnceLoader;
import unnamed.Logger;

@AutoService(IDataPrefetchService.class)
public class DataPrefetchServiceImpl implements IDataPrefetchService {
    public static final String TAG = "DataPrefetchServiceImpl";

    /**
     * Entries are matched by map lookup, so keys need consistent equals and hashCode. A second
     * prefetch with an equal key reuses the stored loader, and the new observable it brings is
     * ignored.
     */
    public Map<DataPrefetchKey, RunOnceLoader> mPrefetchMap = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    @Override
    public <T> void prefetch(@NonNull final DataPrefetchKey key, @NonNull Observable<T> observable) {
        Logger.debug(TAG, "prefetch..." + key);
        // 查找是否已执行过
        RunOnceLoader loader = mPrefetchMap.get(key);
        if (loader == null) {
            // 确保一个预加载任务只会执行一次
            loader = new RunOnceLoader<>(observable);
            mPrefetchMap.put(key, loader);
        }

        // 执行加载
        loader.load().subscribe(new Consumer<T>() {
            @Override
            public void accept(T t) throws Throwable {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                Logger.error(getTag(), "getPrefetchObservable failure and remove...", throwable);
                remove(key);
            }
        });
    }

    @Nullable
    @SuppressWarnings("rawtypes")
    @Override
    public <T> Observable<T> getPrefetchObservable(@NonNull final DataPrefetchKey key) {
        // 查找是否已执行过
        RunOnceLoader loader = mPrefetchMap.get(key);
        Logger.debug(TAG, "getPrefetchObservable..." + loader);
        if (loader == null) return null;

        return loader.load().doOnNext(new Consumer<T>() {
            @Override
            public void accept(T t) throws Throwable {
                Logger.debug(getTag(), "getPrefetchObservable success and remove...");
                // 拿到结果后立即移除本次取值的key
                remove(key);
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                Logger.error(getTag(), "getPrefetchObservable failure and remove...", throwable);
                remove(key);
            }
        });
    }

    @Override
    public void remove(@NonNull DataPrefetchKey key) {
        mPrefetchMap.remove(key);
        Logger.debug(TAG, "remove..." + key + ",mPrefetchMap = " + mPrefetchMap);
    }

    public static String getTag() {
        return TAG;
    }
}
