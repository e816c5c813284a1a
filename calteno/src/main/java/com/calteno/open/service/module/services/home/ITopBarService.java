/*
 * Supplies a top bar's style and builds its ITopBar for a given context.
 */
package com.calteno.open.service.module.services.home;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * TopBar服务，用于在子tab顶部添加个topbar
 */
public interface ITopBarService {

    @TopBarStyle
    int getStyle();

    ITopBar initView(@NonNull Context context);
}
