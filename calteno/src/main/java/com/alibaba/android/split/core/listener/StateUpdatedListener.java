package com.alibaba.android.split.core.listener;

/**
 * 状态更新的监听
 */
public interface StateUpdatedListener<StateT> {
    void onStateUpdate(StateT state);
}
