package unnamed;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A failed check in a release build is logged, and the app goes on. */
@RunWith(RobolectricTestRunner.class)
public class FatalAssertReporterTest {

    @Test
    public void aFailedCheckInAReleaseBuildIsLoggedAndTheAppGoesOn() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        assertFalse(AppContextHolder3.isDebugMode());
        new FatalAssertReporter().assertDie("no web view");
    }
}
