/*
 * Receives clicks from the SDK auth page on behalf of one AliAuthLoginModel. Cancel disposes any
 * server verification in flight; login clicks are tracked, and switch clicks are tracked and
 * routed to a phone method, unless the model's skipNextClip lock is set.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.account.ISwitchLoginMethodHandler;
import com.calteno.open.account.method.aliauth.BaseAliAuthStatefulModel;
import com.calteno.open.seer.util.AssertUtil;

import org.json.JSONObject;

public class UiClickListener extends BaseAliAuthStatefulModel.UiClickHandler {

    public final AliAuthLoginModel loginModel;

    public UiClickListener(AliAuthLoginModel loginModel) {
        // The base handler is an inner class, so it is bound to this model as its enclosing
        // instance.
        loginModel.super();
        this.loginModel = loginModel;
    }

    @Override
    public void onCancel() {
        if (loginModel.requestDisposable != null) {
            //取消请求登录结果的网络请求
            loginModel.requestDisposable.dispose();
            loginModel.requestDisposable = null;
        }
    }

    @Override
    public void onQuickLogin(@NonNull JSONObject jsonObject) {
        if (!loginModel.skipNextClip) {
            LoginTracker.trackLoginClick("aliauth");
        }
    }

    @Override public void onSwitchManual() {
        if (!loginModel.skipNextClip) {
            // Landscape uses phone and portrait phone_simple, for both tracking and the switch.
            LoginTracker.trackLoginClick(loginModel.landscape ? "phone" : "phone_simple");

            ISwitchLoginMethodHandler handler = AccountFacade.getConfig().getSwitchLoginMethodHandler();
            AssertUtil.mustNotNull(handler);
            if (handler != null) {
                //进入非自动化方式
                handler.handleSwitch(loginModel.landscape ? "phone" : "phone_simple");
            }
        }
    }
}
