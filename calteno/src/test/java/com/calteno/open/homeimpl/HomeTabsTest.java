package com.calteno.open.homeimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.alibaba.android.arouter.launcher.RouteTables;
import com.alibaba.android.arouter.routes.ARouter$$Root$$feedsimpl;
import com.calteno.open.account.fragment.MineFragment;
import com.calteno.open.feedsimpl.channel.watchtv.WatchTvChannelActivity;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostConfig;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ResourceIds6;
import unnamed.RouterHandlerChain;
import unnamed.RouterInitTask;
import unnamed.RxJavaInitTask;

/**
 * The home screen's bottom bar: the watch-TV tab opens its page, the Mine tab shows the Mine page; its red dot's request
 * for unread messages goes out off the main thread, as the start's RxJava rules require.
 */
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
    public void theHomeScreenAsksForUnreadMessagesOffTheMainThread() throws Exception {
        // The start graph's RxJava task makes a gateway request subscribed on the main thread fatal.
        new RxJavaInitTask().call();
        List<Boolean> onMain = new CopyOnWriteArrayList<>();
        try {
            HomeActivity home = new HomeFeedTest().openHome(request -> {
                if (request.getApiName().equals("emas.msgbox.unread")) {
                    onMain.add(Looper.getMainLooper().isCurrentThread());
                }
                return null;
            });
            for (int i = 0; i < 100 && onMain.isEmpty(); i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            assertTrue(home.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED));
            assertFalse(onMain.toString(), onMain.isEmpty() || onMain.contains(true));
        } finally {
            RxJavaPlugins.reset();
        }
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
