package com.calteno.open.cauthshareimpl.launchprogram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.launcher.RouteTables;
import com.alibaba.android.arouter.routes.ARouter$$Root$$cauthshareimpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppContextHolder3;

/** A mini-program link (/mini_program/launch) asks WeChat to open the program; with no WeChat here the user is told it failed. */
@RunWith(RobolectricTestRunner.class)
public class LaunchProgramActivityTest {

    @Test
    public void aMiniProgramLinkWithoutWeChatToldAsFailedAndThePageCloses() throws Exception {
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        RouteTables.load(new ARouter$$Root$$cauthshareimpl());
        ARouter.getInstance().build("/mini_program/launch").withString("id", "gh_program").withString("path", "pages%2Fhome")
                .navigation(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        LaunchProgramActivity page = Robolectric.buildActivity(LaunchProgramActivity.class, started).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("gh_program", page.id);
        assertEquals("launch wechat mini program failed toast", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }
}
