/*
 * Holds the settings an account module reads: application, tenant and user ids, an enabled flag, a
 * key/secret credential pair, a three-part session record, a session token, request timeout and
 * retry limits, and the listeners and handlers for login, logout and related account events. Every
 * field is public, and most also have a getter and setter over that same field, so both routes
 * read and write one shared state. setRetryCount is the only setter that checks its input, and the
 * nested AccountInfo and SessionInfo holders are built by setAccountInfo and setSessionInfo.
 */
package unnamed;

import com.calteno.open.account.IForceLogoutHandler;
import com.calteno.open.account.ILoginMethodSelector;
import com.calteno.open.account.ILogoutListener;
import com.calteno.open.account.IRefreshTokenExpiredHandler;
import com.calteno.open.account.ISwitchLoginMethodHandler;
import com.calteno.open.account.IUserKickedHandler;
import com.calteno.open.service.module.services.account.ILoginListener;

/**
 * 账号配置信息
 */
public class AccountConfig {
    /**
     * Written only through the public field, since the class has no setter for it; getUserId reads
     * it back.
     */
    public String userId;

    /**
     * 租户ID
     */
    public String tenantId;

    public String appId;

    /**
     * 是否启用
     */
    public boolean enabled;

    public AccountInfo accountInfo;

    public SessionInfo sessionInfo;

    /**
     * Like userId, this has no setter and is written only through the field; getSessionToken reads
     * it.
     */
    public String sessionToken;

    /**
     * 请求超时时间
     */
    public int timeout = 6;

    /**
     * 最多请求次数，只接受大于0的值
     */
    public int retryCount = 6;

    public ILogoutListener logoutListener;

    public ILoginListener loginListener;

    /**
     * 登录方法选择器
     */
    public ILoginMethodSelector loginMethodSelector = new DefaultLoginMethodSelector();

    /**
     * These four handlers start as null and stay null until assigned, so code using their getters
     * must allow for a null result.
     */
    public IForceLogoutHandler forceLogoutHandler;
    public ISwitchLoginMethodHandler switchLoginMethodHandler;
    public IUserKickedHandler userKickedHandler;
    public IRefreshTokenExpiredHandler refreshTokenExpiredHandler;


    /**
     * Builds a fresh AccountInfo on every call and replaces the old one whole, so an AccountInfo
     * obtained earlier from getAccountInfo keeps the previous key and secret.
     */
    public void setAccountInfo(String accountKey, String accountSecret) {
        AccountInfo info = new AccountInfo();
        info.accountKey = accountKey;
        info.accountSecret = accountSecret;
        this.accountInfo = info;
    }

    /**
     * Follows the same replace-rather-than-mutate pattern as setAccountInfo for the three session
     * parts; until the first call, sessionInfo is null.
     */
    public void setSessionInfo(String sessionKey, String sessionValue, String sessionExtra) {
        SessionInfo info = new SessionInfo();
        info.sessionKey = sessionKey;
        info.sessionValue = sessionValue;
        info.sessionExtra = sessionExtra;
        this.sessionInfo = info;
    }


    public String getAppId() {
        return appId;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public IForceLogoutHandler getForceLogoutHandler() {
        return forceLogoutHandler;
    }

    public ILoginListener getLoginListener() {
        return loginListener;
    }

    public ILogoutListener getLogoutListener() {
        return logoutListener;
    }

    public int getTimeout() {
        return timeout;
    }

    /**
     * Starts as a DefaultLoginMethodSelector, so it is non-null until the public field is
     * overwritten; there is no setter for it.
     */
    public ILoginMethodSelector getLoginMethodSelector() {
        return loginMethodSelector;
    }

    public String getUserId() {
        return userId;
    }

    public String getTenantId() {
        return tenantId;
    }

    /**
     * 获取登录刷新凭证失效的处理Handler
     */
    public IRefreshTokenExpiredHandler getRefreshTokenExpiredHandler() {
        return refreshTokenExpiredHandler;
    }

    /**
     * 获取切换登录方式的处理Handler
     */
    public ISwitchLoginMethodHandler getSwitchLoginMethodHandler() {
        return switchLoginMethodHandler;
    }

    /**
     * 获取用户登录被顶号后的处理Handler
     */
    public IUserKickedHandler getUserKickedHandler() {
        return userKickedHandler;
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public SessionInfo getSessionInfo() {
        return sessionInfo;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setForceLogoutHandler(IForceLogoutHandler forceLogoutHandler) {
        this.forceLogoutHandler = forceLogoutHandler;
    }

    public void setLoginListener(ILoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public void setLogoutListener(ILogoutListener logoutListener) {
        this.logoutListener = logoutListener;
    }


    /**
     * Stores the value exactly as given, unlike setRetryCount, so zero or negative timeouts are
     * accepted.
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setRefreshTokenExpiredHandler(IRefreshTokenExpiredHandler refreshTokenExpiredHandler) {
        this.refreshTokenExpiredHandler = refreshTokenExpiredHandler;
    }

    /**
     * 设置切换登录方式的处理Handler
     *
     * @param switchLoginMethodHandler 切换登录方式的处理Handler
     */
    public void setSwitchLoginMethodHandler(ISwitchLoginMethodHandler switchLoginMethodHandler) {
        this.switchLoginMethodHandler = switchLoginMethodHandler;
    }

    /**
     * 设置用户登录被顶号后的处理Handler
     *
     * @param userKickedHandler 用户被顶号后的处理Handler
     */
    public void setUserKickedHandler(IUserKickedHandler userKickedHandler) {
        this.userKickedHandler = userKickedHandler;
    }

    /**
     * Ignores zero and negative values and keeps the previous count: with the default,
     * setRetryCount(0) leaves 6 while setRetryCount(3) stores 3. There is no getter, so the value
     * is read from the public field.
     */
    public void setRetryCount(int retryCount) {
        if (retryCount > 0)
            this.retryCount = retryCount;
    }

    public static class AccountInfo {
        public String accountKey;
        public String accountSecret;
    }

    public static class SessionInfo {
        public String sessionKey;
        public String sessionValue;
        public String sessionExtra;
    }
}
