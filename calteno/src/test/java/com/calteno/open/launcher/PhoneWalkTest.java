package com.calteno.open.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.RouteTables;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$homeimpl;
import com.calteno.open.account.fragment.MineFragment;
import com.calteno.open.feeds.ui.biz.ChannelContentView;
import com.calteno.open.feeds.ui.framework.pager.TabPager;
import com.calteno.open.feedsimpl.ChannelEditActivity;
import com.calteno.open.feedsimpl.channel.model.db.FeedsDb;
import com.calteno.open.feedsimpl.channel.single.SingleChannelActivity;
import com.calteno.open.feedsimpl.channel.watchtv.WatchTvChannelActivity;
import com.calteno.open.homeimpl.HomeActivity;
import com.calteno.open.homeimpl.SplashActivity;
import com.calteno.open.launcher.tasks.TasksProvider;
import com.calteno.open.searchimpl.CSearchActivity;
import com.calteno.open.uninet.api.rpc.ServedGateway;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.AppContextHolder;
import unnamed.AppContextHolder3;
import unnamed.DialogViewIds;
import unnamed.FeedsInitTask;
import unnamed.PathRouterHandler;
import unnamed.ResourceIds6;
import unnamed.RouterHandlerChain;
import unnamed.RouterInitTask;
import unnamed.SafeClickListener;
import unnamed.SdkInitializer;
import unnamed.SharedPrefsProvider;
import unnamed.SplashPrefs;

