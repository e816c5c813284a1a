/*
 * Holds one process-wide Tencent SDK instance in a static field and reports whether the QQ app is
 * installed. getInstance lazily creates the singleton. initTencent fills the shared tencent field
 * only while it is still null, so a second call with a different application ID keeps the first
 * instance. isQQInstalled asks the SDK first and falls back to a package-name check, which also
 * covers the case where initTencent was never called.
 */
package com.calteno.open.authshareframework;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.tauth.Tencent;
import com.calteno.open.authshareframework.util.SocialFrameworkUtil;

public class QQAPIManager {
    private static transient IpChange $ipChange;

    /**
     * Static, so every QQAPIManager instance, including any built through the public constructor,
     * shares this one field.
     */
    public static Tencent tencent;

    public static QQAPIManager instance;

    public static QQAPIManager getInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "38")) {
            return (QQAPIManager) change.ipc$dispatch("38", new Object[0]);
        }
        // Tencent.setIsPermissionGranted runs only on the call that creates the instance, not on
        // later getInstance calls.
        if (instance == null) {
            instance = new QQAPIManager();
            Tencent.setIsPermissionGranted(true, Build.MODEL);
        }
        return instance;
    }

    public QQAPIManager() {

    }

    @Nullable
    public Tencent getTencent() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "174")) {
            return (Tencent) change.ipc$dispatch("174", new Object[]{this});
        }
        return tencent;
    }

    /**
     * 检测QQ是否可用或已经安装<br/>
     * 1 用Tencent类提供的接口来检测<br/>
     * 2 检测失败时再按包名检测
     */
    public boolean isQQInstalled(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "251")) {
            return (Boolean) change.ipc$dispatch("251", new Object[]{this, context});
        }
        boolean isInstalled = false;
        if (QQAPIManager.tencent != null && context != null) {
            isInstalled = QQAPIManager.tencent.isQQInstalled(context);
        }
        // The fallback runs whenever the SDK check was skipped, because tencent or context was
        // null, or when the SDK returned false.
        if (!isInstalled) {
            isInstalled = SocialFrameworkUtil.isAppInstalled(context, "com.tencent.mobileqq");
        }
        return isInstalled;
    }

    public boolean isTencentInitialized() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "406")) {
            return (Boolean) change.ipc$dispatch("406", new Object[]{this});
        }
        return tencent != null;
    }

    public boolean initTencent(Context context, String applicationId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "506")) {
            return (Boolean) change.ipc$dispatch("506", new Object[]{this, context, applicationId});
        }
        if (isTencentInitialized()) {
            return true;
        }
        clearTencent();
        if (!TextUtils.isEmpty(applicationId) && context != null) {
            // The authority is derived from the package name. For example, package com.example.app
            // gives com.example.app.qqShare.fileprovider.
            String providerAuthorities = context.getPackageName() + ".qqShare.fileprovider";
            tencent = Tencent.createInstance(applicationId
                    , context.getApplicationContext()
                    , providerAuthorities);
            // A null result from createInstance is reported as false and leaves tencent null, so a
            // later call tries again.
            if (tencent == null) {
                return false;
            }
            return true;
        }
        return false;
    }

    public void clearTencent() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "594")) {
            change.ipc$dispatch("594", new Object[]{this});
        }
    }
}
