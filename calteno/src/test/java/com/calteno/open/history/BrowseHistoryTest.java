package com.calteno.open.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.calteno.open.database.CommonDbManager;
import com.calteno.open.hybrid.webview.plugin.PluginContext;

import io.reactivex.rxjava3.schedulers.Schedulers;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.BrowseHistoryJsBridge;

@RunWith(RobolectricTestRunner.class)
public class BrowseHistoryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void closeDatabase() {
        // The manager is a process-wide singleton: an earlier test may have left it marked open.
        CommonDbManager.getInstance().initialized = true;
        CommonDbManager.getInstance().close();
    }

    @Test
    public void anArticleAPageReportsAsReadIsListedInTheHistoryAndCanBeRemoved() throws Exception {
        assertTrue(CommonDbManager.getInstance().initialize(context, false));
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        PluginContext pluginContext = new PluginContext().setContext(context).setPageUrl(
                "{\"itemId\":\"a1\",\"itemType\":1,\"title\":\"Budget passed\",\"url\":\"https://news.example/a1\"}");
        pluginContext.setNotifyResult(new PluginContext.INotifyResult() {
            @Override
            public void result(boolean success, JSONObject data) {
                answer.set(data);
            }

            @Override
            public void successAndKeepAlive(JSONObject data) {
            }

            @Override
            public void fireEvent(String event, String detail) {
            }
        });

        // Not signed in: the page's record goes to the local history.
        assertTrue(new BrowseHistoryJsBridge().execute("Add", pluginContext));
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(answer.get());
        assertEquals(1, answer.get().getJSONObject("data").getInt("ret"));

        BaseBrowseHistoryHelper helper = BrowseHistoryHelperFactory.createBrowserHistoryHelper();
        GetBrowseHistoryListResponse list = helper.getUnLoggedBrowseHistoryList(1, 10)
                .subscribeOn(Schedulers.io()).blockingFirst();
        assertEquals(1, list.itemList.size());
        assertEquals("Budget passed", list.itemList.get(0).title);
        assertEquals("https://news.example/a1", list.itemList.get(0).url);

        assertTrue(helper.batchDeleteBrowseHistory(list.itemList).subscribeOn(Schedulers.io()).blockingFirst());
        assertTrue(helper.getUnLoggedBrowseHistoryList(1, 10).subscribeOn(Schedulers.io()).blockingFirst().itemList.isEmpty());
    }
}
