/*
 * Registered as the init task inittask_preset_theme for the MAIN_CREATE stage. When run, it
 * initializes the SkinManager singleton and then, if ServiceLocator returns an ISkinFilterService,
 * calls its prepare.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.initbase.BaseTask;
import com.calteno.open.inittask.InitStage;
import com.calteno.open.inittask.annotation.InitTask;
import com.calteno.open.skinmanager.plugin.ISkinFilterService;

@InitTask(name = "inittask_preset_theme", stages = {InitStage.MAIN_CREATE})
public class PresetThemeInitTask extends BaseTask {
    private static transient IpChange $ipChange;

    public PresetThemeInitTask() {
        super("inittask_preset_theme", false);
    }

    @Override
    public void run() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24735")) {
            ipChange.ipc$dispatch("24735", new Object[]{this});
            return;
        }
        // SkinManager is initialized before the filter service is prepared; a missing service is
        // skipped, not treated as an error.
        SkinManager.getInstance().init();
        ISkinFilterService iSkinFilterService = ServiceLocator.getService(ISkinFilterService.class);
        if (iSkinFilterService != null) {
            iSkinFilterService.prepare();
        }
    }
}
