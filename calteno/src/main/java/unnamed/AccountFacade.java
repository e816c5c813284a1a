/*
 * Static entry point that forwards account operations (session and kick callbacks, login, logout,
 * profile edits and profile reads) to the IAccount held in accountService. Query-flag listeners,
 * extra parameters and the host token go to the AccountManager2 singleton instead, and clearing
 * the local cache goes to LoginManager. Profile edits, login and logout return the service's
 * RxJava Observables. updateAvatar, updateNickname and loadAccountProfileText also turn each
 * emitted response into a JSON string with JsonUtils. init accepts only an Application context
 * before handing the config to the service.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.account.IAccount;
import com.calteno.open.service.module.services.account.IQueryFlagChangeListener;

import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

/**
 * 用户模块，封装其他模块对用户信息的访问，包括登陆、退出、用户基础信息编辑等功能。
 */
public class AccountFacade {
    /**
     * Every accountService call below uses whatever object this public static field holds at call
     * time. It starts as a new AccountManager built during class initialization, so assigning
     * another IAccount redirects all of those methods at once.
     */
    public static IAccount accountService = new AccountManager();

    /**
     * 无效的sessionId回调
     */
    public static void invalidateSession() {
        accountService.onInvalidSessionId();
    }

    /**
     * 帐户被踢回调
     */
    public static void handleKicked() {
        accountService.onKicked();
    }

    /**
     * refreshToken过期回调
     */
    public static void handleRefreshTokenExpired() {
        accountService.onRefreshTokenExpired();
    }

    /**
     * 强制退出
     *
     * @param errorCode 错误码
     */
    public static void forceLogout(int errorCode) {
        accountService.onForceLogout(errorCode);
    }

    /**
     * 添加QueryFlag变更消息接收
     */
    public static void addFlagChangeListener(@NonNull IQueryFlagChangeListener listener) {
        // Registration bypasses accountService and goes to the AccountManager2 singleton;
        // removeFlagChangeListener unregisters from that same singleton, so the two calls pair up.
        AccountManager2.getInstance().registerQueryFlagListener(listener);
    }

    public static void requestUnreadMessages() {
        accountService.requestUnreadMsg();
    }

    /**
     * 更新地址
     */
    public static Observable<Boolean> updateAddress(String longitude, String latitude) {
        return accountService.requestUpdateAddress(longitude, latitude);
    }

    /**
     * 修改头像
     */
    public static Observable<String> updateAvatar(String file) {
        // Each response the service emits is converted to a JSON string by JsonUtils, so callers
        // get text rather than the response object; updateNickname and loadAccountProfileText work
        // the same way.
        return accountService.requestUpdateAvatar(file)
                .map(response -> JsonUtils.toJsonString(response));
    }

    /**
     * 更新出生年月
     */
    public static Observable<Boolean> updateBirth(String birth) {
        return accountService.requestUpdateBirth(birth);
    }

    /**
     * 更新性别
     */
    public static Observable<Boolean> updateGender(int gender) {
        return accountService.requestUpdateGender(gender);
    }

    /**
     * 更新昵称
     */
    public static Observable<String> updateNickname(String nickname) {
        return accountService.requestUpdateNickname(nickname)
                .map(response -> JsonUtils.toJsonString(response));
    }

    /**
     * 用户注销账号
     */
    public static Observable<Boolean> unregisterAccount(String verifyCode) {
        return accountService.unregister(verifyCode);
    }

    /**
     * 删除QueryFlag变更消息接收
     */
    public static void removeFlagChangeListener(@NonNull IQueryFlagChangeListener listener) {
        AccountManager2.getInstance().unregisterQueryFlagListener(listener);
    }

    /**
     * 用验证码登录
     */
    public static Observable<Boolean> loginWithVerifyCode(
            @NonNull String phone,
            @NonNull String verifyCode) {
        return accountService.verifyCodeLogin(phone, verifyCode);
    }

    public static void clearLocalCache() {
        // The local cache is cleared by telling the LoginManager singleton that login was
        // cancelled; nothing on accountService is called here.
        LoginManager.getInstance().notifyLoginCancel();
    }

