package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.calteno.open.initbase.BaseTask;
import com.calteno.open.inittask.InitStage;
import com.calteno.open.service.module.services.init.IInitTasks;
import com.taobao.android.job.core.task.Task;
import com.taobao.android.job.core.task.TaskProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

        assertEquals(29, ran.size());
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
    }

    private void assertBefore(String first, String then) {
        assertTrue(first + " before " + then + " in " + ran, ran.indexOf(first) < ran.indexOf(then));
    }

    /** The business task registry as the application stage sees it: only the account task. */
    public static class AccountOnlyInitTasks implements IInitTasks {
        @Override
        public Map<String, BaseTask> getAllTasks() {
            return new HashMap<>();
        }

        @Override
        public BaseTask getTask(String taskName) {
            return null;
        }

        @Override
        public InitTaskInfo getTaskDesc(String taskName) {
            return "inittask_account".equals(taskName)
                    ? new InitTaskInfo(taskName, BaseTask.class, new String[]{"inittask_hot_fix"}, new InitStage[0], false) : null;
        }

        @Override
        public List<InitTaskInfo> getTasksThatDependsOn(String taskName) {
            return new ArrayList<>();
        }

        @Override
        public List<InitTaskInfo> getStageTask(InitStage initStage) {
            return new ArrayList<>();
        }
    }
}
