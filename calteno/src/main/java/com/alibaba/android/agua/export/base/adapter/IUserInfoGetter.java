package com.alibaba.android.agua.export.base.adapter;

import java.util.List;

/**
 * 用户信息
 */
public interface IUserInfoGetter {
    String deviceId();

    long userId();

    List<Long> groupIds();
}
