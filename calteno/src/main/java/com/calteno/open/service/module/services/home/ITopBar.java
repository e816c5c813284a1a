/*
 * Contract for a top bar view placed in a host tab: the owner supplies a tab-info provider and
 * forwards the host's show, hide, destroy and theme events.
 */
package com.calteno.open.service.module.services.home;

import android.view.View;

import androidx.annotation.NonNull;

import com.calteno.open.service.module.home.IHostTabInfoProvider;

public interface ITopBar {

    View getView();

    void setHostTabInfoProvider(@NonNull IHostTabInfoProvider hostTabInfoProvider);

    int getHeight();

    /**
     * 宿主页面onShown切换回来
     *
     * @param initTabShow true/false 标识首次进入首页、非首次进入首页
     */
    void onHostShown(boolean initTabShow);

    /**
     * 宿主页面onHide
     */
    void onHostHide();

    /**
     * 宿主页面onDestroy
     */
    void onHostDestroy();

    /**
     * 主题变化
     */
    void onThemeChanged();
}
