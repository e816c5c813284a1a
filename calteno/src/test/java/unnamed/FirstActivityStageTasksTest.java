package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.calteno.open.device.interfaces.IDeviceEvaluation;
import com.calteno.open.initbase.BaseTask;
import com.calteno.open.launcher.deviceevaluation.service.DeviceEvaluationService;
import com.taobao.android.job.core.task.TaskProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The start tasks of the first activity's stage, run by the DAG launcher as the program runs them. */
@RunWith(RobolectricTestRunner.class)
public class FirstActivityStageTasksTest {

    private void runFirstActivityStage(BaseTask... tasks) {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        TaskProvider<String, Boolean> provider = id -> {
            for (BaseTask task : tasks) {
                if (task.getId().equals(id)) {
                    task.setApplication(app);
                    return task;
                }
            }
            return new BaseTask(id, false) {
            };
        };
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new DAGLauncher(app, new StageTaskChainGenerator(), provider).getLauncherStageListener()
                .onFirstActivityCreated(activity);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theDeviceEvaluationTaskTellsTheListenersTheDevicesEvaluation() {
        List<Integer> uTags = new ArrayList<>();
        new DeviceEvaluationService().registerEvaluationChangeListener(uTags::add);

        runFirstActivityStage(new DeviceEvaluationTask());

        assertEquals(1, uTags.size());
        DeviceEvaluationInfo info = DeviceEvaluationHandler.getInstance().getEvaluation();
        assertEquals(DeviceLevelHelper.getDeviceLevel(), info.getDeviceLevel());
    }

    @Test
    public void thePushTokenTaskReportsTheDeviceToken() {
        runFirstActivityStage(new PushTokenReportTask());

        assertTrue(PushTokenReportTask.reported);
    }

    @Test
    public void theCoreKeepsTheServersEvaluationAndAsksAgainOnlyOnceItExpired() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        List<String> asked = new ArrayList<>();
        IDeviceEvaluation server = (chipset, listener) -> {
            asked.add(chipset);
            listener.onRequestSuccess("{\"abbrInfo\":\"hevc/true\",\"uTag\":7}");
        };
        PlayerConfig3 config = PlayerConfig3.factory.create();
        DeviceEvaluationCore core = DeviceEvaluationCore.Companion.getInstance();
        core.init(app, config, server);

        core.requestData();
        core.requestData();
        assertEquals(1, asked.size());
        assertEquals(7, core.getEvaluationInfo().getUTag());
        assertEquals("hevc/true", core.getEvaluationInfo().abbrInfo);

        config.setCacheDurationSeconds(0);
        core.updateConfig(config);
        core.requestData();
        assertEquals(2, asked.size());
    }
}
