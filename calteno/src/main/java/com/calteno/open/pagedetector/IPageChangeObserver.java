/*
 * Callbacks an observer implements to hear that a page appeared, resumed or disappeared, and that
 * a web page was updated or loaded. Each web callback comes in a form with a url and one without,
 * both carrying a pass flag and the page's PopupRequest.
 */
package com.calteno.open.pagedetector;

import unnamed.PopupRequest;

/**
 * 状态通知类
 */
public interface IPageChangeObserver {
    /**
     * 当前页面改变事件通知给注册的observer
     */
    void pageAppear(Object obj);

    /**
     * 当目标页面没改变，app切到后台再唤起时，回调
     */
    void pageResume();

    /**
     * 整个seer链路断开，或者app切后台的时候，回调
     */
    void pageDisappear();

    /**
     * 当js 页面从url1跳转到url2中，该通知给注册的observer
     */
    void onJsPageUpdate(String url, boolean isPass, PopupRequest webPageConfig);

    /**
     * 当js 页面jsnotifyUrl 内容改变通过通知js参数
     */
    void onJsPageUpdate(boolean isPass, PopupRequest webPageConfig);

    /**
     * Load counterpart of onJsPageUpdate, with the same url and no-url forms.
     */
    void onJsPageLoaded(String url, boolean isPass, PopupRequest webPageConfig);

    void onJsPageLoaded(boolean isPass, PopupRequest webPageConfig);
}
