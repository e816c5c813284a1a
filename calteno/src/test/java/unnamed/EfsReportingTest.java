package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.util.Printer;

import com.calteno.open.initbase.BaseTask;
import com.calteno.open.launcher.crash.CrashWrapper;
import com.efs.sdk.pa.config.PackageLevel;
import com.taobao.android.job.core.task.TaskProvider;
import com.uc.crashsdk.export.CustomLogInfo;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.zip.GZIPInputStream;

/** The jank monitor that AnrTraceInitTask starts, and the EFS reporting chain that caches and uploads its logs. */
@RunWith(RobolectricTestRunner.class)
public class EfsReportingTest {

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            Thread.sleep(25);
        }
    }

    @Test
    public void theTaskRunByTheLauncherWritesWhichMonitorsAreOnIntoTheCrashHeaders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        // The crash SDK starts once a process; an earlier test's start left its login subscriber on the event bus.
        EventBus.getDefault().unregister(CrashWrapper.loginSubscriber);
        // The crash SDK is up long before the graph reaches the task, behind agua.
        CrashSdkInitTask crashSdk = new CrashSdkInitTask();
        crashSdk.setApplication(app);
        crashSdk.run();
        AnrTraceInitTask anrTrace = new AnrTraceInitTask();
        anrTrace.setApplication(app);
        TaskProvider<String, Boolean> provider = id -> anrTrace.getId().equals(id) ? anrTrace : new BaseTask(id, false) {
        };
        new DAGLauncher(app, new StageTaskChainGenerator(), provider).getLauncherStageListener().onAppCreated(app);

        // Agua gives no stability config here, so both monitors stay off and the crash headers say so.
        String log = "";
        for (int i = 0; i < 200 && !log.contains("wk_anr_trace"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
            // Custom crash logs are written off the main thread.
            Thread worker = new Thread(() -> CrashWrapper.generateCustomLog(new CustomLogInfo("anr", "log body", false)));
            worker.start();
            worker.join();
            File[] logs = ((File) ReflectionHelpers.getField(CrashWrapper.getCrashApi(), "logDir")).listFiles();
            File newest = Arrays.stream(logs).max(Comparator.comparingLong(File::lastModified)).get();
            log = new String(Files.readAllBytes(newest.toPath()), StandardCharsets.UTF_8);
        }
        assertTrue(log.contains("wk_caton_trace: 0\n"));
        assertTrue(log.contains("wk_anr_trace: 0\n"));
    }

    @Test
    public void aSlowMainThreadMessageIsCachedAndUploadedOnceTheServerTakesIt() throws Exception {
        AtomicInteger status = new AtomicInteger(500);
        List<String> bodies = new CopyOnWriteArrayList<>();
        List<Integer> answers = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/collect", exchange -> {
            if (exchange.getRequestURI().getQuery().contains("type=perf")) {
                try (InputStream in = new GZIPInputStream(exchange.getRequestBody())) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    in.transferTo(out);
                    bodies.add(out.toString("UTF-8"));
                }
            }
            answers.add(status.get());
            exchange.sendResponseHeaders(status.get(), -1);
            exchange.close();
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            AppContextHolder3.setApplication(app);
            // The manifest setting EFS_REPORT_URL points the uploads at this machine.
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
                    .putString("EFS_REPORT_URL", "http://127.0.0.1:" + server.getAddress().getPort() + "/collect");

            // What AnrTraceInitTask starts when the caton config is on, with a 50 ms timeout.
            PaMonitor.startMonitor(PackageLevel.RELEASE, 50);
            assertTrue(PaMonitor.checkEnabled);
            // The main looper logs a message it dispatches that takes 120 ms.
            Printer printer = ReflectionHelpers.getField(Looper.getMainLooper(), "mLogging");
            printer.println(">>>>> Dispatching to Handler (android.os.Handler) {5a2e1} unnamed.SlowTask@3f: 0");
            ShadowSystemClock.advanceBy(Duration.ofMillis(120));
            printer.println("<<<<< Finished to Handler (android.os.Handler) {5a2e1} unnamed.SlowTask@3f");

            // The first upload fails: the log stays cached and the scheduler backs off; the next one goes through.
            waitFor(() -> !answers.isEmpty());
            assertEquals(Integer.valueOf(500), answers.get(0));
            File logDir = LogDirs.getLogDir(LogReporter.application, LogReporter.appId);
            assertEquals(1, logDir.listFiles().length);
            status.set(200);
            waitFor(() -> answers.contains(200) && logDir.listFiles().length == 0);
        } finally {
            server.stop(0);
        }
        assertTrue(answers.contains(200));
        JSONObject log = new JSONObject(bodies.get(bodies.size() - 1));
        assertEquals("perf", log.getString("w_type"));
        assertEquals("android.os.Handler", log.getString("target"));
        assertEquals("RELEASE", log.getString("public_param.pa_level"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), log.getString("app_info.pkg"));
        assertTrue(log.getLong("wall_ms") >= 120);
    }

    @Test
    public void samplingDecidesOnceForEachLogTypeByItsRate() {
        ConfigManager.getInstance().values.put("sample_rate_never", "0");
        ConfigManager.getInstance().values.put("sample_rate_broken", "x");
        SamplingManager sampling = SamplingManager.getInstance();

        assertFalse(sampling.shouldUpload("never"));
        assertTrue(sampling.shouldUpload("broken"));
        assertTrue(sampling.shouldUpload("unset"));
        // The decision stays for the process even when the rate changes.
        ConfigManager.getInstance().values.put("sample_rate_never", "100");
        assertFalse(sampling.shouldUpload("never"));
    }

    @Test
    public void theFlushSchedulerBacksOffWhileUploadsFailAndStartsAgainOnSuccess() {
        LogReporter.logConfig = new LoginConfig();
        FlushScheduler scheduler = FlushScheduler.getInstance();

        scheduler.scheduleRetry(500);
        assertEquals(10000, scheduler.retryDelay());
        scheduler.scheduleRetry(-1);
        assertEquals(20000, scheduler.retryDelay());
        for (int i = 0; i < 10; i++) {
            scheduler.scheduleRetry(500);
        }
        assertEquals(FlushScheduler.MAX_DELAY, scheduler.retryDelay());
        scheduler.scheduleRetry(0);
        assertEquals(0, scheduler.failures);
    }

    @Test
    public void aDisabledSdkDropsTheEventBeforeAnyProtocolHandler() {
        DispatchEvent event = new DispatchEvent();
        event.logConfig = new LogConfig("perf", (byte) 1);
        SdkConfig.getInstance().enabled = false;
        try {
            new SdkEventDispatcher().handle(event);
        } finally {
            SdkConfig.getInstance().enabled = true;
        }
        assertTrue(SdkRuntime.holder.getInstance().dropped);
    }
}
