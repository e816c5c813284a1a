package com.calteno.open.homeimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import unnamed.ResourceIds6;
import unnamed.SharedPrefsProvider;
import unnamed.StartUpUtil;

/** The launcher's checks before the consent dialog: a second launcher instance, the build environment, a crash loop. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

    private static SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, LAUNCHER).setup().get();
        ShadowLooper.idleMainLooper();
        return splash;
    }

    private static View button(SplashActivity splash, String tag, int id) {
        DialogFragment dialog = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog.getDialog().getWindow().getDecorView().findViewById(id);
    }

    @Test
    public void aLauncherTapIntoARunningTaskDropsTheSecondSplash() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, LAUNCHER);
        Shadows.shadowOf(controller.get()).setIsTaskRoot(false);
        SplashActivity splash = controller.create().get();

        assertTrue(splash.isFinishing());
        assertNull(splash.getSupportFragmentManager().findFragmentByTag("tag_agreement_dialog"));
    }

    @Test
    public void anotherBuildEnvironmentThanTheStoredOneAsksForAReinstallAndEnds() {
        SharedPrefsProvider.getDefault().putString("last_build_env_for_client", "daily");
        SplashActivity splash = launch();
        assertNull(splash.getSupportFragmentManager().findFragmentByTag("tag_agreement_dialog"));

        button(splash, "clear_data_prompt_dialog", ResourceIds6.btn_left).performClick();
        assertTrue(splash.isFinishing());
        assertTrue((Boolean) ReflectionHelpers.getField(splash, "needKillAppProcess"));
        assertEquals("daily", SharedPrefsProvider.getDefault().getString("last_build_env_for_client", ""));
    }

    @Test
    public void fiveStartUpCrashesOfferTheOfficialDownloadInsteadOfTheStart() {
        for (int i = 0; i < StartUpUtil.TIMES_TO_TRIGGER_SAFE_MODE; i++) {
            StartUpUtil.incrementStartUpCrashTimes();
        }
        // A browser on the device for the official download page.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        ShadowPackageManager packages = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, web);
        SplashActivity splash = launch();
        assertNull(splash.getSupportFragmentManager().findFragmentByTag("tag_agreement_dialog"));

        button(splash, "downgrade_dialog", ResourceIds6.btn_right).performClick();
        Intent opened = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://www.example.com/download", opened.getData().buildUpon().clearQuery().build().toString());
        assertFalse(splash.isFinishing());
    }
}
