package unnamed;

import com.calteno.open.initbase.BaseTask;
import com.calteno.open.inittask.InitStage;
import com.calteno.open.inittask.annotation.InitTask;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.location.ILocationModuleService;

/** Once boot has finished: locates the device (if the user allowed it) for the local news. */
@InitTask(name = "inittask_location", stages = InitStage.MAIN_BOOT_FINISHED)
public class LocationInitTask extends BaseTask {

    public LocationInitTask() {
        super("inittask_location", false);
    }

    @Override
    public void runTask() {
        ILocationModuleService locationService = ServiceManager.instance.getService(ILocationModuleService.class);
        if (locationService != null) {
            locationService.getLocationRealTime();
        }
    }
}