    /**
     * 检测当前登录的账号是否有效
     *
     * @return boolean true:当前账号是正常
     */
    public static boolean isAccountNormal() {
        // AccountStatusUtil judges validity from the status info the service already holds,
        // without making a new request; getAccountStatusMessage reads its message from that same
        // info.
        return AccountStatusUtil.hasValidCache(accountService.getAccountStatusInfo());
    }

    /**
     * 恢复拥有userId信息
     *
     * @return boolean userId成功获取返回true，否则false
     */
    public static boolean checkUserId() {
        return accountService.ensureUserId();
    }

    /**
     * 获取账号ID
     */
    public static long getAccountId() {
        return accountService.getAccountId();
    }

    /**
     * 获取帐号资料
     */
    public static UserProfileInfo getAccountProfile() {
        return accountService.getAccountProfile();
    }

    /**
     * 获取审核通过状态的头像URL
     */
    public static String getAuditedAvatarUrl() {
        return accountService.getAuditedAvatarUrl();
    }

    /**
     * 获取审核通过状态的昵称
     */
    public static String getAuditedNickName() {
        return accountService.getAuditedNickName();
    }

    /**
     * 获取用户头像地址
     */
    @Deprecated
    public static String getAvatarUrl() {
        return accountService.getAvatarUrl();
    }

    public static AccountConfig getConfig() {
        return accountService.getConfig();
    }

    public static Map<String, String> getExtraParams() {
        // The map comes from AccountManager2, not from accountService.
        return AccountManager2.getInstance().toParamMap();
    }

    /**
     * 获取最新的头像url
     */
    public static String getLatestAvatarUrl() {
        return accountService.getLatestAvatarUrl();
    }

    /**
     * 获取最新的昵称
     */
    public static String getLatestNickName() {
        return accountService.getLatestNickName();
    }

    /**
     * 获取昵称
     */
    @Deprecated
    public static String getNickName() {
        return accountService.getNickName();
    }

    /**
     * 获取用户最新的queryFlag
     */
    public static String getHostToken() {
        // The value is the query flag read from AccountManager2, not a token from accountService.
        return AccountManager2.getInstance().getQueryFlag();
    }

    /**
     * 获取用户的状态信息
     *
     * @return 状态信息，可能为null
     */
    @Nullable
    public static String getAccountStatusMessage() {
        return AccountStatusUtil.getCacheMessage(accountService.getAccountStatusInfo());
    }

    /**
     * 获取SID
     */
    public static String getSid() {
        return accountService.getSid();
    }

    /**
     * 获取用户ID
     */
    public static long getUserId() {
        return accountService.getUserId();
    }

    /**
     * 初始化参数
     *
     * @param context 需要对应用中的context设为application对象。
     * @param config  全局业务配置
     * @return 返回初始化配置是否生效的标志
     * @throws IllegalArgumentException 参数异常
     */
    public static boolean init(@NonNull Context context, @NonNull AccountConfig config) throws IllegalArgumentException {
        // A null context also fails this instanceof test, so null, Activity and Service contexts
        // all end in IllegalArgumentException before accountService.init runs.
        if (!(context instanceof Application)) {
            throw new IllegalArgumentException("context must be Application object.");
        }
        return accountService.init(context, config);
    }

    /**
     * 当前是否处于登录状态
     *
     * @return true为已登陆
     */
    public static boolean isLogined() {
        return accountService.isLogined();
    }

    /**
     * 加载帐号资料
     */
    public static Observable<String> loadAccountProfileText() {
        return accountService.loadAccountProfile()
                .map(response -> JsonUtils.toJsonString(response));
    }

    /**
     * 调取登陆接口
     *
     * @param context 当前需要登录的Context
     */
    public static Observable<String> login(Context context) {
        // The String the service emits is passed through unchanged, unlike the JSON-mapped methods
        // above.
        return accountService.login(context);
    }

    /**
     * 注销
     *
     * @return 返回logout是否成功的标志
     */
    public static Observable<Boolean> logout() {
        return accountService.logout();
    }
}
