/*
 * Init task run at the main idle stage that starts FloatingAdService with the context from
 * AppContextHolder3; onRun delegates straight to initFloatingAd.
 */
package unnamed;

import com.calteno.open.initbase.BaseTask;
import com.calteno.open.inittask.InitStage;
import com.calteno.open.inittask.annotation.InitTask;

@InitTask(name = "inittask_floating_ad", stages = InitStage.MAIN_IDLE)
public class FloatingAdInitTask extends BaseTask {

    public FloatingAdInitTask() {
        super("inittask_floating_ad", false);
    }

    @Override
    public void onRun() {
        initFloatingAd();
    }

    public final void initFloatingAd() {
        FloatingAdService.init(AppContextHolder3.getContext());
    }
}
