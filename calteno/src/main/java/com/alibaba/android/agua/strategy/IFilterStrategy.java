package com.alibaba.android.agua.strategy;

/**
 * 一条灰度过滤规则
 */
public interface IFilterStrategy {
    boolean filter(IFilterDataSupport dataSupport);

    String parseFilterKey();
}
