package com.calteno.open.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calteno.open.search.convert.ConvertInterface;
import com.calteno.open.search.fragment.GlobalContentFragment;
import com.calteno.open.search.widget.GlobalSearchView;
import com.calteno.open.search.widget.flow.FlowLayoutGroup;
import com.calteno.open.searchimpl.SearchFlowLayoutGroup;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ConfirmDialog;
import unnamed.OkHttpHelper;
import unnamed.ServiceLocator3;
import unnamed.SuggestWidgetStyle;
import unnamed.ViewIds24;

/**
 * The search module's own screen, with its search API's answers served from this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private HttpServer server;

    @Before
    public void serveTheSearchApi() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serve("/mock/MOCK_PROJECT_ID/c/hotwords.json", "{\"data\":[{\"content\":\"lunar eclipse\"},{\"content\":\"tea harvest\"}]}");
        serve("/mock/MOCK_PROJECT_ID/c/middle.json", "{\"data\":{}}");
        serve("/mock/MOCK_PROJECT_ID/c/suggest.json", "{\"data\":[{\"name\":\"tea garden\"}]}");
        server.start();
        // The suggestion list's style is registered by the app's search services (ConvertRegistry),
        // not by this screen's own set.
        ServiceLocator3.register(ConvertInterface.ISuggestWidget.class, new SuggestWidgetStyle());
        final int port = server.getAddress().getPort();
        // The API names its server by address; requests to it go to this machine's server.
        OkHttpHelper helper = OkHttpHelper.getInstance(RuntimeEnvironment.getApplication());
        helper.client = helper.client.newBuilder().addInterceptor(chain -> {
            HttpUrl url = chain.request().url().newBuilder().scheme("http").host("127.0.0.1").port(port).build();
            return chain.proceed(chain.request().newBuilder().url(url).build());
        }).build();
    }

    private void serve(String path, String json) {
        server.createContext(path, exchange -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    private ActivityController<SearchActivity> controller;

    private SearchActivity start() {
        controller = Robolectric.buildActivity(SearchActivity.class).setup();
        return controller.get();
    }

    @After
    public void closeTheScreenAndStopServer() {
        // The screen is closed so that the app's foreground count is left as it was.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        server.stop(0);
    }

    public static void waitFor(View root, String text) throws InterruptedException {
        for (int i = 0; i < 100 && !texts(root).contains(text); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    static View shownView(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownView(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (!view.isShown()) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void theMiddlePageShowsTheServedHotWords() throws Exception {
        SearchActivity activity = start();
        View root = activity.getWindow().getDecorView();
        waitFor(root, "lunar eclipse");
        assertTrue(texts(root).toString(), texts(root).contains("lunar eclipse"));
        assertTrue(texts(root).contains("tea harvest"));
    }

    @Test
    public void theTagFlowLaysOutAnOpenLineWhoseLastTagIsGone() throws Exception {
        SearchActivity activity = start();
        FlowLayoutGroup flow = new FlowLayoutGroup(activity);
        for (String word : new String[]{"lunar eclipse", "tea harvest"}) {
            TextView tag = new TextView(activity);
            tag.setText(word);
            flow.addView(tag);
        }
        flow.getChildAt(1).setVisibility(View.GONE);
        flow.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 1000, flow.getMeasuredHeight());
        assertTrue(flow.getChildAt(0).getWidth() > 0);
    }

    @Test
    public void theTagFlowPlacesItsTagsInsideItsPadding() throws Exception {
        SearchActivity activity = start();
        FlowLayoutGroup flow = new FlowLayoutGroup(activity);
        TextView tag = new TextView(activity);
        tag.setText("lunar eclipse");
        flow.addView(tag);
        flow.setPadding(12, 8, 12, 8);
        flow.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, flow.getMeasuredWidth(), flow.getMeasuredHeight());
        assertEquals(12, tag.getLeft());
        assertEquals(8, tag.getTop());
        assertEquals(1000, flow.getMeasuredWidth());
        assertEquals(8 + tag.getMeasuredHeight() + 8, flow.getMeasuredHeight());
    }

    @Test
    public void theHistoryTagFlowPlacesItsTagsInsideItsPadding() throws Exception {
        SearchActivity activity = start();
        SearchFlowLayoutGroup flow = new SearchFlowLayoutGroup(activity);
        TextView tag = new TextView(activity);
        tag.setText("comet");
        flow.addView(tag);
        flow.setPadding(12, 8, 12, 8);
        flow.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, flow.getMeasuredWidth(), flow.getMeasuredHeight());
        assertEquals(12, tag.getLeft());
        assertEquals(8, tag.getTop());
        assertEquals(1000, flow.getMeasuredWidth());
    }

    private static GlobalContentFragment content(SearchActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GlobalContentFragment) {
                return (GlobalContentFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void typingAWordShowsTheServedSuggestions() throws Exception {
        SearchActivity activity = start();
        GlobalSearchView searchView = activity.findViewById(ViewIds24.searchview);
        searchView.setQuery("tea", false);
        View root = activity.getWindow().getDecorView();
        waitFor(root, "tea garden");
        assertTrue(texts(root).toString(), texts(root).contains("tea garden"));
    }

    @Test
    public void searchingOpensTheResultPageAndRecordsTheWordInHistoryWhichCanBeCleared() throws Exception {
        SearchActivity activity = start();
        View root = activity.getWindow().getDecorView();
        waitFor(root, "lunar eclipse");
        GlobalSearchView searchView = activity.findViewById(ViewIds24.searchview);
        searchView.setQuery("comet", true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(content(activity).isShowSearchResultPage());

        activity.onBackPressed();
        waitFor(root, "comet");
        assertFalse(content(activity).isShowSearchResultPage());
        assertTrue(texts(root).toString(), texts(root).contains("comet"));

        shownView(root, ViewIds24.titleTail).performClick();
        ShadowDialog.getLatestDialog().findViewById(ConfirmDialog.confirmButtonId).performClick();
        for (int i = 0; i < 100 && texts(root).contains("comet"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertFalse(texts(root).toString(), texts(root).contains("comet"));
    }
}
