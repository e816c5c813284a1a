/*
 * Shows the fl_loading view of its layout as soon as it is created, skips the window transition
 * animation and keeps the user from leaving with the back key.
 */
package com.calteno.open.account.method.aliauth;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.account.base.BaseDLActivity;
import com.calteno.open.seer.annotation.Page;
import com.calteno.open.service.module.services.floating.FloatingHide;

import unnamed.IdResources;
import unnamed.LayoutResources;

/**
 * 一键登录加载页
 */
@Page(priority = -100)
@FloatingHide
public class AliAuthLoadingActivity extends BaseDLActivity {
    private static transient IpChange $ipChange;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19467")) {
            change.ipc$dispatch("19467", new Object[]{this, savedInstanceState});
            return;
        }

        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_aliauth_login);

        findViewById(IdResources.fl_loading).setVisibility(View.VISIBLE);
        // Called right after setContentView with 0 for both the enter and exit animations, so the
        // screen appears with no transition.
        overridePendingTransition(0, 0);
    }

    /**
     * Leaving out super.onBackPressed() is what stops the default finish, so this screen closes
     * only when code finishes it.
     */
    @Override
    public void onBackPressed() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19456")) {
            change.ipc$dispatch("19456", new Object[]{this});
            return;
        }

        // 屏蔽返回键
    }
}
