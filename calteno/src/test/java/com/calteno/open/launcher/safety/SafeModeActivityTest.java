package com.calteno.open.launcher.safety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import unnamed.LaunchState;
import unnamed.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class SafeModeActivityTest {

    @Test
    public void theQuickCleanStepsThroughItsPagesAndClearsTheCaches() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File cached = new File(app.getCacheDir(), "stale.bin");
        assertTrue(cached.createNewFile());
        Intent intent = new Intent(app, SafeModeActivity.class);
        assertTrue("the manifest declares the screen", app.getPackageManager().resolveActivity(intent, 0) != null);

        SafeModeActivity screen = Robolectric.buildActivity(SafeModeActivity.class, intent).setup().get();
        assertFalse(LaunchState.normalLaunch);
        assertEquals(View.VISIBLE, screen.findViewById(ViewIds.ll_step1).getVisibility());
        assertEquals(View.GONE, screen.findViewById(ViewIds.back).getVisibility());

        screen.findViewById(ViewIds.tv_step1).performClick();
        assertEquals(View.GONE, screen.findViewById(ViewIds.ll_step1).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(ViewIds.ll_step2).getVisibility());
        screen.findViewById(ViewIds.back).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(ViewIds.ll_step1).getVisibility());

        screen.findViewById(ViewIds.tv_start_clean).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cached.exists());
        assertEquals("清理完成，请尝试重启示例应用客户端", ShadowToast.getTextOfLatestToast());
        // A second later the screen ends every process of the app (System.exit), which a test cannot run.
    }
}
