/*
 * An intermediate screen that starts third-party authorization for the platform given in the
 * route's "platform" extra. It turns off the enter and exit animations and injects that extra. It
 * then shows a layout, requests portrait orientation on most Android versions and calls
 * socialLogin. It closes itself when the social login reports a failure or a cancel, so the user
 * returns to the previous page.
 */
package com.calteno.open.account.method.social;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calteno.open.account.base.BaseDLActivity;

import unnamed.AccountLayouts;

/**
 * describe:三方授权中间页
 */
@Route(path = "/account/social")
public class SocialAuthActivity extends BaseDLActivity {

    @Autowired(name = "platform")
    public String mPlatform;

    @Override
    public void finish() {
        super.finish();
        //去除退场动画
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除进场动画
        overridePendingTransition(0, 0);
        // Injection has to run before socialLogin reads mPlatform; without it the field would
        // still be null.
        ARouter.getInstance().inject(this);
        setContentView(AccountLayouts.activity_aliauth_login);
        overridePendingTransition(0, 0);
        // Portrait is requested on every version except Android 8.0 (API 26), where the
        // orientation is left unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Authorization starts as soon as the screen is created, with the injected platform
        // string.
        socialLogin(mPlatform);
    }

    @Override
    public void onSocialLoginFailed(Throwable throwable) {
        super.onSocialLoginFailed(throwable);
        //拉起第三方,授权错误或取消时需要关闭该授权中间页
        finish();
    }
}
