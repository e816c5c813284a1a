/*
 * Static accessors that return the shared data-security initializer and the signature checker,
 * each from its implementation's getInstance. Each first applies the $ipChange guard, which sends
 * the call to ipc$dispatch when AndroidInstantRuntime reports support for its id. Callers see only
 * the interface types.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.signer.init.ITocDataSecurityInitializer;
import com.calteno.open.signer.init.TocDataSecurityInitializerImpl;
import com.calteno.open.signer.sign.ITocSignCheck;
import com.calteno.open.signer.sign.TocSignChecker;

public class SecurityProviders {

    private static transient IpChange $ipChange;

    public static ITocDataSecurityInitializer getDataSecurityInitializer() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9529")) {
            return (ITocDataSecurityInitializer) ipChange.ipc$dispatch("9529", new Object[0]);
        }
        return TocDataSecurityInitializerImpl.getInstance();
    }

    public static ITocSignCheck getSignCheck() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9600")) {
            return (ITocSignCheck) ipChange.ipc$dispatch("9600", new Object[0]);
        }
        return TocSignChecker.getInstance();
    }
}
