/*
 * Contract for setting up a single push channel, given the running Application.
 */
package com.calteno.open.launcher.onepush;

import android.app.Application;

import androidx.annotation.NonNull;

/**
 * 某个推送通道的初始化，包括一些参数配置
 */
public interface IPushInitHandler {

    void init(@NonNull Application app);

}
