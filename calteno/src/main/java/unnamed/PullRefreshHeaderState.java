/*
 * Pull-to-refresh header state whose event, enter and exit callbacks have no body of their own.
 * Each one only forwards to the $ipChange hook when that hook supports its key, and otherwise does
 * nothing.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.ui.biz.pullrefresh.header.HeaderProgressView;

public class PullRefreshHeaderState extends HeaderStateBase {
    private static transient IpChange $ipChange;

    public PullRefreshHeaderState(int stateCode, HeaderProgressView headerProgressView) {
        // The state code and progress view go straight to HeaderStateBase, and this class adds no
        // fields.
        super(stateCode, headerProgressView);
    }

    @Override
    public void handleEvent(int state) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35044")) {
            // No return follows the dispatch because no other code runs after it.
            ipChange.ipc$dispatch("35044", new Object[]{this, Integer.valueOf(state)});
        }
    }

    @Override
    public void onEnter(Object params) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35050")) {
            ipChange.ipc$dispatch("35050", new Object[]{this, params});
        }
    }

    @Override
    public void onExit() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35055")) {
            ipChange.ipc$dispatch("35055", new Object[]{this});
        }
    }
}
