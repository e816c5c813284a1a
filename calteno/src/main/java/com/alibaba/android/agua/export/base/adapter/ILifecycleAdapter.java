package com.alibaba.android.agua.export.base.adapter;

/**
 * 前后台状态
 */
public interface ILifecycleAdapter {
    boolean isBackground();
}
