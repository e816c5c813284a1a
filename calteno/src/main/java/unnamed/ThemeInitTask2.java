/*
 * Startup task registered for the main first-activity-create stage. It initializes the local skin
 * and then, if available, the home theme service.
 */
package unnamed;

import com.calteno.open.initbase.BaseTask;
import com.calteno.open.inittask.InitStage;
import com.calteno.open.inittask.annotation.InitTask;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.theme.IHomeThemeService;

@InitTask(
        name = "inittask_dynamic_theme",
        stages = {
                InitStage.MAIN_FIRST_ACT_CREATE
        }
)
public class ThemeInitTask2 extends BaseTask {
    public ThemeInitTask2() {
        super("inittask_dynamic_theme", true);
    }

    @Override
    public void execute() {
        SkinManager.getInstance().initLocalSkin();
        IHomeThemeService homeThemeService = ServiceManager.instance.getService(IHomeThemeService.class);
        // The service lookup can return null, and then only the local skin is initialized.
        if(homeThemeService != null ){
            homeThemeService.init();
        }
    }
}
