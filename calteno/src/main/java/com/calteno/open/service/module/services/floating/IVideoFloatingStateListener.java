package com.calteno.open.service.module.services.floating;

/**
 * 客户端对小窗状态的监听
 * <p>
 * 包含小窗的生命周期方法
 */
public interface IVideoFloatingStateListener {

    /**
     * 展示小窗
     */
    void onShow();

    /**
     * 小窗退出
     * <p>
     * 小窗退出可能是点击了返回按钮或者点击了关闭按钮
     * 这个方法实际上表示了客户端在这里退出了当前的播放界面
     * <p>
     * 可以在这里执行销毁界面的操作
     */
    void onExit();
}
