/*
 * Forwards the four pull and scroll callbacks of IPullListener to another IPullListener held in a
 * public field and set through setListener. Each method first checks the static $ipChange hook:
 * when the hook supports that method's string key, the call and its arguments go to the hook's
 * dispatch and the forwarding below is skipped.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.comment.module.factory.IPullListener;

public class PullListenerDelegate implements IPullListener {
    private static transient IpChange $ipChange;
    /**
     * Receives every forwarded callback; nothing checks it for null, so it must be set before any
     * callback arrives.
     */
    public IPullListener listener;

    public void setListener(IPullListener listener) {
        IpChange change = $ipChange;
        // Without a hook, or when the hook does not support this key, the field is simply
        // assigned.
        if (AndroidInstantRuntime.support(change, "4954")) {
            change.ipc$dispatch("4954", new Object[]{this, listener});
            return;
        }
        this.listener = listener;
    }

    @Override
    public void onHeaderLoadMore() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "4644")) {
            change.ipc$dispatch("4644", new Object[]{this});
            return;
        }
        // Calls go straight through with no added state or filtering.
        listener.onHeaderLoadMore();
    }

    @Override
    public void onPullDown() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "4718")) {
            change.ipc$dispatch("4718", new Object[]{this});
            return;
        }
        listener.onPullDown();
    }

    @Override
    public void onPullUp() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "4753")) {
            change.ipc$dispatch("4753", new Object[]{this});
            return;
        }
        listener.onPullUp();
    }

    @Override
    public void onScrollToEnd() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "4796")) {
            change.ipc$dispatch("4796", new Object[]{this});
            return;
        }
        listener.onScrollToEnd();
    }
}
