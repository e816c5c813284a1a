/*
 * Exposes the data-security initializer and the sign checker through static getters that forward
 * to SecurityProviders. When AndroidInstantRuntime reports a replacement for a getter's key,
 * ipChange.ipc$dispatch supplies the result instead.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.signer.init.ITocDataSecurityInitializer;
import com.calteno.open.signer.sign.ITocSignCheck;
import com.calteno.open.signer.utils.Keep;

@Keep
public final class SecurityComponents {
    private static transient IpChange $ipChange;

    public static ITocDataSecurityInitializer getDataSecurityInitializer() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "9506") ? (ITocDataSecurityInitializer)ipChange.ipc$dispatch("9506", new Object[0]) : SecurityProviders.getDataSecurityInitializer();
    }

    public static ITocSignCheck getSignCheck() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "9511") ? (ITocSignCheck)ipChange.ipc$dispatch("9511", new Object[0]) : SecurityProviders.getSignCheck();
    }
}
