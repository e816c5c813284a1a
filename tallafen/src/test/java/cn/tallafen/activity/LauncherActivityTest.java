package cn.tallafen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import cn.tallafen.R;
import cn.tallafen.util.SharedPrefUtils;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    /** A first start, with the phone-state permission that the user allowed earlier. */
    @Before
    public void firstStart() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SharedPrefUtils.getInstance(RuntimeEnvironment.getApplication()).putInt("count", 0);
        SharedPrefUtils.getInstance(RuntimeEnvironment.getApplication()).putString("config", null);
    }

    @Test
    public void refusingThePrivacyPolicyClosesTheLauncher() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.btn_cancel).performClick();
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void agreeingAndLeavingTheWelcomePagesGoesOnToTheMainScreen() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();

        ViewPager welcome = launcher.findViewById(R.id.launch_viewPager);
        welcome.setCurrentItem(welcome.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        View start = null;
        for (int i = 0; i < welcome.getChildCount(); i++) {
            View button = welcome.getChildAt(i).findViewById(R.id.rl);
            if (button.hasOnClickListeners()) {
                start = button;
            }
        }
        start.performClick();

        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            next = shadowOf(launcher).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void aLaterStartShowsTheServedAdAndGoesOnToTheMainScreenWhenItsTimeIsUp() throws Exception {
        LocalNewsServer server = new LocalNewsServer();
        try {
            String config = "{\"data\":[{\"title\":\"versionUrl\",\"url\":\"" + server.base + "/version?os=android\"}]}";
            server.answer("/special/json/710conffig/index.json", config);
            server.answer("/version", "{\"data\":{\"versionsNum\":\"623\",\"versionsUpdate\":\"0\",\"versionsMin\":\"1\"}}");
            server.answer("/special/json/qidongtu/index.json", "{\"data\":{\"img_url\":\"" + server.base + "/ad.jpg\"}}");
            // started before: the welcome pages seen and the config kept from that start
            SharedPrefUtils.getInstance(RuntimeEnvironment.getApplication()).putInt("count", 1);
            cn.tallafen.util.MainConfig.saveMainConfigCache(RuntimeEnvironment.getApplication(), config);
            LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();

            Intent next = null;
            for (int i = 0; i < 150 && next == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
                next = shadowOf(launcher).getNextStartedActivity();
            }
            assertTrue(server.asked.containsKey("/special/json/qidongtu/index.json"));
            assertNotNull(next);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aLaterStartWithTheGoogleAdSwitchedOnButNoAdAddressGoesOnToTheMainScreen() throws Exception {
        LocalNewsServer server = new LocalNewsServer();
        try {
            String config = "{\"data\":[{\"title\":\"versionUrl\",\"url\":\"" + server.base + "/version?os=android\"},"
                    + "{\"title\":\"g_ad_show\",\"url\":\"1\"}]}";
            server.answer("/special/json/710conffig/index.json", config);
            server.answer("/version", "{\"data\":{\"versionsNum\":\"623\",\"versionsUpdate\":\"0\",\"versionsMin\":\"1\"}}");
            server.answer("/special/json/qidongtu/index.json", "{\"data\":{\"img_url\":\"" + server.base + "/ad.jpg\"}}");
            SharedPrefUtils.getInstance(RuntimeEnvironment.getApplication()).putInt("count", 1);
            cn.tallafen.util.MainConfig.saveMainConfigCache(RuntimeEnvironment.getApplication(), config);
            LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();

            Intent next = null;
            for (int i = 0; i < 150 && next == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
                next = shadowOf(launcher).getNextStartedActivity();
            }
            assertTrue(server.asked.containsKey("/special/json/qidongtu/index.json"));
            assertNotNull(next);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            server.stop();
        }
    }
}
