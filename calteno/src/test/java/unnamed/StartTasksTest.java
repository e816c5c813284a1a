package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;

import com.alibaba.android.agua.model.AguaFileCacheManager;
import com.calteno.open.device.interfaces.IDeviceEvaluation;
import com.calteno.open.initbase.BaseTask;
import com.calteno.open.launcher.tasks.InitAguaTask;
import com.calteno.open.uninet.api.Uninet;
import com.calteno.open.launcher.deviceevaluation.service.DeviceEvaluationService;
import com.sun.net.httpserver.HttpServer;
import com.taobao.android.job.core.task.TaskProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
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

    @Test
    public void theNetworkTaskConfiguresTheNetworkLayerFromTheManifest() {
        // The application fills the context holders before any task class is loaded.
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        runStage(false, new NetworkInitTask());

        assertEquals("127.0.0.1:8080", Uninet.getRpcConfig().getDomain());
        assertEquals("calteno", Uninet.getRpcConfig().getAppKey());
        java.util.Map<String, String> headers = Uninet.getCommonHeadersProvider().get();
        assertEquals("calteno", headers.get("appKey"));
        assertEquals("1", headers.get("platformId"));
    }

    private static JSONObject item(String id, JSONObject data) throws Exception {
        return new JSONObject().put("id", id).put("type", 0).put("format", "normal").put("group", "")
                .put("filtered", new JSONArray().put(new JSONObject().put("data", data.toString()).put("sign", "")));
    }

    @Test
    public void theAguaTaskRequestsTheConfigAndHandsItToItsListeners() throws Exception {
        JSONObject data = new JSONObject().put("version", "100").put("update_type", 1).put("items", new JSONArray()
                .put(item("agua_config", new JSONObject().put("enable_auto_recover", true)))
                .put(item("network", new JSONObject().put("canRetry", true))));
        byte[] body = new JSONObject().put("status", 200).put("data", data).toString().getBytes(StandardCharsets.UTF_8);
        List<String> asked = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/dispatch", exchange -> {
            asked.add(exchange.getRequestURI().toString());
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        // The manifest setting AGUA_DISPATCH_URL points agua's requests at this machine.
        org.robolectric.Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("AGUA_DISPATCH_URL",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/dispatch");
        // As in a fresh process, agua is not registered yet and holds no version (other tests may have left it
        // registered, and their version stays in agua's common preferences for the process).
        AguaManagerImpl.getInstance().unregister();
        AguaFileCacheManager.getInstance().chooseConfigType(0).setCurrentValidVersion("");
        try {
            // The graph starts the downloader before agua.
            runStage(false, new SplashDownloaderInitTask(), new InitAguaTask());
            for (int i = 0; i < 400 && !InitAguaTask.loadConfig().enable_auto_recover; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(25);
            }
        } finally {
            server.stop(0);
            AguaManagerImpl.getInstance().unregister();
        }

        assertTrue(asked.size() >= 1);
        assertTrue(InitAguaTask.loadConfig().enable_auto_recover);
        assertTrue(Uninet.canRetry());
        // The network config is static: back to the defaults for the tests that follow.
        Uninet.updateConfig(null);
    }
}
