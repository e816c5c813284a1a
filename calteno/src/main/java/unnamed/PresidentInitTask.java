package unnamed;

import com.calteno.open.initbase.BaseTask;
import com.calteno.open.inittask.annotation.InitTask;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.president.IPresidentService;

/** Loads the president channel's resources from the remote config, after the hot patch. */
@InitTask(name = "inittask_president", depends = "inittask_hot_fix")
public class PresidentInitTask extends BaseTask {

    public PresidentInitTask() {
        super("inittask_president", false);
    }

    @Override
    public void run() {
        IPresidentService presidentService = ServiceManager.instance.getService(IPresidentService.class);
        if (presidentService != null) {
            presidentService.initialize();
        }
    }
}
