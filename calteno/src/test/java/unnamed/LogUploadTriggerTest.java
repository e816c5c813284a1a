package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.Application;

import com.calteno.open.foundation.utils.log.RemoteLogger;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LogUploadTriggerTest {
    private final RemoteLogger.ILogger before = RemoteLogger.logger;

    @After
    public void tearDown() {
        RemoteLogger.logger = before;
        ServiceManager.instance.getProviders().remove(IAccountService.class);
    }

    private static boolean uploadAsked() {
        return ShadowLog.getLogsForTag("TLogService").stream()
                .anyMatch(item -> item.msg.startsWith("positive upload asked (log_level@"));
    }

    @Test
    public void anErrorLogOfAFlaggedUserUploadsTheLogsOnceAndRecordsTheTime() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        EmasHaInitTask task = new EmasHaInitTask();
        task.setApplication(app);
        task.run();

        // Without the account's flag "1" (the remote config's default onlyVip) no upload is asked.
        RemoteLogger.error("feed", "load", "request timed out");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(uploadAsked());

        ServiceManager.instance.getProviders().put(IAccountService.class, Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IAccountService.class},
                (proxy, method, args) -> "getQueryFlag".equals(method.getName()) ? "1" : null));
        RemoteLogger.error("feed", "load", "request timed out");
        // The level trigger waits levelTriggerDelaySeconds (1 s) on the main thread for more errors, then uploads.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(uploadAsked());
        assertTrue(SharedPrefsProvider.getPreferencesByName("LogTrigger").getLong("last_upload_time", 0L) > 0);
    }
}
