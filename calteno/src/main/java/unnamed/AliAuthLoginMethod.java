/*
 * Runs an AliAuth login. login first initializes the AliAuthWrapper singleton with the configured
 * session token and the debug flag, and tracks whether that worked. It then creates a fresh
 * AliAuthLoginModel and asks it to show its login page. If the page cannot be shown, control
 * passes to the configured switch handler with "phone". The model from the latest login is kept in
 * pendingLogin so that cancelLogin can reach it.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.account.IAccount;
import com.calteno.open.account.ILoginMethod;
import com.calteno.open.account.ISwitchLoginMethodHandler;
import com.calteno.open.aliauth.AliAuthWrapper;
import com.calteno.open.seer.util.AssertUtil;

public class AliAuthLoginMethod implements ILoginMethod {
    public static final String TAG = "bl0";

    public AliAuthLoginModel pendingLogin;

    /**
     * 检查是否准备就绪.
     */
    public void checkEnvironment(Context context) {
        // The session token from the account config is passed to init as its secret.
        String secret = AccountFacade.getConfig().getSessionToken();

        if (AliAuthWrapper.getInstance().init(context, secret, BuildEnv.isDebug())) {
            LoginTracker.trackLoginResultSimple("check_env", true);

            // 提前预取
            AliAuthWrapper.getInstance().prepareLogin();
        } else {
            LoginTracker.trackLoginResultSimple("check_env", false);

            Logger4.error(TAG, "AliAuth init failed.");
        }
    }

    @Override
    public void cancelLogin() {
        // Does nothing until login has created a model, and afterwards cancels only the most
        // recent one.
        if (pendingLogin != null) {
            pendingLogin.cancelLogin();
        }
    }

    @Override
    public void login(@NonNull Context context, @Nullable IAccount account) {
        // A null account ends the call before the SDK is touched and before pendingLogin is
        // replaced.
        if (account == null) {
            return;
        }

        // The SDK is started here, as no other file starts it.
        checkEnvironment(context);
        pendingLogin = new AliAuthLoginModel();

        if (!pendingLogin.tryShowLoginPage(context)) {
            ISwitchLoginMethodHandler handler = AccountFacade.getConfig().getSwitchLoginMethodHandler();
            AssertUtil.mustNotNull(handler);
            if (handler != null) {
                handler.handleSwitch("phone");
            }
        }
    }
}
