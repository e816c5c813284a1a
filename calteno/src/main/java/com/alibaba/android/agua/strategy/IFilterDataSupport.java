package com.alibaba.android.agua.strategy;

import com.alibaba.android.agua.export.base.adapter.IEnvironmentGetter;
import com.alibaba.android.agua.export.base.adapter.IUserInfoGetter;

/**
 * 过滤规则取值的来源
 */
public interface IFilterDataSupport {
    IEnvironmentGetter environmentGetter();

    IUserInfoGetter userInfoGetter();
}
