package com.calteno.open.service.module.services.devconfig;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
/**
 * Interface fields such as TRUE and FALSE are implicitly public static final, and the nested
 * interfaces are implicitly static.
 */
public interface IDevConfigService {

    /**
     * 初始化.
     */
    void init();

    /**
     * 当前包环境.
     */
    String currentEnv();

    /**
     * 当前切换后的环境.
     */
    String currentTargetSwitchEnv();

    /**
     * 请求切换环境.
     */
    Observable<Boolean> requestSwitchToEnv(@NonNull Activity activity, String targetEnv);

    /**
     * 是否是正式包.
     */
    boolean isProdEnv();

    /**
     * 获取 ApiName 前缀.
     */
    String getApiNamePrefix();

    /**
     * 记录本地 Mtop 数据.
     */
    void startMtopRecord();

    /**
     * 获取一个内部的 kv 值.
     *
     * @param defaultValue 默认值
     */
    String getValue(String key, String defaultValue);

    /**
     * 设置一个内部的 kv 值.
     */
    void setValue(String key, String value);

    /**
     * 开始定位
     */
    void beforeStartLocation();

    /**
     * 是否显示 data debug  入口和 info debug.
     */
    boolean enableFeedCardDebugInfo();

    /**
     * 设置 是否显示 data debug  入口和 info debug.
     */
    void setEnableFeedCardDebugInfo(boolean enable);

    /**
     * 处理 FeedCard 的长点击事件.
     */
    boolean handleFeedCardLongClick(@NonNull View view);

    /**
     * 是否 可以打印 curl-like log
     */
    boolean canPrintCurlLikeLog();

    /**
     * 设置 是否可以打印 curl-like log
     */
    void setCanPrintCurlLikeLog(boolean enable);

    /**
     * 打印 curl-like log
     */
    void printRequestInCurlLike(@NonNull Object mtopReqBuilder, @NonNull Object mtopRequest);

    /**
     * mockApi
     *
     * @return null 标识不需要 mock
     */
    @Nullable
    String mockApiResponse(@NonNull String apiName);

    /**
     * mock 工具
     *
     * @param mtopRequest mtop 请求
     */
    @NonNull
    Object mockRequest(@NonNull Object mtopRequest);

    /**
     * 模拟崩溃
     */
    void mockCrash();

    /**
     * 是否开启实验功能开关
     *
     * @return true 为 开启 false 为关闭
     */
    boolean enableExperimentFunction();

    /**
     * 获取web配置信息接口
     */
    @Nullable
    IWebDevConfigService getWebDevConfigService();

    /**
     * 回包 handle 支持
     *
     * @param apiName 需要 hook 的 Api
     * @return 是否存在
     */
    boolean isExist(@NonNull String apiName);

    /**
     * Arguments are passed as an untyped map, so receivers must cast each value themselves.
     */
    void invokeFlutterMethod(String method, Map<String, Object> argsMap);

    /**
     * 设置获取 web core 版本信息
     */
    void setWebCoreInfo(@NonNull IWebCoreInfo webCoreInfo);

    /**
     * May return null, so check the result before calling getWebCoreVersion.
     */
    @Nullable
    IWebCoreInfo getWebCoreInfo();

    /**
     * Returned by getWebDevConfigService, which may return null; either map it provides may also
     * be null.
     */
    interface IWebDevConfigService {

        /**
         * 获取全局配置
         */
        @Nullable
        Map<String, Object> getGlobalConfigMaps();

        /**
         * 获取初始化配置
         */
        @Nullable
        Map<String, Object> getInitConfigMaps();
    }

    /**
     * Supplied through setWebCoreInfo; getWebCoreVersion must never return null.
     */
    interface IWebCoreInfo {

        /**
         * 获取web core 版本信息
         */
        @NonNull
        String getWebCoreVersion();
    }

    /**
     * Flag strings "1" and "0", not booleans; compare them with equals.
     */
    String TRUE = "1";
    String FALSE = "0";
}
