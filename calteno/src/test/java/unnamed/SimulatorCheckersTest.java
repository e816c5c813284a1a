package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.calteno.open.launcher.safety.simulator.CheckResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class SimulatorCheckersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void resetProperties() {
        ShadowSystemProperties.reset();
    }

    @Test
    public void anEmulatorModelIsReportedAndARealOneIsNot() {
        ShadowSystemProperties.override("ro.product.model", "Android SDK built for x86");
        CheckResult result = new EmulatorChecker().check(context);
        assertEquals(1, result.code);
        assertEquals("Android SDK built for x86", result.message);

        ShadowSystemProperties.override("ro.product.model", "Pixel 7");
        assertEquals(0, new EmulatorChecker().check(context).code);
    }

    @Test
    public void aMissingPropertyIsOnlyASuspectAndTheMarkerValueIsASimulator() {
        ShadowSystemProperties.override("gsm.version.baseband", "");
        CheckResult missing = new BasebandChecker().check(context);
        assertEquals(2, missing.code);
        assertEquals(2, missing.suspectValue);

        ShadowSystemProperties.override("gsm.version.baseband", "1.0.0.0");
        assertEquals(1, new BasebandChecker().check(context).code);
    }
}
