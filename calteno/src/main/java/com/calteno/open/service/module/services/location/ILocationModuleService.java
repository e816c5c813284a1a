/*
 * Defines the location module: it holds a current location, which getLocation may return as null,
 * and refreshes it through real-time, forced, expiry-based or live-scene relocation. Results reach
 * callers through ILocationChangedListener, either registered and later unregistered, or passed
 * directly to liveRelocation and forceUpdateWhenExpired. Permission-grant events go to listeners
 * added with addLocationGrantListener. The main-activity detector lets the module test whether a
 * given Activity is the main one.
 */
package com.calteno.open.service.module.services.location;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.STLocation;

public interface ILocationModuleService {

    /**
     * 注册位置变化监听器
     */
    void registerLocationChangedListener(ILocationChangedListener changedListener);

    /**
     * 取消注册位置变化监听器
     */
    void unregisterLocationChangedListener(ILocationChangedListener locationChangedListener);

    /**
     * 获取本地位置信息
     */
    @Nullable
    STLocation getLocation();

    /**
     * 实时获取定位信息
     */
    void getLocationRealTime();

    /**
     * 直播场景重新定位
     */
    void liveRelocation(ILocationChangedListener locationListener, boolean againOpenDefaultAlert);

    /**
     * 过期时强制更新定位
     */
    void forceUpdateWhenExpired(ILocationChangedListener locationListener);

    /**
     * 强制重新刷新本地位置
     */
    void forceReLocation(@Nullable Activity context);

    /**
     * 设置测试用的定位城市
     */
    void setLocationForTest(@Nullable String cityName, @Nullable String adCode);

    /**
     * 获取定位管理器
     */
    @NonNull
    Object getLocationManager();

    /**
     * 添加定位许可监听者
     */
    void addLocationGrantListener(ILocationGrantListener locationGrantListener);

    /**
     * 设置主Activity检测器
     */
    void setMainActivityDetector(IMainActivityDetector mainActivityDetector);

    /**
     * 请求默认弹窗逻辑
     */
    void requestDefaultAlert();
}
