/*
 * Startup task named "inittask_httpdns" that initialises the HTTP DNS adapter with the task's
 * context. It does nothing when no context is set or when HttpDnsAdapter reports HTTP DNS as
 * disabled.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.initbase.BaseTask;
import com.calteno.open.uninet.adapter.httpdns.HttpDnsAdapter;

public class HttpDnsInitTask extends BaseTask {
    private static transient IpChange $ipChange;

    public HttpDnsInitTask() {
        super("inittask_httpdns",true);
    }
    @Override
    public void execute() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "31829")) {
            change.ipc$dispatch("31829", new Object[]{this});
            return;
        }
        if (context == null) {
            return;
        }

        if (HttpDnsAdapter.isHttpDnsEnabled()) {
            HttpDnsAdapter.getInstance().init(context);
        }
    }
}
