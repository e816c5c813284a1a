/*
 * Init task registered for the main-create stage that loads the default web style configurations.
 * The name passed to the superclass matches the annotation's name.
 */
package unnamed;

import com.calteno.open.initbase.BaseTask;
import com.calteno.open.inittask.InitStage;
import com.calteno.open.inittask.annotation.InitTask;

@InitTask(name = "inittask_web_style", stages = InitStage.MAIN_CREATE)
public class WebStyleInitTask extends BaseTask {

    public WebStyleInitTask() {
        super("inittask_web_style", true);
    }

    @Override
    public void c() {
        DefaultStyleConfig.initDefaultConfigs();
    }

}
