package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import com.calteno.open.framework.MyActivityManager;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SafetyDetectTasksTest {
    private final Application application = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppContextHolder3.setApplication(application);
        AppSecurityCheck.securityConfig = null;
    }

    @After
    public void resetProperties() {
        ShadowSystemProperties.reset();
    }

    @Test
    public void aDevelopmentBuildIsReportedAsRootedAndAUserBuildIsNot() {
        ShadowSystemProperties.override("ro.secure", "1");
        RootDetectTask task = new RootDetectTask();
        task.setApplication(application);
        task.call();
        assertNull(ShadowToast.getLatestToast());

        ShadowSystemProperties.override("ro.secure", "0");
        task.call();
        assertEquals(application.getString(R.string.init_task_root_detect_tips), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRemoteConfigTurnsTheRootCheckOffOrWhitelistsTheModel() {
        ShadowSystemProperties.override("ro.secure", "0");
        RootDetectTask task = new RootDetectTask();
        task.setApplication(application);
        AppSecurityCheck.securityConfig = JsonUtils.fromJson("{\"enable_root_check\":false}", SecurityConfig.class);
        task.call();
        AppSecurityCheck.securityConfig = JsonUtils.fromJson("{\"device_white_list\":\"Pixel 7," + android.os.Build.MODEL.toUpperCase() + "\"}", SecurityConfig.class);
        task.call();
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void anEmulatorModelIsReportedByTheDetectTask() {
        ShadowSystemProperties.override("ro.product.model", "Android SDK built for x86");
        SimulatorDetectTask task = new SimulatorDetectTask();
        task.setApplication(application);
        task.call();
        assertEquals(application.getString(StringResources.init_task_simulator_detect_tips), ShadowToast.getTextOfLatestToast());
        assertTrue(task.simulatorInfo, task.simulatorInfo.contains("\"code\":1,\"message\":\"Android SDK built for x86\""));
    }

    @Test
    public void aHookedCallIsReportedAndAPlainOneIsNot() {
        // The Frida check reads this process's memory map.
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        HookDetectTask task = new HookDetectTask();
        task.setApplication(application);
        task.call();
        assertNull(ShadowToast.getLatestToast());

        // A call that comes through the Xposed framework's code has its frames on the stack.
        de.robv.android.xposed.HookedCall.run(task::call);
        assertEquals(application.getString(StringResources5.init_task_hook_detect_tips), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theUnverifiedPackageSignatureTakesTheWarningPath() throws InterruptedException {
        // No page on top: pages earlier tests left open are forgotten.
        MyActivityManager.getInstance().activityStacks.clear();
        PackageSignCheckTask task = new PackageSignCheckTask();
        task.setApplication(application);
        task.call();
        // The security guard answers as on an unverified device; with no page on top the warning is a toast.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(application.getString(StringResources.check_package_sign_valid), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPageCoveredWithoutBeingLeftIsWarnedOfAndAClosedOneIsNot() {
        UiHijackDetectTask task = new UiHijackDetectTask();
        task.setApplication(application);
        task.call();
        ActivityController<Activity> closed = Robolectric.buildActivity(Activity.class).setup();
        closed.get().finish();
        closed.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(ShadowToast.getLatestToast());

        Robolectric.buildActivity(Activity.class).setup().pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(AppSecurityCheck.getUiHijackToastMessage(), ShadowToast.getTextOfLatestToast());
    }
}
