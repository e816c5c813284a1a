/*
 * Defines the account facade: setup with a config, login, logout and unregistering, profile
 * loading and updates, and reactions to invalid sessions, kicks, forced logout and expired refresh
 * tokens. Asynchronous operations return RxJava 3 Observables that emit a string, a boolean or a
 * CommonCallback.Response, while queries such as getAccountId and isLogined return directly.
 * Nickname and avatar each come as a latest value that may not yet be audited and as an audited
 * value.
 */
package com.calteno.open.account;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.calteno.open.uninet.api.CommonCallback;

import unnamed.AccountConfig;
import io.reactivex.rxjava3.core.Observable;
import unnamed.UserProfileInfo;

/**
 * 用户账户管理
 */
public interface IAccount {

    boolean init(@NonNull Context context, @NonNull AccountConfig config);

    void updateConfig(@NonNull AccountConfig config);

    void onInvalidSessionId();

    void onKicked();

    @CheckResult
    AccountConfig getConfig();

    /**
     * 获取当前账号id
     */
    long getAccountId();

    /**
     * 判断是否登录成功
     */
    boolean isLogined();

    /**
     * 拉起登录
     */
    Observable<String> login(@NonNull Context context);

    /**
     * 手机号快捷登录
     */
    Observable<Boolean> verifyCodeLogin(@NonNull String phone, @NonNull String code);

    /**
     * 退出登录
     */
    Observable<Boolean> logout();

    /**
     * 强制退出登录时的callback
     */
    void onForceLogout(int kickType);


    /**
     * 获取用户信息
     */
    Observable<CommonCallback.Response> loadAccountProfile();

    UserProfileInfo getAccountProfile();

    /**
     * 更新用户信息
     */
    void updateAccountProfileInfo(String encappedData);

    long getUserId();

    /**
     * Deprecated; getLatestNickName and getAuditedNickName give the two nickname variants.
     */
    @Deprecated
    String getNickName();


    /**
     * 获取最新nick name(可能未审核)
     */
    String getLatestNickName();

    /**
     * 获取已审核的nick name
     */
    String getAuditedNickName();

    /**
     * Deprecated; getLatestAvatarUrl and getAuditedAvatarUrl give the two avatar variants.
     */
    @Deprecated
    String getAvatarUrl();

    /**
     * 获取最新头像(可能未审核)
     */
    String getLatestAvatarUrl();

    /**
     * 获取已审核的头像
     */
    String getAuditedAvatarUrl();

    String getSid();

    /**
     * 设置用户名
     */
    Observable<CommonCallback.Response> requestUpdateNickname(String nickname);

    /**
     * 设置头像
     */
    Observable<CommonCallback.Response> requestUpdateAvatar(String avatar);

    /**
     * 更新性别
     */
    Observable<Boolean> requestUpdateGender(int gender);

    /**
     * 更新地址
     */
    Observable<Boolean> requestUpdateAddress(String country, String address);

    Observable<Boolean> requestUpdateBirth(String birth);

    /**
     * 注销账户
     *
     * @param reason 注销原因
     */
    Observable<Boolean> unregister(String reason);

    /**
     * 打开账号安全中心
     */
    void openAccountSafety(Context context);

    /**
     * 刷新token过期
     */
    void onRefreshTokenExpired();


    /**
     * 获取用户账户状态信息
     */
    String getAccountStatusInfo();

    void requestUnreadMsg();

    boolean ensureUserId();
}
