package com.calteno.open.theme.extra.nightmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import com.calteno.open.framework.MyActivityManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.ref.WeakReference;

import unnamed.AppContextHolder;
import unnamed.NightModeConfig;
import unnamed.NightModeInitTask;

@RunWith(RobolectricTestRunner.class)
public class NightModeTest {

    public static class IgnoredActivity extends Activity {
    }

    private NightModeHelper helper;
    private ActivityController<? extends Activity> page;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        MyActivityManager.getInstance().register(app);
        new NightModeInitTask().run();
        helper = NightModeHelper.getInstance();
    }

    @After
    public void tearDown() {
        helper.setNightMode(false);
        page.pause().stop().destroy();
        NightModeConfig.getInstance().blackList.clear();
        helper.refreshConfig();
    }

    @Test
    public void switchingNightModeMasksThePageOnTopAndBack() {
        page = Robolectric.buildActivity(Activity.class).setup();
        ViewGroup decor = (ViewGroup) page.get().getWindow().getDecorView();

        helper.setNightMode(true);
        NightModeMaskView mask = helper.maskViews.get(decor.hashCode()).get();
        assertEquals(0x66000000, ((ColorDrawable) mask.getBackground()).getColor());
        assertNotNull(mask.getParent());

        helper.setNightMode(false);
        assertNull(mask.getParent());
        assertFalse(helper.maskViews.containsKey(decor.hashCode()));
    }

    @Test
    public void aPageOnTheBlackListStaysUnmasked() {
        NightModeConfig.getInstance().blackList.add(IgnoredActivity.class.getName());
        helper.refreshConfig();
        page = Robolectric.buildActivity(IgnoredActivity.class).setup();

        helper.setNightMode(true);
        WeakReference<NightModeMaskView> ref = helper.maskViews.get(page.get().getWindow().getDecorView().hashCode());
        assertNull(ref);
    }
}
