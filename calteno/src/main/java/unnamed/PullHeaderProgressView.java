/*
 * A header state built from a state number and a HeaderProgressView by the HeaderStateBase
 * constructor; handleEvent forwards the event to $ipChange.ipc$dispatch when
 * AndroidInstantRuntime.support accepts id 35066, and otherwise returns without acting.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.ui.biz.pullrefresh.header.HeaderProgressView;

public class PullHeaderProgressView extends HeaderStateBase{
    private static transient IpChange $ipChange;

    public PullHeaderProgressView(int state, HeaderProgressView progressView) {
        super(state, progressView);
    }

    @Override
    public void handleEvent(int event) {
        if(AndroidInstantRuntime.support($ipChange, "35066")){
            $ipChange.ipc$dispatch("35066", new Object[]{this,event});
            return;
        }

    }
}
