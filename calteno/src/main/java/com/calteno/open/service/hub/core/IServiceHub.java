package com.calteno.open.service.hub.core;

import android.app.Application;

import androidx.annotation.NonNull;

import com.calteno.open.service.hub.ServiceCallback;
import com.calteno.open.service.hub.monitor.IServiceMonitor;
import com.calteno.open.service.hub.protocol.IService;

import java.util.List;

import unnamed.Request2;

/**
 * Hub that loads IService implementations and forwards Request2 calls to them. A service can be
 * looked up either by Class or by String name.
 */
public interface IServiceHub {

    /**
     * Error.SERVICE_INIT_ERROR (-3, "please init first") names the state in which this has not yet
     * run.
     */
    void init(Application app);

    /**
     * The monitor receives start-up results and the outcome of each request, in the shape
     * IServiceMonitor defines.
     */
    void setMonitor(IServiceMonitor monitor);


    /**
     * 加载远程服务，如已加载，忽略导入中断流程
     *
     * @param api          {@link IService}
     * @param serviceClass 加载的服务Class对象
     * @param description  加载的服务描述
     * @param <T>          加载的服务类型
     */
    <T extends IService> void loadService(Class<T> api, String serviceClass, String description);

    /**
     * 获取Service
     *
     * @param realApiClass 查询的key(class)
     * @param <T>          查询的服务类型
     * @return 对应的服务
     */
    <T extends IService> T getService(Class<? extends T> realApiClass);

    /**
     * 获取服务实体
     *
     * @param serviceName 查询的key(String, 可由ServiceMapping反射或直接传入)
     * @param <T>         查询的服务类型
     * @return 对应的服务
     */
    <T extends IService> T getService(String serviceName);

    /**
     * 判断服务在Hub中是否存在
     *
     * @param serviceName 查询的key(String，可由ServiceMapping反射或直接传入)
     * @return 对应的服务
     */
    boolean containService(String serviceName);


    /**
     * 获取Hub中已注册的服务
     *
     * @return 所有已注册的服务Api名称
     */
    @NonNull
    List<String> getServices();


    /**
     * 发起同步调用，无论返回成功或失败，均至少回调一次。
     * 1. 注意，仅在转发成功的情况下，回参中的errorCode和errorMsg字段不做任何修改，
     * 2. 如果转发时出现异常，则errCode和errMsg均执行错误码取值
     * 3. ！！！ 显示错误情况，组件执行成功，但是并非是预期的结果也会统一按照转发成功处理，不属于转发层出错
     *
     * @param request  参数封装
     * @param callback 结果回传回调
     * @param <T>      调用方法的返回值泛型
     */
    <T> void call(Request2<T> request, ServiceCallback callback);

    /**
     * 发起异步调用，不关注调用结果，仅用于Hub转发，无返回信息
     *
     * @param request  参数封装
     * @param callback 结果回传回调
     * @param <T>      调用方法的返回值泛型
     */
    <T> void asyncCall(Request2<T> request, ServiceCallback callback);
}
