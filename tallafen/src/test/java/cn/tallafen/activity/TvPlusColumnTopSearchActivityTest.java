package cn.tallafen.activity;

import static cn.tallafen.activity.LocalNewsServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.tallafen.R;
import cn.tallafen.entity.CoulmnListItem;
import cn.tallafen.fragment.TvPlusColumnTopNewFragment;

/** The column search, opened from the TV+ column list the way the program opens it, finds the served columns by name
 * and opens the page of the one chosen. */
@RunWith(RobolectricTestRunner.class)
public class TvPlusColumnTopSearchActivityTest {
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
    public void aKeywordKeepsTheServedColumnsWhoseNameHoldsIt() throws Exception {
        server.answer("/columns", "{\"data\":{\"columnList\":[{\"columnID\":\"c1\",\"columnImage\":\"\",\"columnName\":\"新闻联播\",\"catalog\":\"X\"},"
                + "{\"columnID\":\"c2\",\"columnImage\":\"\",\"columnName\":\"动物世界\",\"catalog\":\"D\"},{\"columnID\":\"c3\",\"columnImage\":\"\",\"columnName\":\"新闻周刊\",\"catalog\":\"X\"}]}}");
        server.config("columnListNew", "/columns", "live_now_url", "/live");
        OlderNewsScreensTest.Host host = server.start(OlderNewsScreensTest.Host.class, null);
        host.getSupportFragmentManager().beginTransaction().add(R.id.container,
                Fragment.instantiate(host, TvPlusColumnTopNewFragment.class.getName())).commitNow();
        ListView columnList = host.findViewById(R.id.lv_data);
        await(() -> columnList.getAdapter() != null && columnList.getAdapter().getCount() == 3);
        assertEquals(3, columnList.getAdapter().getCount());
        host.findViewById(R.id.rl_search).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(TvPlusColumnTopSearchActivity.class.getName(), opened.getComponent().getClassName());

        TvPlusColumnTopSearchActivity search = server.start(TvPlusColumnTopSearchActivity.class, opened);
        ((TextView) search.findViewById(R.id.et_keyword)).setText("新闻");
        ListView results = search.findViewById(R.id.lv_data);
        assertEquals(View.VISIBLE, search.findViewById(R.id.rl_content).getVisibility());
        assertEquals(2, results.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            assertTrue(((CoulmnListItem) results.getAdapter().getItem(i)).getColumnName().startsWith("新闻"));
        }

        results.performItemClick(null, 1, 1);
        Intent column = shadowOf(search).getNextStartedActivity();
        assertEquals(ColumnInfoActivity.class.getName(), column.getComponent().getClassName());
        assertEquals(((CoulmnListItem) results.getAdapter().getItem(1)).getColumnID(),
                ((CoulmnListItem) ((cn.tallafen.entity.Item) column.getSerializableExtra(cn.tallafen.entity.Item.class.getName())).getItem()).getColumnID());

        ((TextView) search.findViewById(R.id.et_keyword)).setText("");
        assertEquals(View.GONE, search.findViewById(R.id.rl_content).getVisibility());
        assertEquals(3, results.getAdapter().getCount());
    }

    @Test
    public void theColumnListShowsWithoutALiveNowAddressInTheConfig() throws Exception {
        server.answer("/columns", "{\"data\":{\"columnList\":[{\"columnID\":\"c1\",\"columnImage\":\"\",\"columnName\":\"新闻联播\",\"catalog\":\"X\"}]}}");
        server.config("columnListNew", "/columns");
        OlderNewsScreensTest.Host host = server.start(OlderNewsScreensTest.Host.class, null);
        host.getSupportFragmentManager().beginTransaction().add(R.id.container,
                Fragment.instantiate(host, TvPlusColumnTopNewFragment.class.getName())).commitNow();
        ListView columnList = host.findViewById(R.id.lv_data);
        await(() -> columnList.getAdapter() != null && columnList.getAdapter().getCount() == 1);
        assertEquals(1, columnList.getAdapter().getCount());
    }
}
