/*
 * Startup task, run after the messenger service task, that initializes SceneKnifeHelper unless the
 * config dictionary entry scene_knife/enable is false. A missing entry defaults to enabled.
 */
package unnamed;

import com.alibaba.android.agua.export.AguaEntry;
import com.calteno.open.initbase.BaseTask;
import com.calteno.open.inittask.annotation.InitTask;

@InitTask(name = "inittask_scene_knife", depends = "inittask_messenger_service")
public class SceneKnifeTask extends BaseTask {

    public SceneKnifeTask() {
        super("inittask_scene_knife", false);
    }

    @Override
    public void runTask() {
        Boolean value = AguaEntry.getInstance().getDictValue("scene_knife", "enable", Boolean.TRUE);
        if (value.booleanValue()) {
            SceneKnifeHelper.init();
        }
    }
}
