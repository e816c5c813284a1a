/*
 * Startup task that reapplies the stored preload configuration; its annotation orders it after the
 * webview init task.
 */
package unnamed;

import com.calteno.open.initbase.BaseTask;
import com.calteno.open.inittask.annotation.InitTask;

/**
 * 预加载任务
 */
@InitTask(name = "inittask_web_preload", depends = "inittask_webview")
public class WebPreloadTask extends BaseTask {

    public WebPreloadTask() {
        // The name passed here matches the annotation's name.
        super("inittask_web_preload", false);
    }

    @Override
    public void execute() {
        PreloadConfigHolder.getInstance().applyStoredConfig();
    }
}
