package cn.tallafen.activity;

import static cn.tallafen.activity.LocalNewsServer.await;
import static cn.tallafen.activity.LocalNewsServer.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.tallafen.base.BaseActivity;
import cn.tallafen.base.BaseFragment;
import cn.tallafen.base.entity.Item;
import cn.tallafen.base.entity.Second;
import cn.tallafen.engine.Constant;

/**
 * The older news screens of cn.tallafen.activity: no line of the program starts them, so they are started by their
 * intents or as the older channel host makes its pages, on data from a server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderNewsScreensTest {
    private LocalNewsServer server;
    private String base;

    /** A screen of the program's own kind to hold one older channel page. */
    public static class Host extends BaseActivity {
        @Override
        protected int setContentView() {
            return cn.tallafen.R.layout.activity_timelineonday;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new LocalNewsServer();
        base = server.base;
        BaseFragment.mHasExecuteMethodNames.clear(); // as in a fresh process: no page has loaded yet
    }

    @After
    public void tearDown() {
        server.stop();
        Constant.navigationData = null;
    }

    /** A channel page as the older host makes it: the channel's Item under its class name in the arguments. */
    private Host page(Class<? extends Fragment> kind, String type, String url) {
        Item item = new Item();
        item.setItemTitle("频道");
        item.setItemType(type);
        item.setDetailUrl(base + url);
        Bundle arguments = new Bundle();
        arguments.putSerializable(Item.class.getName(), item);
        Host host = server.start(Host.class, null);
        host.getSupportFragmentManager().beginTransaction()
                .add(cn.tallafen.R.id.container, Fragment.instantiate(host, kind.getName(), arguments)).commitNow();
        return host;
    }

    private static Second channel(String title, String type, String url) {
        Second second = new Second();
        second.setTitle(title);
        second.setItemType(type);
        second.setUrl(url);
        return second;
    }

    @Test
    public void theSecondPageHostShowsTheChannelsAndEachChannelPageListsItsServedRowsOnceItComesToRest() throws Exception {
        server.answer("/news", "{\"data\":{\"total\":\"1\",\"bigImg\":[],\"itemList\":[{\"itemID\":\"1\",\"itemTitle\":\"要闻甲\","
                + "\"itemType\":\"news_flag\",\"itemImage\":{\"imgUrl1\":\"\"}}]}}");
        server.answer("/pics", "{\"total\":1,\"itemList\":[{\"itemID\":\"71\",\"itemTitle\":\"图说新闻\",\"itemType\":\"album_flag\","
                + "\"pubDate\":\"1700000000000\",\"itemImage\":{\"imgUrl1\":\"\"}}]}");
        server.answer("/votes", "{\"data\":{\"header\":{\"votetitle\":\"投票专题\",\"headerpic\":\"\"},\"list\":[]}}");
        Constant.navigationData = Arrays.asList(channel("要闻", "news_flag", base + "/news"),
                channel("图片", "imgnews_flag", base + "/pics"), channel("互动", "poll_flag", base + "/votes"));
        Item chosen = new Item();
        chosen.setItemOrder("1");
        server.start(MainActivity.class, null); // the main screen lies under it, its news tab holding the reading view
        SecondPageFragmentActivity host = server.start(SecondPageFragmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SecondPageFragmentActivity.class).putExtra(Item.class.getName(), chosen));
        View screen = host.getWindow().getDecorView();
        await(() -> shows(screen, "要闻甲"));
        assertTrue(shows(screen, "要闻甲") && shows(screen, "图片") && shows(screen, "互动"));
        assertFalse(server.asked.containsKey("/pics"));
        ViewPager pager = host.findViewById(cn.tallafen.R.id.mViewPager);
        for (int tab : new int[] {1, 2}) {
            ((RadioGroup) host.findViewById(cn.tallafen.R.id.rg_nav_content)).getChildAt(tab).performClick();
            await(() -> {
                pager.computeScroll(); // what each drawn frame does, until the page comes to rest
                return server.asked.containsKey(tab == 1 ? "/pics" : "/votes");
            });
        }
        await(() -> shows(screen, "投票专题"));
        assertTrue(shows(screen, "投票专题"));
        ((RadioGroup) host.findViewById(cn.tallafen.R.id.rg_nav_content)).getChildAt(1).performClick();
        await(() -> {
            pager.computeScroll();
            return shows(screen, "图说新闻");
        });
        assertTrue(shows(screen, "图说新闻"));
    }

    @Test
    public void theQuickNewsPageListsTheServedSentences() throws Exception {
        server.answer("/quick", "{\"data\":{\"total\":\"1\",\"itemList\":[{\"itemID\":\"5\",\"itemTitle\":\"一句话新闻\","
                + "\"itemType\":\"news_flag\",\"pubDate\":\"1700000000000\"}]}}");
        Host host = page(QuickNewsFragment.class, "quicknews_flag", "/quick");
        await(() -> shows(host.getWindow().getDecorView(), "一句话新闻"));
        assertTrue(shows(host.getWindow().getDecorView(), "一句话新闻"));
    }

    @Test
    public void theHotTopicPagePutsItsFirstTwoTopicsInTheHeaderAndTheRestInTheList() throws Exception {
        String topic = "{\"itemID\":\"8%d\",\"itemTitle\":\"热点%d\",\"brief\":\"摘要%d\",\"itemType\":\"listtopic_flag\",\"itemImage\":{\"imgUrl1\":\"\"}}";
        server.answer("/topics", "{\"total\":3,\"itemList\":[" + String.format(topic, 1, 1, 1) + "," + String.format(topic, 2, 2, 2) + ","
                + String.format(topic, 3, 3, 3) + "]}");
        Host host = page(HotTopicFragment.class, "topic_flag", "/topics");
        View screen = host.getWindow().getDecorView();
        await(() -> shows(screen, "热点3"));
        assertTrue(shows(screen, "摘要1") && shows(screen, "热点2") && shows(screen, "热点3"));
    }

    @Test
    public void thePicturePageListsTheServedPictureStoriesAndATapOpensTheGallery() throws Exception {
        server.answer("/pics", "{\"total\":1,\"itemList\":[{\"itemID\":\"72\",\"itemTitle\":\"读图\",\"itemType\":\"album_flag\","
                + "\"pubDate\":\"1700000000000\",\"itemImage\":{\"imgUrl1\":\"\"}}]}");
        Item item = new Item();
        item.setItemTitle("图片");
        item.setItemType("imgnews_flag");
        item.setDetailUrl(base + "/pics");
        ReadPictureActivity pictures = server.start(ReadPictureActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReadPictureActivity.class).putExtra(Item.class.getName(), item));
        await(() -> shows(pictures.getWindow().getDecorView(), "读图"));
        assertTrue(shows(pictures.getWindow().getDecorView(), "读图"));
        ListView list = pictures.findViewById(cn.tallafen.R.id.listview);
        list.performItemClick(list.getChildAt(1), 1, 0);
        assertEquals(GalleryActivity.class.getName(), shadowOf(pictures).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theWeiboAccountPageAsksTheOpenApiAndShowsItsRefusalWhileNoWeiboAccountIsSignedIn() throws Exception {
        page(TallafenWeiboListFragment.class, "weibo_flag", "/weibo");
        await(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("no Weibo account is signed in"));
    }

    @Test
    public void theOlderWeiboPageListsTheServedStatusesAndATapOpensTheWeiboDetail() throws Exception {
        server.answer("/weibo", "{\"statuses\":[{\"id\":91,\"text\":\"微博正文\",\"thumbnail_pic\":\"\"}]}");
        Host host = page(TallafenWeiboListUrlFragment.class, "weibo_flag", "/weibo");
        await(() -> shows(host.getWindow().getDecorView(), "微博正文"));
        assertTrue(shows(host.getWindow().getDecorView(), "微博正文"));
        ListView list = host.findViewById(cn.tallafen.R.id.listview);
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(TallafenWeiboDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(91L, ((weibo4android.Status) detail.getSerializableExtra(weibo4android.Status.class.getName())).getId());
    }

    /** The timeline as the main config names it, over the main screen, which lies under every other. */
    private TimeLineActivity timeline() throws Exception {
        server.answer("/timeline", "{\"total\":1,\"itemList\":[{\"itemID\":\"31\",\"itemTitle\":\"时间链新闻\","
                + "\"itemType\":\"article_flag\",\"pubDate\":\"1700000000000\",\"detailUrl\":\"" + base + "/a.html\","
                + "\"itemImage\":{\"imgUrl1\":\"\"}}]}");
        cn.tallafen.base.entity.MainConfig config = new cn.tallafen.base.entity.MainConfig();
        config.setTimeLineUrl(base + "/timeline?p=1");
        ((cn.tallafen.base.App) RuntimeEnvironment.getApplication()).setMainConfig(config);
        server.start(MainActivity.class, null); // its news tab holds the reading view that the timeline rows look at
        TimeLineActivity timeline = server.start(TimeLineActivity.class, null);
        await(() -> shows(timeline.getWindow().getDecorView(), "时间链新闻"));
        return timeline;
    }

    @Test
    public void theOlderTimelineListsTheServedDayAndATapOpensTheArticleWithItsNeighbours() throws Exception {
        TimeLineActivity timeline = timeline();
        assertTrue(shows(timeline.getWindow().getDecorView(), "时间链新闻"));
        ListView list = timeline.findViewById(cn.tallafen.R.id.listview_timeline);
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent article = shadowOf(timeline).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), article.getComponent().getClassName());
        cn.tallafen.entity.ThirdPageDataer neighbours =
                (cn.tallafen.entity.ThirdPageDataer) article.getSerializableExtra(cn.tallafen.entity.ThirdPageDataer.class.getName());
        assertEquals(base + "/timeline?p=0", neighbours.getUrl());
        assertEquals(0, neighbours.getN());
    }

    @Test
    public void aSidewaysFlingToTheRightClosesTheOlderTimelineAndOneToTheLeftDoesNot() throws Exception {
        TimeLineActivity timeline = timeline();
        fling(timeline, 600, 100);
        assertFalse(timeline.isFinishing());
        fling(timeline, 100, 600);
        assertTrue(timeline.isFinishing());
    }

    private static void fling(android.app.Activity screen, float fromX, float toX) {
        long t = android.os.SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 400, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 400, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 400, 0));
    }
}
