/*
 * Startup task "inittask_ad", declared to depend on "inittask_hot_fix". It initialises the ad SDK
 * and the ad manager, then registers floating ads with the event bus.
 */
package unnamed;

import com.calteno.open.initbase.BaseTask;
import com.calteno.open.inittask.annotation.InitTask;

@InitTask( name = "inittask_ad", depends = "inittask_hot_fix")
public class InitAdTask extends BaseTask {

    public InitAdTask() {
        super("inittask_ad", false);
    }

    @Override
    public void execute() {
        CmgAdManager.getInstance().initSdk();
        AdManagerHolder.getInstance().initialize();
        FloatingAdManager.getInstance().registerEventBus();
    }
}
