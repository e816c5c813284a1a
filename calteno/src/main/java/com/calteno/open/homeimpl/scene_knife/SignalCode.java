package com.calteno.open.homeimpl.scene_knife;

/**
 * 场景刀处理信号
 */
public interface SignalCode {
    /**
     * Codes are strings matched against SignalInfo.signalCode. They are not listed in numeric
     * order, so check by value for clashes when adding one.
     */
    String TRACE_UP_ALL = "10004"; // 全量埋点信号
    String AGUA_FORCE_UPDATE = "10008"; // 强制更新Agua
    String NETWORK_DIAGNOSIS_SIGNAL_CODE = "10007"; //网络诊断
    String FLUTTER_INIT = "10012"; //flutter初始化
    String IMAGE_CACHE_CLEAR = "10013"; // 清理图片缓存信号码
    String TRACE_UP_WITH_MODULE = "10019"; // 模块级埋点
    String RESET_AGUA = "10018"; // 重置Agua
    String FEED_CLEAR_WEB_CACHE = "13002"; // 清理Web缓存信号码
    String LIVE_CLEAR_EMOTION = "14002"; // 清理直播表情缓存
    String CXL_RES = "14003"; // cxl资源下发
    String LOCAL_CHANNEL_CACHE = "14004"; // 同城缓存
    String LIVE_CLEAR_EFFECT = "14005"; // 清理直播特效资源
}
