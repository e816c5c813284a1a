/*
 * Install-state adapter that answers the new-install and replace-install questions by forwarding
 * to AppVersionUtil. It keeps no state of its own.
 */
package com.alibaba.android.agua.base;

import com.alibaba.android.agua.export.base.adapter.IInstallInfo;

import unnamed.AppVersionUtil;

public class DefaultInstallInfo implements IInstallInfo {
    @Override
    public boolean isNewInstall() {
        return AppVersionUtil.isNewInstall();
    }

    @Override
    public boolean isReplaceInstall() {
        return AppVersionUtil.isReplaceInstall();
    }
}
