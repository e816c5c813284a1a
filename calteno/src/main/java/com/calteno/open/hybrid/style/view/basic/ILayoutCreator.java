package com.calteno.open.hybrid.style.view.basic;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.hybrid.style.view.ILayoutProvider;
import com.calteno.open.hybrid.style.view.IWebViewLayout;

import unnamed.CompositeEventHandler;
import unnamed.StateHolder2;
import unnamed.ViewLayoutProvider;

/**
 * 布局创建接口
 */
public interface ILayoutCreator {

    /**
     * 创建顶部bar
     *
     * @param eventCenter 事件中心
     * @return 顶部bar布局对象
     */
    @NonNull
    ILayoutProvider<? extends View> createTitleBar(Context context, StateHolder2 stateMachine, IObserver eventCenter);

    /**
     * 创建底部bar
     *
     * @param eventCenter 事件中心
     * @return 底部bar布局对象
     */
    @NonNull
    ILayoutProvider<? extends View> createToolBar(Context context, StateHolder2 stateMachine, IObserver eventCenter);

    /**
     * 创建内容布局
     *
     * @param eventCenter 事件中心
     * @return 内容布局对象
     */
    @NonNull
    ILayoutProvider<? extends View> createContentLayer(@NonNull Context context, @NonNull StateHolder2 stateMachine, @NonNull IObserver eventCenter);

    /**
     * 创建额外信息布局
     *
     * @param eventCenter 事件中心
     * @return 额外信息布局对象
     */
    @NonNull
    ViewLayoutProvider createExtraLayer(@NonNull Context context, @NonNull StateHolder2 stateMachine, @NonNull IObserver eventCenter);

    /**
     * 创建额外的JsEvent服务
     *
     * @param eventCenter 事件中心
     * @return JsEvent处理 - 服务集合
     */
    CompositeEventHandler createServiceProvider(@NonNull Context context, @NonNull IObserver eventCenter);

    /**
     * 获取顶部bar与webView之间的中间界限
     *
     * @return 界限布局view
     */
    View getTopBarDivider(Context context);

    /**
     * 获取底部bar与webView之间的中间界限
     *
     * @return 界限布局view
     */
    View getBottomBarDivider(Context context);

    /**
     * 配置WebViewLayout
     */
    void updateWebViewLayout(IWebViewLayout webLayout, StateHolder2 stateMachine);
}
