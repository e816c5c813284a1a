package com.calteno.open.homeimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.RouteTables;
import com.alibaba.android.arouter.routes.ARouter$$Root$$feedsimpl;
import com.calteno.open.account.fragment.MineFragment;
import com.calteno.open.feedsimpl.channel.watchtv.WatchTvChannelActivity;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ResourceIds6;
import unnamed.RouterHandlerChain;
import unnamed.RouterInitTask;

/** The home screen's bottom bar: the watch-TV tab opens its page, the Mine tab shows the Mine page. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @Test
    public void theWatchTvTabOpensTheWatchTvPage() throws Exception {
        HomeActivity home = new HomeFeedTest().openHome();
        // The channel module's table, as ARouter finds it, and the router handlers the start graph's router task adds.
        RouteTables.load(new ARouter$$Root$$feedsimpl());
        RouterHandlerChain.getInstance().handlers.clear();
        RouterInitTask routerTask = new RouterInitTask();
        routerTask.setApplication(RuntimeEnvironment.getApplication());
        routerTask.call();
        home.findViewById(ResourceIds6.ll_tab_three).performClick();
        ShadowLooper.idleMainLooper();

        Intent watchTv = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WatchTvChannelActivity.class.getName(), watchTv.getComponent().getClassName());
    }

    @Test
    public void theMineTabShowsTheMinePage() throws Exception {
        FlutterBoost.instance().setup(RuntimeEnvironment.getApplication(), null, null, new FlutterBoostConfig.Builder().build());
        HomeActivity home = new HomeFeedTest().openHome();
        home.findViewById(ResourceIds6.ll_tab_five).performClick();
        ShadowLooper.idleMainLooper();

        Fragment mine = home.getSupportFragmentManager().findFragmentByTag(HomeActivity.FRAGMENT_TAB_MINE);
        assertTrue(String.valueOf(mine), mine instanceof MineFragment && mine.isVisible());
    }
}
