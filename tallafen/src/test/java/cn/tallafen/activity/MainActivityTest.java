package cn.tallafen.activity;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.support.v4.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.tallafen.R;
import cn.tallafen.fragment.DiscoverFragment;
import cn.tallafen.fragment.MineFragment;
import cn.tallafen.fragment.NewsFragment;
import cn.tallafen.fragment.TimeLineFragment;
import cn.tallafen.fragment.TvPlusMainFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachTabOpensItsFragment() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabs = {R.id.rbNews, R.id.rbTimeline, R.id.rbTv, R.id.rbDiscover, R.id.rbUser};
        Class<?>[] fragments = {NewsFragment.class, TimeLineFragment.class, TvPlusMainFragment.class,
                DiscoverFragment.class, MineFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = main.getCurrentFragment();
            assertSame(fragments[i], shown.getClass());
            assertTrue(shown.isAdded() && shown.isVisible() && shown.getView() != null);
        }
    }

    @Test
    public void discoverListsItsServicesWhenNoBannerIsServed() throws Exception {
        LocalNewsServer server = new LocalNewsServer();
        try {
            server.answer("/discover", "{\"data\":{\"bigImg\":[],\"itemList\":[{\"itemTitle\":\"违章查询\",\"itemType\":\"ad_url_flag\",\"itemImage\":{\"imgUrl1\":\"\"}}]}}");
            server.config("third_services_url", "/discover");
            MainActivity main = server.start(MainActivity.class, null);
            main.findViewById(R.id.rbDiscover).performClick();
            LocalNewsServer.await(() -> LocalNewsServer.shows(main.getWindow().getDecorView(), "违章查询"));
            assertTrue(LocalNewsServer.shows(main.getWindow().getDecorView(), "违章查询"));
        } finally {
            server.stop();
        }
    }
}
