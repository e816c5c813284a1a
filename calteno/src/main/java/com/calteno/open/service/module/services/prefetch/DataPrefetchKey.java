/*
 * Implementations must define the key equality used for prefetch lookups.
 */
package com.calteno.open.service.module.services.prefetch;

/**
 * 首页数据预取的Key定义，要求在业务侧重写equals与hashCode方法
 */
public interface DataPrefetchKey {

  @Override
  boolean equals(Object obj);

  @Override
  int hashCode();

}
