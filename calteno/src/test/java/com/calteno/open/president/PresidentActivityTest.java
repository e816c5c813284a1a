package com.calteno.open.president;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.core.InterceptorServiceImpl;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.launcher.RouteTables;
import com.alibaba.android.arouter.routes.ARouter$$Interceptors$$president;
import com.alibaba.android.arouter.routes.ARouter$$Root$$president;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.ui.biz.ChannelContentView;
import com.calteno.open.feedsimpl.feeds.BaseFeedsFragment;
import com.calteno.open.president.subpage.PresidentSubChannelPageActivity;
import com.calteno.open.uninet.api.rpc.ServedGateway;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import unnamed.AppContextHolder;
import unnamed.AppContextHolder3;
import unnamed.CardMatcher;
import unnamed.FeedsInitTask;
import unnamed.FeedsModelEntryImpl;
import unnamed.FeedsUiEntryImpl;
import unnamed.PathRouterHandler;
import unnamed.RouterHandlerChain;
import unnamed.SafeClickListener;
import unnamed.SearchInitTask;
import unnamed.ViewIds6;

/**
 * The special column opened by its route (/chuanxilu/feeds) shows its learning page on the served study calendar channel;
 * a link to one of its channels goes to the sub-channel page.
 */
@RunWith(RobolectricTestRunner.class)
public class PresidentActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> asked = Collections.synchronizedList(new ArrayList<>());

    /** The feeds start as the program's start tasks set them up, on the column's served channels. */
    private void serveTheColumnsChannels() throws Exception {
        AppContextHolder.init(app);
        AppContextHolder3.setApplication(app);
        ServedGateway.install(request -> {
            asked.add(request.getApiName() + " " + request.getData());
            return request.getApiName().endsWith("getChannels")
                    ? "{\"channel\":[{\"id\":30,\"name\":\"Guide\",\"channel_type\":12},{\"id\":31,\"name\":\"Study calendar\",\"channel_type\":15},"
                    + "{\"id\":32,\"name\":\"Talks\",\"channel_type\":12}]}"
                    : "{}";
        });
        new FeedsInitTask().call();
        new SearchInitTask().execute();
    }

    private static List<ChannelItem> shownChannels(Fragment channels) throws InterruptedException {
        ChannelContentView view = ((BaseFeedsFragment) channels).mChannelContentController.contentView;
        for (int i = 0; i < 300 && (view.getChannelItems() == null || view.getChannelItems().isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        return view.getChannelItems();
    }

    @Test
    public void theColumnShowsItsStudyCalendarChannel() throws Exception {
        serveTheColumnsChannels();
        RouteTables.load(new ARouter$$Root$$president());

        ARouter.getInstance().build("/chuanxilu/feeds").navigation(app);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityController<PresidentActivity> page = Robolectric.buildActivity(PresidentActivity.class, started).setup();
        Fragment home = page.get().getSupportFragmentManager().getFragments().get(0);
        List<ChannelItem> shown = shownChannels(home.getChildFragmentManager().getFragments().get(0));
        // A list an earlier page of the process loaded shows at once; the page still asks the gateway for the column's.
        for (int i = 0; i < 300 && asked.stream().noneMatch(a -> a.startsWith("emas.feed.iflow.server.getChannels")); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }

        assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.startsWith("emas.feed.iflow.server.getChannels")));
        // Of the served channels the learning page keeps only its study calendar channel.
        assertEquals(1, shown.size());
        assertEquals("Study calendar", shown.get(0).name);
        page.pause().stop().destroy();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onA9To16ScreenTheWelcomePageComesFirstAndItsEnterOpensTheLearningPage() throws Exception {
        serveTheColumnsChannels();
        ActivityController<PresidentActivity> page = Robolectric.buildActivity(PresidentActivity.class).setup();
        Fragment home = page.get().getSupportFragmentManager().getFragments().get(0);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment welcome = home.getChildFragmentManager().getFragments().get(1);
        assertTrue(welcome instanceof PresidentWelcomeFragment);
        assertTrue(home.getChildFragmentManager().getFragments().get(0).isHidden());

        // A tap a moment later (taps closer than half a second to the last are dropped), then the switch's fade.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ReflectionHelpers.setStaticField(SafeClickListener.class, "sLastClickTime", 0L);
        welcome.requireView().findViewById(ViewIds6.enter_container).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        List<Fragment> shown = home.getChildFragmentManager().getFragments();
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof PresidentLearningChannelFragment);
        assertFalse(shown.get(0).isHidden());
        page.pause().stop().destroy();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aColumnLinkWithAChannelOpensTheSubChannelPageInstead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder3.setApplication(app);
        // The column's interceptor table, as ARouter finds it in the package; its interceptor service starts again on it.
        Class<?> warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse");
        Map<Integer, Class<? extends IInterceptor>> interceptors = ReflectionHelpers.getStaticField(warehouse, "interceptorsIndex");
        new ARouter$$Interceptors$$president().loadInto(interceptors);
        ((Map<Class<?>, ?>) ReflectionHelpers.getStaticField(warehouse, "providers")).remove(InterceptorServiceImpl.class);
        // The start's router task gives CRouter its path handler, through which the interceptor opens the sub-channel page.
        RouterHandlerChain.getInstance().addHandler(new PathRouterHandler());
        try {
            RouteTables.load(new ARouter$$Root$$president());
            ARouter.getInstance().build("/chuanxilu/feeds").withString("channelId", "32").withString("channelType", "0").navigation(app);
            Intent started = null;
            for (int i = 0; i < 200 && started == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                started = shadowOf(app).getNextStartedActivity();
            }

            assertEquals(PresidentSubChannelPageActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("32", started.getStringExtra("channelId"));
            assertNull(shadowOf(app).getNextStartedActivity());
        } finally {
            // ARouter keeps its tables for the process: later test classes route without the interceptor.
            interceptors.clear();
        }
    }

    @Test
    public void theSubChannelPageShowsTheColumnsChannelsButItsCalendarOnTheLinkedOne() throws Exception {
        serveTheColumnsChannels();

        // The intent the column's interceptor starts for a link to channel 32.
        ActivityController<PresidentSubChannelPageActivity> page = Robolectric.buildActivity(PresidentSubChannelPageActivity.class,
                new Intent(app, PresidentSubChannelPageActivity.class).putExtra("channelId", "32").putExtra("channelType", "0")).setup();
        Fragment sub = page.get().getSupportFragmentManager().findFragmentByTag("president_sub");
        List<ChannelItem> shown = shownChannels(sub);

        assertEquals(List.of("Guide", "Talks"), shown.stream().map(c -> c.name).collect(Collectors.toList()));
        assertEquals(32L, ((BaseFeedsFragment) sub).mChannelContentController.contentView.getCurrentChannelId());
        page.pause().stop().destroy();
    }

    @Test
    public void aRecreatedColumnKeepsOneHomePageWithItsPages() throws Exception {
        serveTheColumnsChannels();
        ActivityController<PresidentActivity> page = Robolectric.buildActivity(PresidentActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        int pages = page.get().getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().size();

        // A rotation: the fragment manager restores the home page and its pages.
        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        List<Fragment> homes = page.get().getSupportFragmentManager().getFragments();
        assertEquals(1, homes.size());
        assertEquals(pages, homes.get(0).getChildFragmentManager().getFragments().size());
        page.pause().stop().destroy();
    }

    @After
    public void tearDown() {
        FeedsModelEntryImpl.setInstance(null);
        FeedsUiEntryImpl.setInstance(null);
        CardMatcher.instance = null;
    }
}
