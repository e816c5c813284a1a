package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.core.view.WindowCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StatusBarUtilsTest {

    @Test
    public void lightBarNamesGiveDarkTextAndTextNamesGiveLightText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StatusBarUtils.setLightStatusBar(activity, true);
        assertTrue(WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView())
                .isAppearanceLightStatusBars());
        StatusBarUtils.setStatusBarTextWhite(activity, true);
        assertFalse(WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView())
                .isAppearanceLightStatusBars());
    }

    @Test
    public void paddingGrowsByTheStatusBarHeight() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        view.setPadding(0, 5, 0, 0);
        StatusBarUtils.addStatusBarPadding(view, activity);
        assertEquals(5 + StatusBarUtils.getStatusBarHeight(activity), view.getPaddingTop());
    }

    @Test
    public void appIsInForegroundWhileAnActivityIsStarted() {
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        // The count is static, and the Application counts every activity an earlier test left started.
        org.robolectric.util.ReflectionHelpers.setStaticField(AppContextHolder3.class, "sStartedActivities", 0);
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(AppContextHolder3.isAppForeground());
        controller.pause().stop();
        assertFalse(AppContextHolder3.isAppForeground());
    }
}
