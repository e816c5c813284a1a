/*
 * Chooses a login method key from device state: "aliauth" when the SIM is ready, mobile data is on
 * and AliAuthWrapper reports no secret failure, otherwise "phone". LoginMethodRegistry then builds
 * the ILoginMethod that is returned.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.account.ILoginMethod;
import com.calteno.open.account.ILoginMethodSelector;
import com.calteno.open.aliauth.AliAuthWrapper;

import io.reactivex.rxjava3.annotations.CheckReturnValue;

public class DefaultLoginMethodSelector implements ILoginMethodSelector {
    private static transient IpChange $ipChange;

    @Override
    @CheckReturnValue
    public ILoginMethod select(@NonNull Context context) {
        // If the runtime supports this key, the dispatched replacement answers instead of the body
        // below.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5637")) {
            return (ILoginMethod) change.ipc$dispatch("5637", new Object[]{this, context});
        }
        // 满足条件时选择 aliauth，其他情况均选择 phone 作为登录方式
        final String loginMethod;
        // The checks short-circuit, so a SIM that is not ready skips the other two checks.
        if (DeviceNetworkUtil.isSimReady(context)
                && DeviceNetworkUtil.isMobileDataEnabled(context)
                && !AliAuthWrapper.getInstance().isSecretFailed()) {
            loginMethod = "aliauth";
        } else {
            loginMethod = "phone";
        }
        final ILoginMethod result =
                LoginMethodRegistry.getInstance().createLoginMethod(loginMethod);
        return result;
    }
}
