/*
 * Account contract covering login state, login flows that return RxJava Observables, profile reads
 * and update requests, share restrictions and query-flag listeners. Identifiers come from
 * getAccountId, getUserId and getSid. INVALID_USER_ID (0) marks the not-logged-in id, and
 * UserInfoService checks for it before it exposes an account id.
 */
package com.calteno.open.service.module.services.account;

import android.content.Context;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import unnamed.UserProfileInfo;

public interface IAccountService {

    /**
     * 用户控制策略变更通知
     */
    String ACTION_NOTIFY_UPDATE_USER_ID = "notify_update_user_id";

    /**
     * 无效的用户ID，表示获取userId时账号没有登录
     */
    int INVALID_USER_ID = 0;

    String KEY_VERIFYCODE = "verifyCode";

    // 账号认证方式
    @Retention(RetentionPolicy.SOURCE)
    public @interface Platform {
        String qq = "qq";
        String wechat = "wechat";
        String weibo = "weibo";
    }

    /**
     * The social login method names reuse the Platform strings, so METHOD_WEIBO equals
     * Platform.weibo and a comparison against either constant gives the same answer.
     */
    String METHOD_WEIBO = Platform.weibo;
    String METHOD_QQ = Platform.qq;
    String METHOD_WECHAT = Platform.wechat;
    String METHOD_PHONE = "phone";
    String METHOD_ALIAUTH = "aliauth";
    String METHOD_PASSWORD = "password";
    String METHOD_PHONE_SIMPLE = "phone_simple";  // 与phone的区别在于，优先使用aliAuth流程

    boolean isLogined();

    void cancelLogin();

    // 登录
    @NonNull
    Observable<String> login(Context context);

    // 登录，通过验证码
    Observable<Boolean> verifyCodeLogin(@NonNull String phone, @NonNull String verifyCode);

    /**
     * Returns the profile held now, while loadAccountProfile fetches one that includes birthday,
     * gender and city, delivered as an Observable.
     */
    UserProfileInfo getAccountProfile();

    // 加载用户信息，以包含用户生日、性别、城市等信息
    Observable<String> loadAccountProfile();

    // 获取手机号字符串
    String getPhoneNum();

    // 用户头像地址
    String getAvatarUrl();

    // 过审后的头像地址
    String getAuditedAvatarUrl();

    // 最新的(未过审)用户头像地址
    String getLatestAvatarUrl();

    /**
     * 获取昵称
     *
     * @return 昵称
     */
    String getNickName();

    // 过审后的用户昵称
    String getAuditedNickName();

    // 最新的未过审昵称
    String getLatestNickName();

    // 手动退出登录
    Observable<Boolean> logout();

    // 修改用户昵称
    Observable<String> requestUpdateNickname(String nickName);

    // 修改用户头像
    Observable<String> requestUpdateAvatar(String avatarUrl);

    /**
     * 设置性别
     *
     * @param gender 0:女，1：男，-1：未设置等
     */
    Observable<Boolean> requestUpdateGender(int gender);

    // 设置生日 yyyyMMdd
    Observable<Boolean> requestUpdateBirth(String birth);

    /**
     * Updates province and city together and emits a Boolean, like the gender and birthday
     * updates.
     */
    Observable<Boolean> requestUpdateAddress(String province, String city);

    // 注销账号
    Observable<Boolean> unregister(String reason);

    Map<String, String> getExtraAccountParamsForAllRequests();

    String getRejectShareMsg();

    boolean disableShareWithinAccountStatus();

    /**
     * Listeners registered here receive onQueryFlagChanged with the old and new flag values, which
     * IQueryFlagChangeListener defines as "0", "1" or "2".
     */
    void registerQueryFlagChangeListener(@NonNull IQueryFlagChangeListener listener);

    void unregisterQueryFlagChangeListener(@NonNull IQueryFlagChangeListener listener);

    String getQueryFlag(); // =0时，服务端不会下发用户ID相关信息
    // 获取当前用户的ID，仅当账号登录成功后此ID才有效
    long getAccountId();
    // 获取当前请求所用到的uid
    long getUserId();
    // 获取当前用户的SID，仅当账号登录成功后此SID才有效
    String getSid();

    // 确保uid正确，如果需要登录，则唤起登录页
    boolean ensureUserId();

}
