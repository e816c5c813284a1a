package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.calteno.open.initbase.BaseTask;
import com.taobao.android.job.core.task.Task;
import com.taobao.android.job.core.task.TaskProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DAGLauncherTest {
    private final List<String> ran = Collections.synchronizedList(new ArrayList<>());

    @Test
    public void theApplicationStageRunsEveryTaskOfItsGraphAfterTheTasksItWaitsFor() {
        Application app = RuntimeEnvironment.getApplication();
        TaskProvider<String, Boolean> provider = id -> new BaseTask(id, false) {
            @Override
            public void run() {
                ran.add(id);
            }
        };
        DAGLauncher launcher = new DAGLauncher(app, new StageTaskChainGenerator(), provider);

        launcher.getLauncherStageListener().onAppCreated(app);

        assertEquals(38, ran.size());
        assertEquals("inittask_safemode", ran.get(0));
        assertTrue(ran.contains("inittask_account"));
        assertBefore("inittask_bee_db", "inittask_seer");
        assertBefore("inittask_network", "inittask_seer");
        assertBefore("inittask_seer", "inittask_splash_downloader");
        assertBefore("inittask_splash_downloader", "inittask_agua");
        assertBefore("inittask_router", "inittask_agua");
        assertBefore("inittask_agua", "inittask_hot_fix");
        assertBefore("inittask_hot_fix", "inittask_poplayer");
        assertBefore("inittask_load_video_so", "inittask_httpdns");
        assertBefore("inittask_common_db", "inittask_asset_service");
        // The business tasks of BizInitTasks join the graph behind the tasks they wait for.
        assertBefore("inittask_poplayer", "inittask_boot_op_data");
        assertBefore("inittask_messenger_service", "inittask_scene_knife");
    }

    private void assertBefore(String first, String then) {
        assertTrue(first + " before " + then + " in " + ran, ran.indexOf(first) < ran.indexOf(then));
    }
}
