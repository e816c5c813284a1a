/*
 * Declares access to a shared permission-request processor and to the string resource used as the
 * permission rationale, as implemented by BaseSocialFrameworkService.
 */
package com.calteno.open.authshareframework;

import android.content.Context;

import androidx.annotation.StringRes;

import com.calteno.open.authshareframework.processor.IRequestPermissionsProcessor;

public interface IRequestPermissionsContainer {

    /**
     * In BaseSocialFrameworkService this lazily creates a processor from a FragmentActivity and
     * otherwise can return null.
     */
    IRequestPermissionsProcessor ensureRequestPermissionsProcessor(Context context);

    int getPermissionRationaleResId();

    IRequestPermissionsProcessor getRequestPermissionsProcessor();

    /**
     * 设置权限弹框说明文字
     *
     * @param explainResId 文字资源ID
     */
    void setPermissionRationaleResId(@StringRes int explainResId);

    /**
     * 设置请求权限处理工具对象
     *
     * @param requestPermissionProcessor 处理工具对象
     */
    void setRequestPermissionsProcessor(IRequestPermissionsProcessor requestPermissionProcessor);
}
