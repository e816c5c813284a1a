package com.calteno.open.account.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.mine.IMinePageService;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PluginUtils3;

/** The Mine tab as the home's tab set makes it from the Mine page service: the Flutter page "/mine/page". */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void theMinePageServiceGivesTheMineTabsFlutterPage() throws Exception {
        FlutterBoost.instance().setup(RuntimeEnvironment.getApplication(), null, null, new FlutterBoostConfig.Builder().build());
        IMinePageService service = ServiceManager.INSTANCE.getService(IMinePageService.class);
        Fragment tab = service.getMinePageFragmentClass().getDeclaredConstructor().newInstance();
        tab.setArguments(service.makeInitBundle(null));

        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab, "mine").commitNow();

        assertTrue(service.isMineFragment(tab));
        MineFragment mine = (MineFragment) tab;
        assertEquals("/mine/page", mine.getUrl());
        assertEquals("true", mine.getUrlParams().get("__push_single_record_key__"));
        assertNotNull(PluginUtils3.findFlutterView(mine.getView()));
    }
}
