/*
 * Stores a prefetch Observable under a key so a later caller holding an equal key can take it, or
 * drop it with remove.
 */
package com.calteno.open.service.module.services.prefetch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.rxjava3.core.Observable;
/**
 * 首页数据预取的能力暴露
 */
public interface IDataPrefetchService {

  /**
   * Shared log tag for prefetch logging.
   */
  String TAG = "data-prefetch";

  /**
   * 发起一个预取
   */
  <T> void prefetch(@NonNull DataPrefetchKey key, @NonNull Observable<T> prefetchObservable);

  /**
   * 获取一个key对应的预取对象
   */
  @Nullable
  <T> Observable<T> getPrefetchObservable(@NonNull DataPrefetchKey key);

  /**
   * 根据key移除预取对象
   */
  void remove(@NonNull DataPrefetchKey key);

}
