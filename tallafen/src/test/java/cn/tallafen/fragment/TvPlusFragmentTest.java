package cn.tallafen.fragment;

import static cn.tallafen.activity.LocalNewsServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.tallafen.R;
import cn.tallafen.activity.LocalNewsServer;
import cn.tallafen.activity.MainActivity;
import cn.tallafen.activity.SuperProgramActivity;

/** The TV+ page lists the entries a server on 127.0.0.1 serves; each opens the screen it names. */
@RunWith(RobolectricTestRunner.class)
public class TvPlusFragmentTest {
    private LocalNewsServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalNewsServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theServedEntriesOpenTheTopColumnsOrTheirNewsChannel() throws Exception {
        String base = server.base;
        server.answer("/category", "{\"data\":[{\"title\":\"要闻\",\"url\":\"" + base + "/news\",\"itemType\":\"news_flag\",\"order\":\"1\",\"sort\":\"1\"},"
                + "{\"title\":\"体育\",\"identify\":\"sports\",\"url\":\"" + base + "/sports\",\"itemType\":\"news_flag\",\"order\":\"2\",\"sort\":\"2\"}]}");
        server.answer("/tvplus", "{\"data\":[{\"title\":\"王牌栏目\",\"identify\":\"identify_wangpailanmu\",\"iosImgUrl\":\"\"},"
                + "{\"title\":\"体育频道\",\"identify\":\"sports\",\"iosImgUrl\":\"\"}]}");
        server.config("categoryUrl", "/category", "dianshijia_url", "/tvplus");

        MainActivity main = server.start(MainActivity.class, null);
        main.findViewById(R.id.rbTimeline).performClick();
        TvPlusFragment tvPlus = new TvPlusFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tvPlus).commitNow();
        GridView grid = (GridView) tvPlus.getView().findViewById(R.id.grid);
        await(() -> grid.getCount() >= 2);
        assertEquals(2, grid.getCount());
        assertEquals("王牌栏目", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.title)).getText().toString());

        grid.getAdapter().getView(0, null, grid).performClick();
        assertEquals(SuperProgramActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        await(() -> main.getNewsFragment().selectChannelByIdentify("sports"));
        main.findViewById(R.id.rbTimeline).performClick();
        grid.getAdapter().getView(1, null, grid).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(main.getNewsFragment(), main.getCurrentFragment());
    }
}
