/*
 * Redeclares the four NavigationCallback methods without adding any. An implementer is still a
 * plain NavigationCallback that routeTo can register.
 */
package com.calteno.open.framework.router;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;

/**
 * 标记callback类
 */
public interface DefaultNavigationCallback extends NavigationCallback {

    @Override
    void onFound(Postcard postcard);

    @Override
    void onLost(Postcard postcard);

    @Override
    void onArrival(Postcard postcard);

    @Override
    void onInterrupt(Postcard postcard);
}
