package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.android.dingtalk.anrcanary.ANRCanary;
import com.alibaba.android.dingtalk.anrcanary.ANRCanaryConfig;
import com.alibaba.android.dingtalk.anrcanary.base.utils.ANRCanaryException;
import com.alibaba.android.dingtalk.anrcanary.data.ReasonInfo;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.ParserConfig;
import com.calteno.open.launcher.crash.CrashWrapper;
import com.uc.crashsdk.export.CustomLogInfo;
import com.ut.device.UTDevice;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CrashSdkInitTaskTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder3.setApplication(app);
        // The crash SDK starts once a process; an earlier test's start left its login subscriber on the event bus.
        EventBus.getDefault().unregister(CrashWrapper.loginSubscriber);
    }

    @Test
    public void crashSdkTaskStartsTheSdkAndItsLogsCarryTheStartHeaders() throws Exception {
        CrashSdkInitTask task = new CrashSdkInitTask();
        task.setApplication(app);
        task.run();
        assertTrue(CrashWrapper.isInitialized());
        assertNotNull(CrashWrapper.getCrashApi());

        // Custom logs must be written off the main thread.
        Thread worker = new Thread(() -> CrashWrapper.generateCustomLog(new CustomLogInfo("start", "log body", false)));
        worker.start();
        worker.join();

        File[] logs = new File(app.getFilesDir(), "crashsdk/logs").listFiles();
        assertEquals(1, logs.length);
        String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(log.contains("utdid: " + UTDevice.getUtdid(app) + "\n"));
        // No hot patch is installed, so the patch id header is empty.
        assertTrue(log.contains("patchid: \n"));
        assertTrue(log.contains("activity_task_stack: "));
        assertTrue(log.endsWith("log body"));
    }

    @Test
    public void anrCanaryInitNeedsAContextAndStaysDisabledWhenItsEngineDoesNotStart() {
        ANRCanaryConfig debug = ANRCanaryConfig.Builder.newBuilder().isDebug(true).build();
        assertThrows(ANRCanaryException.class, () -> ANRCanary.init(null, debug));
        // Without debug a missing context is only logged, and a later call with one still counts.
        ANRCanary.init(null, ANRCanaryConfig.getDefaultConfig());
        assertFalse(ANRCanary.hasInit());

        ANRCanary.init(app);
        assertTrue(ANRCanary.hasInit());
        assertEquals(ReasonInfo.DISABLE, ANRCanary.getInstance().dump().getAnrReasonInfo());
    }

    @Test
    public void onlyTheFirstStatsAfterLaunchReportAColdStartAndABuildEnvironmentSwitch() {
        SharedPrefsProvider.getDefault().putString("last_build_env", "daily");
        CallStatsTracker tracker = CallStatsTracker.getInstance();
        tracker.onLaunch();
        ShadowSystemClock.advanceBy(Duration.ofMillis(800));

        Map<String, String> first = tracker.buildParams();
        assertEquals("1", first.get("seer_is_hot"));
        assertEquals("800", first.get("l_duration"));
        assertEquals("daily,release", first.get("env_switched"));

        Map<String, String> second = tracker.buildParams();
        assertEquals("2", second.get("seer_is_hot"));
        assertEquals("0", second.get("l_duration"));

        tracker.onLaunch();
        ShadowSystemClock.advanceBy(Duration.ofMillis(10));
        assertFalse(tracker.buildParams().containsKey("env_switched"));
    }

    public static class Counter {
        public int count;
    }

    @Test
    public void afterTheFastJsonTaskAnIntThatIsNotANumberReadsAsZero() {
        // fastjson reads a bean through its field deserializers on Android, where it makes no ASM readers.
        ParserConfig.getGlobalInstance().setAsmEnable(false);
        new FastJsonInitTask().call();
        assertEquals(12, JSON.parseObject("{\"count\":\"12\"}", Counter.class).count);
        assertEquals(0, JSON.parseObject("{\"count\":\"\"}", Counter.class).count);
        assertEquals(0, JSON.parseObject("{\"count\":\"many\"}", Counter.class).count);
    }
}
