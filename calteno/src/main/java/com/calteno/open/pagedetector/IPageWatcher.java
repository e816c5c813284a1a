/*
 * Contract for the component that keeps page observers registered and sends them page events. Its
 * notify and onJsPage methods line up with IPageChangeObserver's callbacks, except that no isPass
 * flag is passed in here. It also lets a view be marked as a page, either through a PageSource or
 * a raw View.
 */
package com.calteno.open.pagedetector;

import android.view.View;

import androidx.annotation.NonNull;

import unnamed.PageSource;
import unnamed.PopupRequest;

/**
 * 监听对象
 */
public interface IPageWatcher {

    void registerPageObserver(IPageChangeObserver pageObserver);

    void unRegisterPageObserver(IPageChangeObserver pageObserver);

    /**
     * 页面改变事件通知给注册的observer 使进入到viewTree跟踪阶段
     */
    void notifyPageAppear(Object referObj);

    /**
     * 当目标页面没改变，app切到后台再唤起时，回调
     */
    void notifyPageChanged();

    void notifyPageDisappear();

    void updatePageUniqueIdentity(Object uniqueIdentity);

    /**
     * Takes a reference object and returns the identity as a String, while
     * updatePageUniqueIdentity accepts any Object.
     */
    String getPageUniqueIdentity(Object referObj);

    void onJsPageUpdate(String url, PopupRequest webPageConfig);

    void onJsPageUpdate(PopupRequest webPageConfig);

    void onJsPageLoaded(String url, PopupRequest webPageConfig);

    void onJsPageLoaded(PopupRequest webPageConfig);

    /**
     * 将一个View标记为页面中的页面
     */
    void registerPageView(@NonNull PageSource pageView);

    void registerPageView(View pageView);

    /**
     * Only the View form has an unregister counterpart; none takes a PageSource.
     */
    void unregisterPageView(View pageView);
}