/**
 * On a phone of 360 by 740 dp, program B's ways in within three touches of the start take a real touch: each control is
 * laid out with a size, lies on the screen, is the view a touch at its centre reaches, and does what it is there for.
 * The start is the consent dialog, then a later start behind the security check (README "Program B's start"); the
 * gateway serves the files under served/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneWalkTest {

    private static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

    @Test
    @SuppressWarnings("unchecked")
    public void everyWayInWithinThreeTouchesOfTheStartTakesATouch() throws Exception {
        // ARouter keeps its route stores for the process: they are put back as they were at the end.
        String[] stores = {"groupsIndex", "routes", "providersIndex", "providers"};
        Map<String, Map<Object, Object>> kept = new HashMap<>();
        for (String store : stores) {
            kept.put(store, new HashMap<>((Map<Object, Object>) RouteTables.warehouse(store)));
        }
        try {
            walk();
        } finally {
            SdkInitializer.initialized = false;
            ReflectionHelpers.setStaticField(SafeClickListener.class, "sLastClickTime", 0L);
            for (String store : stores) {
                Map<Object, Object> map = (Map<Object, Object>) RouteTables.warehouse(store);
                map.clear();
                map.putAll(kept.get(store));
            }
        }
    }

    private void walk() throws Exception {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FeedsDb.class, "dbPool")).clear();
        ServedGateway.install(request -> served(request.getApiName(), request.getHttpQueryParameter().get("tab")));

        // The consent dialog: refusing ends the program; agreeing records the consent, and the SDK set-up then stops at
        // the missing security keys (LaunchTest).
        ActivityController<SplashActivity> refused = Robolectric.buildActivity(SplashActivity.class, LAUNCHER).setup();
        ShadowLooper.idleMainLooper();
        tap(consent(refused.get()).findViewById(DialogViewIds.btn_left));
        assertTrue(refused.get().isFinishing());
        refused.pause().stop();
        ActivityController<SplashActivity> agreed = Robolectric.buildActivity(SplashActivity.class, LAUNCHER).setup();
        ShadowLooper.idleMainLooper();
        View agree = consent(agreed.get()).findViewById(DialogViewIds.btn_right);
        assertThrows(IllegalArgumentException.class, () -> tap(agree));
        assertTrue(SplashPrefs.isAgreementGranted(agreed.get()));
        agreed.pause().stop();

        // A later start, behind the check: the splash opens the home screen.
        SharedPrefsProvider.getPreferencesByName("pre_tag").putBoolean("pre_tag_shown", true);
        TasksProvider.taskRegistry.get("inittask_boot_op_data").run();
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        new FeedsInitTask().call();
        new ARouter$$Providers$$homeimpl().loadInto((Map) RouteTables.warehouse("providersIndex"));
        for (String table : new File(getClass().getClassLoader().getResource("com/alibaba/android/arouter/routes").toURI()).list()) {
            if (table.matches("ARouter\\$\\$Root\\$\\$\\w+\\.class")) {
                RouteTables.load((IRouteRoot) Class.forName("com.alibaba.android.arouter.routes." + table.replace(".class", "")).getConstructor().newInstance());
            }
        }
        RouterHandlerChain.getInstance().handlers.clear();
        RouterInitTask routerTask = new RouterInitTask();
        routerTask.setApplication(RuntimeEnvironment.getApplication());
        routerTask.call();
        RouterHandlerChain.getInstance().addHandler(new PathRouterHandler());
        FlutterBoost.instance().setup(RuntimeEnvironment.getApplication(), null, null, new FlutterBoostConfig.Builder().build());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, LAUNCHER).setup().get();
        for (int i = 0; i < 200 && !splash.isFinishing(); i++) {
            settle(25);
        }
        HomeActivity home = (HomeActivity) opened(HomeActivity.class);
        settle(3000);
        View screen = home.getWindow().getDecorView();

        // The news tab's header and channel bar, and a card.
        tap(shown(screen, "iv_logo_view"));
        tap(shown(screen, "lt_broadcast"));
        tap(shown(screen, "lt_television"));
        tap(shown(screen, "search_marquee_view"));
        opened(CSearchActivity.class).finish();
        tap(shown(screen, "channel_title_edit_btn_id"));
        opened(ChannelEditActivity.class).finish();
        ChannelContentView content = shown(screen, ChannelContentView.class);
        tap(parentWithText(content, "Harbour"));
        for (int frame = 0; frame < 3; frame++) {
            settle(500);
            shown(content, TabPager.class).computeScroll();
        }
        assertEquals(11L, content.getCurrentChannelItem().getId());
        tap(row(shown(screen, "general_card_title_id")));

        // The 24-hour tab: its date picker opens the day picked, its search the search page.
        tap(home.findViewById(ResourceIds6.ll_tab_two));
        assertTrue(home.findViewById(ResourceIds6.iv_tab_two).isSelected());
        settle(1500);
        tap(shown(screen, "date_container"));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        tap(shown(picker.getWindow().getDecorView(), "btnSubmit"));
        assertFalse(picker.isShowing());
        opened(SingleChannelActivity.class).finish();
        tap(shown(screen, "iv_search"));
        opened(CSearchActivity.class).finish();

        // The watch-TV tab opens its page: its guide goes at a touch, then a card and a sub-channel's tab take one.
        tap(home.findViewById(ResourceIds6.ll_tab_three));
        Activity watchTv = opened(WatchTvChannelActivity.class);
        View page = watchTv.getWindow().getDecorView();
        View guide = shown(page, View.class, "CWatchTVGuideWidget");
        tap(guide);
        assertFalse(guide.isShown());
        tap(row(shown(page, "general_card_title_id")));
        TextView sub = (TextView) parentWithText(page, "CCTV-13");
        tap(sub);
        settle(500);
        assertEquals(0xffffffff, sub.getCurrentTextColor());
        watchTv.finish();

        // The CCTV tab and a card; the Mine tab shows the Mine page.
        tap(home.findViewById(ResourceIds6.ll_tab_four));
        assertTrue(home.findViewById(ResourceIds6.iv_tab_four).isSelected());
        settle(1500);
        tap(row(shown(screen, "general_card_title_id")));
        tap(parentWithText(screen, "Studio"));
        tap(home.findViewById(ResourceIds6.ll_tab_five));
        Fragment mine = home.getSupportFragmentManager().findFragmentByTag(HomeActivity.FRAGMENT_TAB_MINE);
        assertTrue(String.valueOf(mine), mine instanceof MineFragment && mine.isVisible());
    }

    /** The served file for a gateway API: by its tab where one is laid out, else the API's plain file. */
    private static String served(String api, String tab) {
        ClassLoader loader = PhoneWalkTest.class.getClassLoader();
        InputStream in = loader.getResourceAsStream("served/gateway/" + api + "/tab=" + tab + ".json");
        in = in != null ? in : loader.getResourceAsStream("served/gateway/" + api + ".json");
        try (InputStream file = in) {
            return file == null ? "{}" : new String(file.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    private static View consent(SplashActivity splash) {
        DialogFragment dialog = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("tag_agreement_dialog");
        return dialog.getDialog().getWindow().getDecorView();
    }

    private static void settle(long ms) throws Exception {
        for (long t = 0; t < ms; t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /** The page the program opened last, set up and given its answers. */
    @SuppressWarnings("unchecked")
    private static Activity opened(Class<? extends Activity> page) throws Exception {
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing opened, not " + page.getSimpleName(), next);
        assertEquals(page.getName(), next.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity((Class<Activity>) page, next).setup().get();
        settle(1000);
        return activity;
    }

    /**
     * Taps the view with a real touch at its centre, through its window's root, once it is laid out with a size, lies on
     * the screen and is the view the touch reaches (or the list that takes its row's touches); the view is then clicked.
     */
    private static void tap(View view) throws Exception {
        assertNotNull(view);
        String name = view.getClass().getSimpleName() + (view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId()));
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int x = at[0] + view.getWidth() / 2;
        int y = at[1] + view.getHeight() / 2;
        int width = Math.min(root.getWidth(), view.getResources().getDisplayMetrics().widthPixels);
        int height = Math.min(root.getHeight(), view.getResources().getDisplayMetrics().heightPixels);
        assertTrue(name + " is off the screen at " + x + "," + y, x >= 0 && y >= 0 && x < width && y < height);
        boolean[] clicked = new boolean[1];
        View.AccessibilityDelegate delegate = view.getAccessibilityDelegate();
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int type) {
                clicked[0] |= type == AccessibilityEvent.TYPE_VIEW_CLICKED;
            }
        });
        try {
            long now = SystemClock.uptimeMillis();
            MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
            root.dispatchTouchEvent(down);
            View target = touched(root);
            boolean reached = target instanceof AdapterView && ((AdapterView<?>) target).indexOfChild(view) >= 0;
            for (View v = target; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                reached |= v == view;
            }
            assertTrue(name + " is covered: the touch reached " + target, reached);
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        } finally {
            view.setAccessibilityDelegate(delegate);
        }
        assertTrue(name + " took the touch but was not clicked", clicked[0]);
        // Taps closer together than half a second count once.
        settle(600);
    }

    /** The view that took the touch down: the end of the chain of touch targets from the root. */
    private static View touched(View root) throws Exception {
        Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
        first.setAccessible(true);
        View view = root;
        while (view instanceof ViewGroup && first.get(view) != null) {
            Object target = first.get(view);
            Field child = target.getClass().getDeclaredField("child");
            child.setAccessible(true);
            view = (View) child.get(target);
        }
        return view;
    }

    private static View shown(View root, String id) {
        return shown(root, View.class, root.getResources().getIdentifier(id, "id", root.getContext().getPackageName()), null);
    }

    private static <T> T shown(View root, Class<T> type) {
        return type.cast(shown(root, type, View.NO_ID, null));
    }

    private static View shown(View root, Class<?> type, String simpleName) {
        return shown(root, type, View.NO_ID, simpleName);
    }

    /** The first shown view of the type, with the id (if not NO_ID) and of the class name (if given): on the screen if one is. */
    private static View shown(View root, Class<?> type, int id, String simpleName) {
        View found = find(root, type, id, simpleName, true);
        return found != null ? found : find(root, type, id, simpleName, false);
    }

    private static View find(View view, Class<?> type, int id, String simpleName, boolean onScreen) {
        if (view.isShown() && type.isInstance(view) && (id == View.NO_ID || view.getId() == id)
                && (simpleName == null || view.getClass().getSimpleName().equals(simpleName))
                && (!onScreen || view.getGlobalVisibleRect(new Rect()))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type, id, simpleName, onScreen);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The clickable view that holds the shown text (itself, or a channel tab around it). */
    private static View parentWithText(View root, String text) {
        View view = withText(root, text);
        while (view != null && !view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A card's row in its list. */
    private static View row(View view) {
        while (view != null && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
