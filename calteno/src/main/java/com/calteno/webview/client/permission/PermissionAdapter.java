/*
 * Base for requesting runtime permissions on behalf of a target value of type T. request2 stores
 * the target, gets the permission names from the subclass's permissionsFor, and asks RxPermissions
 * for them, with results delivered on the main thread. handleResult passes the granted names to
 * onGranted, or calls onDenied when none were granted, and errors also end in onDenied. The
 * requesting flag blocks overlapping requests until a result or error arrives, and the
 * subscription is disposed when the activity is destroyed.
 */
package com.calteno.webview.client.permission;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.lifecycle.ContextLifecycleObserver;
import com.calteno.open.permission.Permission;
import com.calteno.open.permission.RxPermissions;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils3;
import unnamed.LifecycleDispatch;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.WebViewLogger;

public abstract class PermissionAdapter<T> {

    private static transient IpChange $ipChange;

    /** 当前 activity */
    @NonNull
    public final Activity activity;
    /** 请求目标 */
    @Nullable
    public T target;
    /** 是否正在请求权限 */
    public boolean requesting = false;

    /**
     * The activity is used both to issue the permission request and to bind the destroy observer.
     */
    public PermissionAdapter(@NonNull Activity activity) {
        this.activity = activity;
    }

    public void request2(@NonNull T target) {
        if(AndroidInstantRuntime.support($ipChange,"23017")){$ipChange.ipc$dispatch("23017",new Object[]{this, target});return;}


        // While a request is in flight, the call is dropped entirely and the stored target is not
        // replaced.
        if (requesting) {
            return;
        }
        // The target is stored before the checks so that onDenied overrides can read it on the
        // early exits too.
        this.target = target;
        if (!shouldRequest()) {
            onDenied();
            return;
        }
        List<String> permissionList = permissionsFor(target);
        // With no permissions to ask for, the call is denied without prompting and requesting
        // stays false.
        if (CollectionUtils3.isCollectionEmpty(permissionList)) {
            onDenied();
            return;
        }
        // Set only after both early exits; handleResult or handleError clears it.
        requesting = true;
        Disposable disposable =
                RxPermissions.newInstance(activity)
                        .request(permissionList)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(permissions -> handleResult(permissions),
                                throwable -> handleError(throwable));
        // Disposing on activity destroy stops the result handlers from running against a destroyed
        // activity.
        new ContextLifecycleObserver().setCallback(new DefaultLifecycleObserver() {
            private static transient IpChange $ipChange;

            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                if(AndroidInstantRuntime.support($ipChange,"22839")){$ipChange.ipc$dispatch("22839",new Object[]{this, owner});return;}

                LifecycleDispatch.dispatchDestroy(this, owner);
                if (disposable.isDisposed()) {
                    return;
                }
                disposable.dispose();
            }
        }).bindToLifecycle(activity);
    }
    /** 是否需要权限申请 */
    public boolean shouldRequest() {
        if(AndroidInstantRuntime.support($ipChange,"22915")){return (Boolean) $ipChange.ipc$dispatch("22915",new Object[]{this});}

        // Subclasses return false here to deny without showing any prompt.
        return true;
    }

    public abstract List<String> permissionsFor(@NonNull T target);

    private void handleResult(List permissions) throws Throwable {
        if(AndroidInstantRuntime.support($ipChange,"22933")){$ipChange.ipc$dispatch("22933",new Object[]{this, permissions});return;}

        // For example, camera granted and microphone refused gives onGranted([camera]); a partial
        // grant still counts as granted.
        List<String> grantedPermissions = new ArrayList<>();
        for (Permission permission : (List<Permission>) permissions) {
            if (permission.granted) {
                grantedPermissions.add(permission.name);
            }
        }
        if (CollectionUtils3.isCollectionEmpty(grantedPermissions)) {
            onDenied();
        } else {
            onGranted(grantedPermissions);
        }
        // Cleared only after the callback returns, so a request2 call made from inside onGranted
        // or onDenied is ignored.
        requesting = false;
    }

    private void handleError(Throwable e) throws Throwable {
        if(AndroidInstantRuntime.support($ipChange,"22989")){$ipChange.ipc$dispatch("22989",new Object[]{this, e});return;}

        // A failed request is treated the same as a refusal.
        onDenied();
        requesting = false;
    }
    /** 拒绝 */
    public void onDenied() {

        if(AndroidInstantRuntime.support($ipChange,"22907")){$ipChange.ipc$dispatch("22907",new Object[]{this});return;}

        WebViewLogger.logWarn("拒绝权限申请.");
    }

    /** 授予权限 */
    public void onGranted(@NonNull List<String> grantedPermissions) {
        if(AndroidInstantRuntime.support($ipChange,"22921")){$ipChange.ipc$dispatch("22921",new Object[]{this, grantedPermissions});return;}

        WebViewLogger.logWarn("同意权限申请: " + grantedPermissions);
    }

}
