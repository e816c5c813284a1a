/*
 * Declares a home-page theme service that says whether a theme or skin applies to a type and
 * channel id, returns the current skin info, and notifies registered listeners when a theme change
 * fires.
 */
package com.calteno.open.service.module.services.theme;

import androidx.annotation.NonNull;

/**
 * 首页主题服务
 */
public interface IHomeThemeService {

    void init();

    boolean hasApplyTheme();

    boolean isTarget(int type, long channelId);

    boolean hasSkinInfo(int type, long channelId);

    String getCurrentSkinInfo();

    void registerChangeThemeFiredListener(@NonNull IChangeThemeFiredListener changeListener);

    void updateDefaultChannelId(long channelId);

    void unregisterChangeThemeFiredListener(@NonNull IChangeThemeFiredListener changeListener);


    interface IChangeThemeFiredListener {

        void onChangeThemeFired();
    }

}
