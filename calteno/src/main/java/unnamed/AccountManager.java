package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calteno.open.account.IAccount;
import com.calteno.open.account.ILogoutListener;
import com.calteno.open.account.IRefreshTokenExpiredHandler;
import com.calteno.open.account.IUserKickedHandler;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.service.module.services.account.ILoginListener;
import com.calteno.open.service.module.services.account.LoginCancelException;
import com.calteno.open.uninet.api.CommonCallback;

import io.reactivex.rxjava3.core.Observable;

import org.greenrobot.eventbus.EventBus;

/**
 * The account service behind AccountFacade: the signed-in session is kept by AccountManager2, the
 * program's own server is reached through LoginApi, and a sign-in opens the page that the config's
 * login-method selector picks. Every way out of a session (logout, kick-out, forced logout, an
 * expired token) clears the session and posts its event.
 */
public class AccountManager implements IAccount {
    private AccountConfig config = new AccountConfig();

    @Override
    public boolean init(@NonNull Context context, @NonNull AccountConfig config) {
        this.config = config;
        AccountManager2.getInstance().loadFromStorage();
        return true;
    }

    @Override
    public void updateConfig(@NonNull AccountConfig config) {
        this.config = config;
    }

    @Override
    public void onInvalidSessionId() {
        endSession(new LogoutEvent());
    }

    @Override
    public void onKicked() {
        endSession(new UserKickedEvent());
        IUserKickedHandler handler = config.getUserKickedHandler();
        if (handler != null) {
            handler.onKicked();
        }
    }

    @Override
    public void onForceLogout(int kickType) {
        endSession(new AccountForceOfflineEvent());
    }

    @Override
    public void onRefreshTokenExpired() {
        endSession(new LogoutEvent());
        IRefreshTokenExpiredHandler handler = config.getRefreshTokenExpiredHandler();
        if (handler != null) {
            handler.onRefreshTokenExpired();
        }
    }

    private void endSession(Object event) {
        AccountManager2.getInstance().clear();
        EventBus.getDefault().post(event);
    }

    private void onLoggedIn() {
        EventBus.getDefault().post(new LoginSuccessEvent());
        LoginManager.getInstance().notifyLoginSuccess();
        ILoginListener listener = config.getLoginListener();
        if (listener != null) {
            listener.onLoginSuccess();
        }
    }

    @Override
    public AccountConfig getConfig() {
        return config;
    }

    @Override
    public long getAccountId() {
        return AccountManager2.getInstance().getAccountId();
    }

    @Override
    public boolean isLogined() {
        return AccountManager2.getInstance().isLoggedIn();
    }

    /** Emits the session id once signed in; leaving the sign-in page ends it with LoginCancelException. */
    @Override
    public Observable<String> login(@NonNull Context context) {
        if (isLogined()) {
            return Observable.just(getSid());
        }
        return Observable.create(emitter -> {
            LoginManager.getInstance().setListener(new ILoginListener() {
                @Override
                public void onLoginSuccess() {
                    emitter.onNext(getSid());
                    emitter.onComplete();
                }

                @Override
                public void onLoginCancel() {
                    EventBus.getDefault().post(new LoginCancelEvent());
                    emitter.tryOnError(new LoginCancelException());
                }
            });
            config.getLoginMethodSelector().select(context).login(context, this);
        });
    }

    @Override
    public Observable<Boolean> verifyCodeLogin(@NonNull String phone, @NonNull String code) {
        return LoginApi.getInstance().loginWithVerifyCode(phone, code, null, null, null).map(result -> {
            boolean loggedIn = isLogined();
            if (loggedIn) {
                onLoggedIn();
            }
            return loggedIn;
        });
    }

    @Override
    public Observable<Boolean> logout() {
        LoginApi api = LoginApi.getInstance();
        return api.logout().map(api.successChecker).doOnNext(done -> {
            endSession(new LogoutEvent());
            ILogoutListener listener = config.getLogoutListener();
            if (listener != null) {
                listener.onLogout();
            }
        });
    }

    @Override
    public Observable<CommonCallback.Response> loadAccountProfile() {
        return LoginApi.getInstance().getAccountProfile().doOnNext(response -> updateAccountProfileInfo(response.getData()));
    }

    @Override
    public UserProfileInfo getAccountProfile() {
        return AccountManager2.getInstance().getAccountProfile();
    }

    @Override
    public void updateAccountProfileInfo(String encappedData) {
        UserProfileInfo profile = JsonUtils.fromJson(encappedData, UserProfileInfo.class);
        if (profile != null) {
            AccountManager2.getInstance().updateAccountProfile(profile);
        }
    }

    @Override
    public long getUserId() {
        return AccountManager2.getInstance().getUserId();
    }

    @Override
    public String getNickName() {
        return AccountManager2.getInstance().getRawNickName();
    }

    @Override
    public String getLatestNickName() {
        return AccountManager2.getInstance().getNickNameForAudit();
    }

    @Override
    public String getAuditedNickName() {
        return AccountManager2.getInstance().getDisplayNickName();
    }

    @Override
    public String getAvatarUrl() {
        return AccountManager2.getInstance().getRawAvatarUrl();
    }

    @Override
    public String getLatestAvatarUrl() {
        return AccountManager2.getInstance().getAvatarUrlForAudit();
    }

    @Override
    public String getAuditedAvatarUrl() {
        return AccountManager2.getInstance().getDisplayAvatarUrl();
    }

    @Override
    public String getSid() {
        return AccountManager2.getInstance().getSessionId();
    }

    @Override
    public Observable<CommonCallback.Response> requestUpdateNickname(String nickname) {
        return LoginApi.getInstance().updateNickname(nickname);
    }

    @Override
    public Observable<CommonCallback.Response> requestUpdateAvatar(String avatar) {
        return LoginApi.getInstance().updateAvatar(avatar);
    }

    @Override
    public Observable<Boolean> requestUpdateGender(int gender) {
        return LoginApi.getInstance().updateGender(gender);
    }

    @Override
    public Observable<Boolean> requestUpdateAddress(String country, String address) {
        return LoginApi.getInstance().updateAddress(country, address);
    }

    @Override
    public Observable<Boolean> requestUpdateBirth(String birth) {
        return LoginApi.getInstance().updateBirth(birth);
    }

    /** A deleted account is signed out here as well. */
    @Override
    public Observable<Boolean> unregister(String reason) {
        LoginApi api = LoginApi.getInstance();
        return api.deleteAccount(reason).map(api.successChecker).doOnNext(deleted -> {
            if (deleted) {
                endSession(new LogoutEvent());
            }
        });
    }

    @Override
    public void openAccountSafety(Context context) {
        CRouter.postcardForPath("/account/safety").navigation(context);
    }

    @Override
    public String getAccountStatusInfo() {
        return AccountManager2.getInstance().getAccountStatus();
    }

    @Override
    public void requestUnreadMsg() {
        LoginApi.getInstance().getUnreadMessages().subscribeOn(RxSchedulers.getNewThread()).subscribe(messages -> EventBus.getDefault().post(new AccountEvent(messages)), error -> { });
    }

    /** True when a user id is held; otherwise a fetch through UserIdManager is started and false returned. */
    @Override
    public boolean ensureUserId() {
        if (getUserId() > 0) {
            return true;
        }
        UserIdManager.getInstance().requestUserId();
        return false;
    }
}
