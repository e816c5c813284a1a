/*
 * Startup task declared for the stage in its annotation; when its c() hook runs, it calls
 * FeedsBootstrap.init.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.initbase.BaseTask;
import com.calteno.open.inittask.InitStage;
import com.calteno.open.inittask.annotation.InitTask;

@InitTask(name = "inittask_feeds", stages = InitStage.MAIN_FIRST_ACT_CREATE)
public class FeedsInitTask extends BaseTask {
    private static transient IpChange $ipChange;

    public FeedsInitTask() {
        // Uses the same name string as the annotation; keep the two equal when renaming.
        super("inittask_feeds", false);
    }

    @Override
    public void c() {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "24046")) {
            ipChange2.ipc$dispatch("24046", new Object[]{this});
        } else {
            FeedsBootstrap.init();
        }
    }
}
