package cn.tallafen.activity;

import static cn.tallafen.activity.LocalNewsServer.await;
import static cn.tallafen.activity.LocalNewsServer.shows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.tallafen.base.entity.Item;

/**
 * The older column list screen and its page form: no built line of the program starts them, so they are started
 * directly, on data from a server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class ColumnListScreensTest {
    private LocalNewsServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalNewsServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The served column 12 and its latest video; the item that names the column list. */
    private Item columns() {
        server.answer("/columns", "{\"data\":{\"columnList\":[{\"columnID\":\"12\",\"columnName\":\"新闻联播\"}]}}");
        server.answer("/last?t=1&id=12", "{\"videoList\":[{\"videoTitle\":\"今日一期\",\"videoImage\":\"\"}]}");
        cn.tallafen.base.entity.MainConfig config = new cn.tallafen.base.entity.MainConfig();
        config.setColumnLastVideoList(server.base + "/last?t=1");
        ((cn.tallafen.base.App) RuntimeEnvironment.getApplication()).setMainConfig(config);
        Item item = new Item();
        item.setDetailUrl(server.base + "/columns");
        return item;
    }

    private void assertShowsTheColumnWithItsLatestVideo(android.app.Activity activity) throws InterruptedException {
        View screen = activity.getWindow().getDecorView();
        await(() -> shows(screen, "今日一期"));
        assertTrue(shows(screen, "新闻联播"));
        assertTrue(shows(screen, "今日一期"));
    }

    @Test
    public void theOlderColumnListShowsEachServedColumnWithItsLatestVideo() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColumnListActivity.class)
                .putExtra(Item.class.getName(), columns());
        assertShowsTheColumnWithItsLatestVideo(server.start(ColumnListActivity.class, intent));
    }

    @Test
    public void theOlderColumnPageShowsEachServedColumnWithItsLatestVideo() throws Exception {
        Bundle arguments = new Bundle();
        arguments.putSerializable(Item.class.getName(), columns());
        OlderNewsScreensTest.Host host = server.start(OlderNewsScreensTest.Host.class, null);
        host.getSupportFragmentManager().beginTransaction().add(cn.tallafen.R.id.container,
                Fragment.instantiate(host, ColumnListFragment.class.getName(), arguments)).commitNow();
        assertShowsTheColumnWithItsLatestVideo(host);
    }

    @Test
    public void theOlderColumnPageListsAServedColumnThatHasNoVideoYet() throws Exception {
        Bundle arguments = new Bundle();
        arguments.putSerializable(Item.class.getName(), columns());
        server.answer("/last?t=1&id=12", "{\"videoList\":[]}");
        OlderNewsScreensTest.Host host = server.start(OlderNewsScreensTest.Host.class, null);
        host.getSupportFragmentManager().beginTransaction().add(cn.tallafen.R.id.container,
                Fragment.instantiate(host, ColumnListFragment.class.getName(), arguments)).commitNow();
        View screen = host.getWindow().getDecorView();
        await(() -> shows(screen, "新闻联播"));
        assertTrue(shows(screen, "新闻联播"));
    }
}
