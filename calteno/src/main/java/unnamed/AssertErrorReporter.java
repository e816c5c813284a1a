/*
 * Implements IAssertUtils by writing each asserted error's toString() text to
 * HttpDnsLogger.logError, unless the installed IpChange supports this method and takes the call
 * through ipc$dispatch.
 */
package unnamed;

import androidx.annotation.RestrictTo;
import androidx.annotation.RestrictTo.Scope;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.httpdns.trace.plugin.IAssertUtils;

@RestrictTo({Scope.LIBRARY})
public class AssertErrorReporter implements IAssertUtils {
    private static transient IpChange $ipChange;

    public AssertErrorReporter() {
    }

    @Override
    public void assertError(Throwable error) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "14162")) {
            ipChange.ipc$dispatch("14162", new Object[]{this, error});
        } else {
            // Only the toString() text is logged, so no stack trace is recorded, and a null error
            // throws NullPointerException here.
            HttpDnsLogger.logError(error.toString());
        }
    }
}
