package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;

import com.calteno.open.device.interfaces.IDeviceEvaluation;
import com.calteno.open.initbase.BaseTask;
import com.calteno.open.launcher.deviceevaluation.service.DeviceEvaluationService;
import com.taobao.android.job.core.task.TaskProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The start tasks, each run in its stage by the DAG launcher as the program runs them. */
@RunWith(RobolectricTestRunner.class)
public class StartTasksTest {

    private void runFirstActivityStage(BaseTask... tasks) {
        runStage(true, tasks);
    }

    private void runStage(boolean firstActivity, BaseTask... tasks) {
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
        DAGLauncher launcher = new DAGLauncher(app, new StageTaskChainGenerator(), provider);
        if (firstActivity) {
            // The activity is stopped again, so the app's foreground count is back to 0 for the next test.
            ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
            launcher.getLauncherStageListener().onFirstActivityCreated(controller.get());
            controller.pause().stop().destroy();
        } else {
            launcher.getLauncherStageListener().onAppCreated(app);
        }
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
    public void theOnePushTaskSetsUpThePushClientAndItsNotificationChannel() {
        runStage(false, new OnePushInitTask());

        assertTrue(PushManagerHelper.initialized);
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel("channel_normal_push"));
        assertTrue(PushManagerHelper.started);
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
