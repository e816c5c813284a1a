/*
 * Login-method picker that inflates its layout into itself. It has two buttons for switching the
 * login mode and three social-login buttons. By default the switch buttons navigate through
 * ARouter; setSwitchToPhoneListener and setSwitchToPasswordListener replace those handlers. Each
 * social button records a click with LoginTracker, then passes a provider string ("qq", "wechat"
 * or "weibo") to the optional SocialClickListener. setConfigs shows a social button only when that
 * provider's config is present.
 */
package com.calteno.open.account.widgets;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.alibaba.android.arouter.launcher.ARouter;

import unnamed.AccountConfig;
import unnamed.LayoutRes4;
import unnamed.LoginTracker;
import unnamed.SafeClickListener;
import unnamed.ViewIds5;

/**
 * 登录方式
 */
public class LoginMethodsView extends LinearLayout {

    private View mSwitchToPhone;
    private View mSwitchToPassword;

    private View mSocialQq;
    private View mSocialWechat;
    private View mSocialWeibo;

    /**
     * Optional; when it is null, social clicks are still tracked but nothing else happens.
     */
    private SocialClickListener mSocialClickListener;

    public LoginMethodsView(Context context) {
        this(context, null);
    }

    public LoginMethodsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor runs initView, so all child views are bound before any public setter can
     * be called.
     */
    public LoginMethodsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LoginMethodsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // Attaching to this view makes the layout's children direct children of this LinearLayout,
        // which lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(LayoutRes4.layout_login_methods, this, true);
        mSwitchToPhone = findViewById(ViewIds5.btn_switch_to_phone);
        mSwitchToPassword = findViewById(ViewIds5.btn_switch_to_password);

        mSocialQq = findViewById(ViewIds5.btn_qq);
        mSocialWechat = findViewById(ViewIds5.btn_wechat);
        mSocialWeibo = findViewById(ViewIds5.btn_weibo);

        // The default phone handler finishes the hosting activity before routing to
        // "/account/phone", so the view must sit in an Activity context or the cast fails on
        // click.
        mSwitchToPhone.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                ((Activity) getContext()).finish();
                ARouter.getInstance().build("/account/phone").navigation();
            }
        });
        // Unlike the phone switch, the password switch leaves the current activity open.
        mSwitchToPassword.setOnClickListener(v -> ARouter.getInstance().build("/account/password").navigation());
        // Tracking happens before the listener check, so a click is recorded even when no listener
        // is set.
        mSocialQq.setOnClickListener(v -> {
            LoginTracker.trackLoginClick("qq");
            if (mSocialClickListener != null) {
                mSocialClickListener.onClick(v, "qq");
            }
        });
        mSocialWechat.setOnClickListener(v -> {
            LoginTracker.trackLoginClick("wechat");
            if (mSocialClickListener != null) {
                mSocialClickListener.onClick(v, "wechat");
            }
        });
        mSocialWeibo.setOnClickListener(v -> {
            LoginTracker.trackLoginClick("weibo");
            if (mSocialClickListener != null) {
                mSocialClickListener.onClick(v, "weibo");
            }
        });
    }

    /**
     * GONE hides the button and frees its space in the layout; its click handler stays attached.
     */
    public void removePasswordEntry() {
        mSwitchToPassword.setVisibility(GONE);
    }

    public void removePhoneEntry() {
        mSwitchToPhone.setVisibility(GONE);
    }

    /**
     * Only presence is checked. WeChat and Weibo are hidden when their config is null, and QQ is
     * hidden when its string is null or empty. For example, passing (null, "", info) shows only
     * the Weibo button.
     */
    public void setConfigs(AccountConfig.AccountInfo wechatConfig, String qqConfig, AccountConfig.SessionInfo weiboConfig) {
        if (wechatConfig == null) {
            mSocialWechat.setVisibility(GONE);
        } else {
            mSocialWechat.setVisibility(VISIBLE);
        }
        if (TextUtils.isEmpty(qqConfig)) {
            mSocialQq.setVisibility(GONE);
        } else {
            mSocialQq.setVisibility(VISIBLE);
        }
        if (weiboConfig == null) {
            mSocialWeibo.setVisibility(GONE);
        } else {
            mSocialWeibo.setVisibility(VISIBLE);
        }
    }

    /**
     * Passing null clears the listener; clicks are then only tracked.
     */
    public void setSocialClickListener(SocialClickListener socialClickListener) {
        mSocialClickListener = socialClickListener;
    }

    public void setSwitchToPasswordListener(OnClickListener switchToPasswordListener) {
        mSwitchToPassword.setOnClickListener(switchToPasswordListener);
    }

    /**
     * This replaces the whole default handler, including the activity finish and the
     * "/account/phone" route.
     */
    public void setSwitchToPhoneListener(OnClickListener switchToPhoneListener) {
        mSwitchToPhone.setOnClickListener(switchToPhoneListener);
    }

    /**
     * The provider is always one of the three fixed strings set in initView.
     */
    public interface SocialClickListener {
        void onClick(View v, String provider);
    }
}
