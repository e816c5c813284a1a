package com.calteno.open.searchimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.launcher.RouteTables;
import com.alibaba.android.arouter.routes.ARouter$$Root$$searchimpl;
import com.calteno.open.search.SearchActivityTest;
import com.calteno.open.search.hotsearch.SearchTipView;
import com.calteno.open.search.widget.GlobalSearchView;
import com.calteno.open.uninet.api.rpc.ServedGateway;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

import unnamed.ConvertRegistry;
import unnamed.PathRouterHandler;
import unnamed.RouterHandlerChain;
import unnamed.SafeClickListener;
import unnamed.SharedPrefsProvider;
import unnamed.TopBarServiceLoader;
import unnamed.ViewIds21;

/**
 * The app's search page (/search/search_page), routed with a word, searches it; the feed's top bar opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class CSearchActivityTest {
    private ActivityController<CSearchActivity> controller;

    @After
    public void closeTheScreen() {
        if (controller != null) {
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // The hot list a page got stays in the process's store, where the search module's own page reads it too.
        SharedPrefsProvider.getDefault().edit().remove("sp_people_topic_key_data").apply();
    }

    @Test
    public void theRoutedSearchPageSearchesTheGivenWord() throws Exception {
        ServedGateway.install(request -> "emas.search.app.api.getHotWord".equals(request.getApiName())
                ? "[{\"content\":\"lunar eclipse\"}]" : "{\"top_search\":[{\"content\":\"lunar eclipse\"}]}");
        RouteTables.load(new ARouter$$Root$$searchimpl());
        ARouter.getInstance().build("/search/search_page").withString("keywords", "comet").navigation(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CSearchActivity.class.getName(), opened.getComponent().getClassName());

        controller = Robolectric.buildActivity(CSearchActivity.class, opened).setup();
        View root = controller.get().getWindow().getDecorView();
        SearchActivityTest.waitFor(root, "comet");
        assertTrue(SearchActivityTest.texts(root).toString(), SearchActivityTest.texts(root).contains("comet"));
    }

    private CSearchActivity openTheSearchPage() throws Exception {
        // The search module's own page (SearchActivityTest) puts its search API in place of the app's, which the app,
        // holding its own as registered since a search bar was shown, would keep using.
        ConvertRegistry.getInstance().unregisterCore();
        RouteTables.load(new ARouter$$Root$$searchimpl());
        ARouter.getInstance().build("/search/search_page").navigation(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        controller = Robolectric.buildActivity(CSearchActivity.class, opened).setup();
        return controller.get();
    }

    @Test
    public void theMiddlePageShowsTheServedHotList() throws Exception {
        ServedGateway.install(request -> "emas.search.app.api.getMiddlePageWord".equals(request.getApiName())
                ? "{\"top_search\":[{\"content\":\"ferry strike\"},{\"content\":\"harbour fog\"},{\"content\":\"tide table\"}]}" : null);
        // The hot list is asked again only five minutes after the last answer, which an earlier page in this process got.
        SharedPrefsProvider.getDefault().putLong("sp_hot_recommend_overdue", 0L);
        View root = openTheSearchPage().getWindow().getDecorView();
        SearchActivityTest.waitFor(root, "harbour fog");
        assertTrue(SearchActivityTest.texts(root).toString(), SearchActivityTest.texts(root).contains("harbour fog"));
    }

    @Test
    public void typingAWordShowsTheServedSuggestions() throws Exception {
        ServedGateway.install(request -> "emas.search.app.api.suggestion".equals(request.getApiName())
                ? "[{\"name\":\"ferry schedule\"},{\"name\":\"ferry prices\"}]" : null);
        CSearchActivity activity = openTheSearchPage();
        ((GlobalSearchView) activity.findViewById(ViewIds21.searchview)).setQuery("ferry", false);
        View root = activity.getWindow().getDecorView();
        SearchActivityTest.waitFor(root, "ferry prices");
        assertTrue(SearchActivityTest.texts(root).toString(), SearchActivityTest.texts(root).contains("ferry prices"));
    }

    @Test
    public void aSearchedWordShowsInTheMiddlePagesHistory() throws Exception {
        ServedGateway.install(request -> null);
        CSearchActivity activity = openTheSearchPage();
        ((GlobalSearchView) activity.findViewById(ViewIds21.searchview)).setQuery("lighthouse", true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        activity.onBackPressed();
        View root = activity.getWindow().getDecorView();
        SearchActivityTest.waitFor(root, "lighthouse");
        assertTrue(SearchActivityTest.texts(root).toString(), SearchActivityTest.texts(root).contains("lighthouse"));
    }

    @Test
    public void theFeedsSearchTopBarOpensTheSearchPage() throws Exception {
        RouteTables.load(new ARouter$$Root$$searchimpl());
        RouterHandlerChain.getInstance().handlers.clear();
        RouterHandlerChain.getInstance().addHandler(new PathRouterHandler());
        // Taps closer than half a second after the process's last accepted tap (or its clock's start) are dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Field lastClick = SafeClickListener.class.getDeclaredField("sLastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        View bar = TopBarServiceLoader.createTopBar(RuntimeEnvironment.getApplication(), 0).getView();
        ((SearchTipView) bar.findViewById(ViewIds21.search_tip_view)).getSearchText().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CSearchActivity.class.getName(), opened.getComponent().getClassName());
    }
}
