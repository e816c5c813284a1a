package com.calteno.open.service.module.services.prefetch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;

import io.reactivex.rxjava3.core.Observable;
/**
 * 路由层面发起数据的预取
 */
public interface IRouterDataPrefetchService<Key extends DataPrefetchKey, Data> {

  /**
   * 传入路由，指示当前是否可以进行预取
   */
  boolean canPrefetch(@NonNull Postcard postcard);

  /**
   * 创建当前页面数据预取对应的key
   */
  @Nullable
  Key createKey(@NonNull Postcard postcard);

  /**
   * 创建预取的Observable
   */
  @Nullable
  Observable<Data> createPrefetchObservable(@NonNull Postcard postcard);

}
