package com.calteno.open.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.calteno.open.database.CommonDbManager;
import com.calteno.open.database.table.BrowseHistory;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.uninet.api.rpc.ServedGateway;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.BrowseHistoryJsBridge;

@RunWith(RobolectricTestRunner.class)
public class BrowseHistoryTest {
    private static final String RECORD = "{\"itemId\":\"a1\",\"itemType\":1,\"title\":\"Budget passed\",\"url\":\"https://news.example/a1\"}";
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void closeDatabase() {
        // The manager is a process-wide singleton: an earlier test may have left it marked open.
        CommonDbManager.getInstance().initialized = true;
        CommonDbManager.getInstance().close();
    }

    private JSONObject add(String record) throws Exception {
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        PluginContext pluginContext = new PluginContext().setContext(context).setPageUrl(record);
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
        assertTrue(new BrowseHistoryJsBridge().execute("Add", pluginContext));
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(answer.get());
        return answer.get();
    }

    @Test
    public void anArticleAPageReportsAsReadIsListedInTheHistoryAndCanBeRemoved() throws Exception {
        assertTrue(CommonDbManager.getInstance().initialize(context, false));

        // Not signed in: the page's record goes to the local history.
        assertEquals(1, add(RECORD).getJSONObject("data").getInt("ret"));

        BaseBrowseHistoryHelper helper = BrowseHistoryHelperFactory.createBrowserHistoryHelper();
        GetBrowseHistoryListResponse list = helper.getUnLoggedBrowseHistoryList(1, 10)
                .subscribeOn(Schedulers.io()).blockingFirst();
        assertEquals(1, list.itemList.size());
        assertEquals("Budget passed", list.itemList.get(0).title);
        assertEquals("https://news.example/a1", list.itemList.get(0).url);

        assertTrue(helper.batchDeleteBrowseHistory(list.itemList).subscribeOn(Schedulers.io()).blockingFirst());
        assertTrue(helper.getUnLoggedBrowseHistoryList(1, 10).subscribeOn(Schedulers.io()).blockingFirst().itemList.isEmpty());
    }

    @Test
    public void theDayCountOfAPageTakesTheVisitsOfThatWholeDay() throws Exception {
        assertTrue(CommonDbManager.getInstance().initialize(context, false));
        Calendar midnight = Calendar.getInstance();
        midnight.set(2024, Calendar.MAY, 10, 0, 0, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long day = midnight.getTimeInMillis();
        // Just after midnight, at noon and just before the next midnight.
        long[] times = {day + 200, day + 12 * 3600_000L + 500, day + 24 * 3600_000L - 100};
        List<BrowseHistory> visits = new ArrayList<>();
        for (int i = 0; i < times.length; i++) {
            BrowseHistory visit = new BrowseHistory();
            visit.id = visit.itemId = "a" + i;
            visit.title = "Visit " + i;
            visit.opTime = times[i];
            visits.add(visit);
        }
        Single.fromCallable(() -> BrowseHistoryDaoHelper.getBrowseHistoryDao().insert(visits))
                .subscribeOn(Schedulers.io()).blockingGet();

        // One visit a page, newest first: the second page holds the noon visit.
        GetBrowseHistoryListResponse page = BrowseHistoryHelperFactory.createBrowserHistoryHelper()
                .getUnLoggedBrowseHistoryList(2, 1).subscribeOn(Schedulers.io()).blockingFirst();
        assertEquals("Visit 1", page.itemList.get(0).title);
        assertEquals("2024-05-10", page.extraInfo.day);
        assertEquals(3, page.extraInfo.num);
    }

    @Test
    public void aSignedInUsersReadArticleGoesToTheServerInsteadOfTheLocalHistory() throws Exception {
        assertTrue(CommonDbManager.getInstance().initialize(context, false));
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        ServedGateway.install(request -> {
            asked.add(request.getApiName() + " " + request.getHttpQueryParameter());
            return "{}";
        });
        ServiceManager.instance.getProviders().put(IAccountService.class, Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IAccountService.class}, (proxy, method, args) -> "isLogined".equals(method.getName()) ? true : null));
        try {
            assertEquals(1, add(RECORD).getJSONObject("data").getInt("ret"));

            assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.startsWith("emas.user.viewHistory.add ") && a.contains("itemId=a1")));
            assertTrue(BrowseHistoryHelperFactory.createBrowserHistoryHelper().getUnLoggedBrowseHistoryList(1, 10)
                    .subscribeOn(Schedulers.io()).blockingFirst().itemList.isEmpty());
        } finally {
            ServiceManager.instance.getProviders().remove(IAccountService.class);
        }
    }

    @Test
    public void aPagePastTheLastVisitIsEmpty() throws Exception {
        assertTrue(CommonDbManager.getInstance().initialize(context, false));
        assertEquals(1, add(RECORD).getJSONObject("data").getInt("ret"));

        GetBrowseHistoryListResponse page = BrowseHistoryHelperFactory.createBrowserHistoryHelper()
                .getUnLoggedBrowseHistoryList(2, 10).subscribeOn(Schedulers.io()).blockingFirst();
        assertTrue(page.itemList.isEmpty());
        assertFalse(page.hasMore);
    }
}
