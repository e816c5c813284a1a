package cn.tallafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import cn.tallafen.activity.LauncherActivity;
import cn.tallafen.activity.LocalNewsServer;
import cn.tallafen.activity.MainActivity;
import cn.tallafen.util.SharedPrefUtils;

/**
 * Program A on a 360x740 dp phone, from the start by touch: the privacy and push dialogs, the welcome page's start,
 * the five tabs and, from each tab, the controls that open something. Each touch goes through the window's root at
 * the control's centre and fails on a control that is 0 px, off the screen or covered.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneWalkTest {

    @Test
    public void theWaysInFromTheStartAreReachedByTouch() throws Exception {
        LocalNewsServer server = new LocalNewsServer();
        try {
            String b = server.base;
            server.answer("/special/json/710conffig/index.json", "{\"data\":[{\"title\":\"categoryUrl\",\"url\":\"" + b
                    + "/category\"},{\"title\":\"third_services_url\",\"url\":\"" + b + "/discover\"}]}");
            server.answer("/category", "{\"data\":[{\"title\":\"要闻\",\"url\":\"" + b
                    + "/news\",\"itemType\":\"news_flag\",\"order\":\"1\",\"sort\":\"1\"}]}");
            server.answer("/news", "{\"data\":{\"total\":\"1\",\"bigImg\":[],\"itemList\":[{\"itemID\":\"1\",\"itemTitle\":"
                    + "\"今日头条新闻\",\"itemType\":\"article_flag\",\"detailUrl\":\"" + b + "/article\",\"itemImage\":{\"imgUrl1\":\"\"}}]}}");
            server.answer("/discover", "{\"data\":{\"bigImg\":[],\"itemList\":[{\"itemTitle\":\"违章查询\",\"itemType\":"
                    + "\"ad_url_flag\",\"itemImage\":{\"imgUrl1\":\"\"}}]}}");
            SharedPrefUtils.getInstance(RuntimeEnvironment.getApplication()).putInt("count", 0);
            SharedPrefUtils.getInstance(RuntimeEnvironment.getApplication()).putString("config", null);

            LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            Dialog privacy = ShadowDialog.getLatestDialog();
            tap(privacy.getWindow().getDecorView(), privacy.findViewById(R.id.btn_confirm));
            assertFalse(privacy.isShowing());
            Dialog push = ShadowDialog.getLatestDialog();
            assertNotSame(privacy, push);
            tap(push.getWindow().getDecorView(), push.findViewById(R.id.btn_cancel));
            assertFalse(push.isShowing());

            ViewPager welcome = launcher.findViewById(R.id.launch_viewPager);
            welcome.setCurrentItem(welcome.getAdapter().getCount() - 1, false);
            View start = null;
            for (int i = 0; i < welcome.getChildCount(); i++) {
                if (welcome.getChildAt(i).findViewById(R.id.rl).hasOnClickListeners()) {
                    start = welcome.getChildAt(i).findViewById(R.id.rl);
                }
            }
            tap(launcher.getWindow().getDecorView(), start);
            Intent next = null;
            for (int i = 0; i < 100 && next == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
                next = shadowOf(launcher).getNextStartedActivity();
            }
            assertNotNull(next);

            MainActivity main = server.start(MainActivity.class, next);
            View root = main.getWindow().getDecorView();
            LocalNewsServer.await(() -> LocalNewsServer.shows(root, "今日头条新闻"));
            int[] tabs = {R.id.rbNews, R.id.rbTimeline, R.id.rbTv, R.id.rbDiscover, R.id.rbUser};
            int[][] opening = {
                {R.id.iv_news_flow, R.id.iv_news_search},
                {},
                {R.id.iv_listen, R.id.iv_see, R.id.rl_search},
                {R.id.iv_service, R.id.ll_search, R.id.ll_swipe},
                {R.id.imagev_user_login, R.id.imagev_setting_history, R.id.imagev_setting_favourite,
                    R.id.imagev_setting_cache, R.id.textv_attention, R.id.textv_myreport, R.id.textv_feedback,
                    R.id.textv_setting}};
            Map<Integer, Intent> opened = new HashMap<>();
            for (int i = tabs.length - 1; i >= 0; i--) {
                tap(root, main.findViewById(tabs[i]));
                shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
                assertEquals(i, main.mFragments.indexOf(main.getCurrentFragment()));
                for (int control : opening[i]) {
                    tap(root, main.getCurrentFragment().getView().findViewById(control));
                    Intent intent = shadowOf(main).getNextStartedActivity();
                    assertNotNull(main.getResources().getResourceEntryName(control) + " opened nothing", intent);
                    opened.put(control, intent);
                }
            }
            tap(root, LocalNewsServer.textView(root, "今日头条新闻", true));
            Intent article = shadowOf(main).getNextStartedActivity();
            assertNotNull("the news item opened nothing", article);

            // a third touch on the screens these open
            Activity page = start(server, article);
            tap(page.getWindow().getDecorView(), page.findViewById(R.id.base_header_back));
            assertTrue(page.isFinishing());
            Activity sort = start(server, opened.get(R.id.iv_news_flow));
            tap(sort.getWindow().getDecorView(), sort.findViewById(R.id.tv_news_state));
            assertEquals(sort.getString(R.string.flow_sort), ((TextView) sort.findViewById(R.id.tv_news_flow_title)).getText().toString());
            tap(sort.getWindow().getDecorView(), sort.findViewById(R.id.tv_news_close));
            assertTrue(sort.isFinishing());
            Activity columns = start(server, opened.get(R.id.rl_search));
            tap(columns.getWindow().getDecorView(), columns.findViewById(R.id.et_keyword));
            assertTrue("the keyword field took no touch", columns.findViewById(R.id.et_keyword).isFocused());
            assertTrue(columns.findViewById(R.id.tv_cancel).getWidth() > 0 && columns.findViewById(R.id.tv_clearall).getHeight() > 0);
            Activity settings = start(server, opened.get(R.id.textv_setting));
            Dialog shownBefore = ShadowDialog.getLatestDialog();
            tap(settings.getWindow().getDecorView(), LocalNewsServer.textView(settings.getWindow().getDecorView(), "清除缓存", true));
            Dialog clear = ShadowDialog.getLatestDialog();
            assertTrue("clearing the cache asked nothing", clear != shownBefore && clear.isShowing());
            tap(clear.getWindow().getDecorView(), clear.findViewById(R.id.btn_cancel));
            assertFalse(clear.isShowing());
            tap(settings.getWindow().getDecorView(), LocalNewsServer.textView(settings.getWindow().getDecorView(), "关于", true));
            assertNotNull("about opened nothing", shadowOf(settings).getNextStartedActivity());
            Activity feedback = start(server, opened.get(R.id.textv_feedback));
            tap(feedback.getWindow().getDecorView(), feedback.findViewById(R.id.et_feedback_content));
            assertTrue(feedback.findViewById(R.id.et_feedback_content).isFocused());
            tap(feedback.getWindow().getDecorView(), feedback.findViewById(R.id.btn_feedback_submit));
            assertEquals(feedback.getString(R.string.feedback_type_null), ShadowToast.getTextOfLatestToast());
            Activity report = start(server, opened.get(R.id.textv_myreport));
            tap(report.getWindow().getDecorView(), report.findViewById(R.id.et_report_contact));
            assertTrue(report.findViewById(R.id.et_report_contact).isFocused());
            Dialog noReport = ShadowDialog.getLatestDialog();
            tap(report.getWindow().getDecorView(), report.findViewById(R.id.btn_report_submit));
            Dialog empty = ShadowDialog.getLatestDialog();
            assertTrue("an empty tip-off said nothing", empty != noReport && empty.isShowing());
            tap(empty.getWindow().getDecorView(), empty.findViewById(R.id.btn_confirm));
            assertFalse(empty.isShowing());

            tap(root, main.findViewById(R.id.rbTimeline));
            Dialog before = ShadowDialog.getLatestDialog();
            tap(root, LocalNewsServer.textView(root, main.getString(R.string.choose_date), true));
            assertTrue("the date picker did not open", ShadowDialog.getLatestDialog() != before
                    && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity start(LocalNewsServer server, Intent intent) throws ClassNotFoundException {
        Activity activity = server.start((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        return activity;
    }

    /** Taps view at its centre through root, after checking that it is laid out, on the screen and not covered. */
    static void tap(View root, View view) {
        assertNotNull(view);
        shadowOf(Looper.getMainLooper()).idle();
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        Rect visible = new Rect();
        assertTrue(name + " is off the screen", view.getGlobalVisibleRect(visible));
        int[] rootAt = new int[2];
        root.getLocationOnScreen(rootAt);
        float x = visible.exactCenterX() - rootAt[0];
        float y = visible.exactCenterY() - rootAt[1];
        assertTrue(name + " lies outside the window", x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight());
        View hit = hit(root, x, y);
        assertTrue(name + " is covered by " + hit, hit != null && (within(hit, view) || within(view, hit)));
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
    }

    /** The topmost clickable view under (x, y) of view's coordinates. */
    private static View hit(View view, float x, float y) {
        if (!view.isShown() || x < 0 || y < 0 || x >= view.getWidth() || y >= view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                View found = hit(child, x + group.getScrollX() - child.getLeft() - child.getTranslationX(),
                        y + group.getScrollY() - child.getTop() - child.getTranslationY());
                if (found != null) {
                    return found;
                }
            }
        }
        return view.isClickable() || view.hasOnClickListeners() ? view : null;
    }

    private static boolean within(View view, View ancestor) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == ancestor) {
                return true;
            }
        }
        return false;
    }
}
