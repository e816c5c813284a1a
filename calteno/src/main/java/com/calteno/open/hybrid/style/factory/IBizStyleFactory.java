package com.calteno.open.hybrid.style.factory;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.hybrid.style.view.ILayoutProvider;
import com.calteno.open.hybrid.style.view.IWebViewLayout;
import com.calteno.open.hybrid.style.view.basic.ILayoutCreator;

import unnamed.CompositeEventHandler;
import unnamed.StateHolder2;
import unnamed.ViewLayoutProvider;

/**
 * Style factory chosen through matchStyle against a StateHolder2. Each create method takes a
 * nullable ILayoutCreator, so an implementation must still build and return a non-null result when
 * no creator is supplied. The title bar, content and tool bar providers and the ViewLayoutProvider
 * line up with the topBar, contentLayer, bottomBar and extraInfo arguments of IWebViewLayout.set.
 * createContainer returns that IWebViewLayout. createServiceProvider is the only method without a
 * StateHolder2, so its handler collection cannot depend on the state. The other create methods
 * receive both the state and the IObserver event center.
 */
public interface IBizStyleFactory {

    /**
     * 是否能根据传入的状态配置匹配到该风格工厂
     *
     * @param config 状态配置信息提供者
     * @return 是否支持该工厂
     */
    boolean matchStyle(StateHolder2 config);

    /**
     * 创建WebView外框
     *
     * @param context        环境
     * @param layoutCreator  若扩展业务提供了{@link ILayoutCreator}
     * @param stateMachine 状态信息
     * @return WebView外框
     */
    @NonNull
    IWebViewLayout createContainer(@NonNull Context context,
                                                 @Nullable ILayoutCreator layoutCreator,
                                                 @NonNull StateHolder2 stateMachine);

    /**
     * 创建头布局元素对应的View
     *
     * @param context        环境
     * @param layoutCreator  若扩展业务提供了{@link ILayoutCreator}
     * @param stateMachine 状态信息
     * @param eventCenter    事件中心
     * @return 头布局元素对应的View
     */
    @NonNull
    ILayoutProvider<? extends View> createTitleBar(@NonNull Context context,
                                                            @Nullable ILayoutCreator layoutCreator,
                                                            @NonNull StateHolder2 stateMachine,
                                                            @NonNull IObserver eventCenter);

    /**
     * 创建底部元素对应的View
     *
     * @param context        环境
     * @param layoutCreator  若扩展业务提供了{@link ILayoutCreator}
     * @param stateMachine 状态信息
     * @param eventCenter    事件中心
     * @return 底部元素对应的View
     */
    @NonNull
    ILayoutProvider<? extends View> createToolBar(@NonNull Context context,
                                                           @Nullable ILayoutCreator layoutCreator,
                                                           @NonNull StateHolder2 stateMachine,
                                                           @NonNull IObserver eventCenter);

    /**
     * 创建内容层元素对应的View
     *
     * @param context        环境
     * @param layoutCreator  若扩展业务提供了{@link ILayoutCreator}
     * @param stateMachine 状态信息
     * @param eventCenter    事件中心
     * @return 内容层元素对应的View
     */
    @NonNull
    ILayoutProvider<? extends View> createContentLayer(@NonNull Context context,
                                                                @Nullable ILayoutCreator layoutCreator,
                                                                @NonNull StateHolder2 stateMachine,
                                                                @NonNull IObserver eventCenter);

    /**
     * 创建辅助层元素对应的View
     *
     * @param context        环境
     * @param layoutCreator  若扩展业务提供了{@link ILayoutCreator}
     * @param stateMachine 状态信息
     * @param eventCenter    事件中心
     * @return 辅助层元素对应的View
     */
    @NonNull
    ViewLayoutProvider createExtraLayer(@NonNull Context context,
                                                       @Nullable ILayoutCreator layoutCreator,
                                                       @NonNull StateHolder2 stateMachine,
                                                       @NonNull IObserver eventCenter);

    /**
     * 创建JsEvent-Event处理集合
     *
     * @param context        环境
     * @param layoutCreator  若扩展业务提供了{@link ILayoutCreator}
     * @param eventCenter    事件中心
     * @return JsEvent-Event处理集合
     */
    @NonNull
    CompositeEventHandler createServiceProvider(@NonNull Context context,
                                                             @Nullable ILayoutCreator layoutCreator,
                                                             @NonNull IObserver eventCenter);
}
