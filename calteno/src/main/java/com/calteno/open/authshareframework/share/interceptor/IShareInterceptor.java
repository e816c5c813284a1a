/*
 * Sees a share before any plugin does. Returning true stops the share there, so the listener hears
 * only what the interceptor itself reports.
 */
package com.calteno.open.authshareframework.share.interceptor;

import com.calteno.open.authshareframework.share.data.BaseShareInfo;
import com.calteno.open.authshareframework.share.plugin.IShareListener;

public interface IShareInterceptor {
    boolean intercept(String pluginKey, BaseShareInfo info, IShareListener listener);
}
