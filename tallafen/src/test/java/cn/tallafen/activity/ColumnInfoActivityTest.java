package cn.tallafen.activity;

import static cn.tallafen.activity.LocalNewsServer.await;
import static cn.tallafen.activity.LocalNewsServer.holds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import cn.tallafen.R;
import cn.tallafen.entity.CoulmnListItem;

/** A column's page, opened from the column, lists the served days and names the first day's first video
 * (on a mobile network, where it waits for a tap to play). */
@RunWith(RobolectricTestRunner.class)
public class ColumnInfoActivityTest {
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
    public void theColumnPageShowsItsServedDaysAndFirstVideo() throws Exception {
        server.answer("/dates?id=c1", "{\"total\":1,\"dataList\":[{\"date\":\"2026-12-15\",\"videoListUrl\":\""
                + server.base + "/videos?id=c1\"}]}");
        server.answer("/videos?id=c1", "{\"total\":1,\"videoList\":[{\"videoID\":\"v1\",\"videoTitle\":\"今日一期\",\"videoImage\":\"\"}]}");
        // On a mobile network the page names the first video and waits for a tap to play it.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true,
                        NetworkInfo.State.CONNECTED));
        CoulmnListItem column = new CoulmnListItem();
        column.setColumnID("c1");
        column.setColumnName("新闻联播");
        column.setColumnVideoDateUrl(server.base + "/dates?id=c1");
        OlderNewsScreensTest.Host host = server.start(OlderNewsScreensTest.Host.class, null);
        ColumnInfoActivity.skip(host, column);
        Intent opened = shadowOf(host).getNextStartedActivity();

        ColumnInfoActivity page = server.start(ColumnInfoActivity.class, opened);
        TextView title = page.findViewById(R.id.tv_live_title);
        await(() -> "今日一期".equals(title.getText().toString()));
        assertEquals("今日一期", title.getText().toString());
        android.widget.ExpandableListView days = (android.widget.ExpandableListView) page.findViewById(R.id.elv_listview);
        assertEquals(1, days.getExpandableListAdapter().getGroupCount());
        assertTrue(holds(days.getExpandableListAdapter().getGroupView(0, true, null, days), "2026-12-15", false));
        assertEquals(1, days.getExpandableListAdapter().getChildrenCount(0));
        assertTrue(days.isGroupExpanded(0));
        assertTrue(server.asked.get("/dates?id=c1").contains("p=1&n=20"));
    }
}
