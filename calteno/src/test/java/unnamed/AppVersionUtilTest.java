package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppVersionUtilTest {

    @Test
    public void firstStartIsANewInstallAndAnotherVersionBeforeMakesAReplaceInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder3.setApplication(app);
        app.getSharedPreferences("app_version_history", Context.MODE_PRIVATE).edit().clear().commit();
        resetHistory();
        assertTrue(AppVersionUtil.isNewInstall());
        assertEquals(1, AppVersionUtil.getHistoryVersions().length);

        app.getSharedPreferences("app_version_history", Context.MODE_PRIVATE).edit()
                .putString("history", String.valueOf(AppVersionUtil.getVersionCode() + 1)).commit();
        resetHistory();
        assertFalse(AppVersionUtil.isNewInstall());
        assertTrue(AppVersionUtil.isReplaceInstall());
        assertFalse(AppVersionUtil.isUpgrade());
        assertTrue(AppVersionUtil.shouldRefreshOnStart());
        assertEquals(2, AppVersionUtil.getHistoryVersions().length);
    }

    private static void resetHistory() throws Exception {
        java.lang.reflect.Field field = AppVersionUtil.class.getDeclaredField("sHistory");
        field.setAccessible(true);
        field.set(null, null);
    }
}
