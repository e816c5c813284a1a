package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;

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
}
