package cn.tallafen.activity;

import static cn.tallafen.activity.LocalNewsServer.await;
import static cn.tallafen.activity.LocalNewsServer.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;


import cn.tallafen.entity.Item;
import cn.tallafen.fragment.FollowCommentFragment;
import cn.tallafen.fragment.TimeLineNewFragment;
import cn.tallafen.util.ObserverManager;

/** The news screens read their data from a server on 127.0.0.1 that the main config names. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {
    private LocalNewsServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        server = new LocalNewsServer();
        base = server.base;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Item item(String id, String type, String url) {
        Item item = new Item();
        item.setItemID(id);
        item.setItemType(type);
        item.setItemTitle("稿件" + id);
        item.setDetailUrl(url);
        return item;
    }

    @Test
    public void followCommentsShowTheServedThreadAndAnUnsignedPostOpensTheLoginScreen() throws Exception {
        // the second comment has no replies, so no entry under reply
        server.answer("/comments", "{\"data\":{\"total\":2,\"content\":[{\"pid\":\"7\",\"author\":\"甲\",\"message\":\"好新闻\","
                + "\"agree\":3,\"sub_count\":1,\"dateline\":\"1700000000\"},{\"pid\":\"8\",\"author\":\"丁\",\"message\":\"还没有回复\","
                + "\"agree\":0,\"sub_count\":0,\"dateline\":\"1700000100\"}],\"reply\":{\"7\":[{\"author\":\"乙\",\"message\":\"同意\"}]}}}");
        server.config("commentListUrl", "/comments", "commentNewPostUrl", "/post", "anonymous_comment_enable", "0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowCommentActivity.class)
                .putExtra(Item.class.getName(), item("42", "news_flag", base + "/a.html"));
        final Activity activity = server.start(FollowCommentActivity.class, intent);
        await(() -> shows(activity.getWindow().getDecorView(), "好新闻"));
        assertTrue(server.asked.get("/comments").contains("itemid=42"));
        assertTrue(shows(activity.getWindow().getDecorView(), "好新闻"));
        assertTrue(shows(activity.getWindow().getDecorView(), "还没有回复"));
        assertTrue(!shows(activity.getWindow().getDecorView(), activity.getString(cn.tallafen.R.string.no_comment_now)));

        FollowCommentFragment fragment = (FollowCommentFragment) ((FollowCommentActivity) activity).getSupportFragmentManager()
                .findFragmentById(cn.tallafen.R.id.content);
        fragment.doSubmit("说两句");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(!server.asked.containsKey("/post"));
    }

    @Test
    public void thePictureViewersChatPageShowsTheServedCommentsOfThePicture() throws Exception {
        server.answer("/comments", "{\"data\":{\"total\":\"1\",\"content\":[{\"count\":\"1\",\"info\":[{\"pid\":\"8\",\"author\":\"丙\",\"message\":\"图片真清楚\"}]}]}}");
        server.config("commentListUrl", "/comments");
        // as the picture viewer opens it from its chat button
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowCommentDetailActivity.class)
                .putExtra(Item.class.getName(), item("43", "album_flag", base + "/album.json"));
        final Activity activity = server.start(FollowCommentDetailActivity.class, intent);
        await(() -> shows(activity.getWindow().getDecorView(), "图片真清楚"));
        assertTrue(server.asked.get("/comments").contains("itemid=43"));
        assertTrue(shows(activity.getWindow().getDecorView(), "图片真清楚"));
    }

    @Test
    public void photoLiveShowsTheServedMessagesNewestFirst() throws Exception {
        server.answer("/live", "{\"data\":{\"liveId\":\"9\",\"liveTitle\":\"发布会\",\"liveDesc\":\"\",\"msgFlag\":1,\"liveList\":[]}}");
        server.answer("/live?page=1", "{\"data\":{\"refresh\":30,\"liveState\":1},\"msgList\":["
                + "{\"msgId\":\"6\",\"msgTime\":\"1700000300\",\"rwName\":\"记者\",\"msg\":\"现场直击\",\"type\":\"0\",\"videoUrl\":\"\"},"
                + "{\"msgId\":\"5\",\"msgTime\":\"1700000000\",\"rwName\":\"记者\",\"msg\":\"开场\",\"type\":\"0\",\"videoUrl\":\"\"}]}");
        server.config("commentListUrl", "/comments");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoLiveActivity.class)
                .putExtra(Item.class.getName(), item("9", "it_flag", base + "/live?id=9"));
        final Activity activity = server.start(PhotoLiveActivity.class, intent);
        await(() -> shows(activity.getWindow().getDecorView(), "现场直击"));
        assertTrue(server.asked.get("/live?page=1").contains("id=9&page=1"));
        android.widget.ListView list = activity.findViewById(cn.tallafen.R.id.lv_photo_live);
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // the server sends the newest message (highest msgId) first and the list keeps that order
        assertTrue(shows(list.getChildAt(list.getHeaderViewsCount()), "现场直击"));
    }

    @Test
    public void photoLiveFloatsAsManyHeartsAsThePraiseCountRose() throws Exception {
        server.answer("/live", "{\"data\":{\"liveId\":\"9\",\"liveTitle\":\"发布会\",\"liveDesc\":\"\",\"allowPraise\":\"1\",\"msgFlag\":1,\"liveList\":[]}}");
        server.answer("/praise/get", "{\"code\":0,\"data\":{\"num\":100}}");
        server.config("commentListUrl", "/comments");
        // the app made its client before the server was set up as the proxy; a client made now goes through it
        com.zhy.http.okhttp.OkHttpUtils.initClient(new okhttp3.OkHttpClient());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoLiveActivity.class)
                .putExtra(Item.class.getName(), item("9", "it_flag", base + "/live?id=9"));
        final Activity activity = server.start(PhotoLiveActivity.class, intent);
        final View button = activity.findViewById(cn.tallafen.R.id.photoLiveButton);
        final java.util.List<View> hearts = new java.util.ArrayList<>();
        ((android.view.ViewGroup) activity.findViewById(cn.tallafen.R.id.bubbleView)).setOnHierarchyChangeListener(
                new android.view.ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View parent, View child) { hearts.add(child); }

                    @Override
                    public void onChildViewRemoved(View parent, View child) { }
                });
        // the button polls the praise count every five seconds; the first poll only takes the count
        await(() -> Integer.valueOf(100).equals(ReflectionHelpers.getField(button, "preNum")));
        server.answer("/praise/get", "{\"code\":0,\"data\":{\"num\":103}}");
        await(() -> !hearts.isEmpty());
        assertEquals(3, hearts.size());
    }

    @Test
    public void articlePageLoadsItsAddressAndTakesThePageInfoTheScriptHandsIn() throws Exception {
        server.config("commentListUrl", "/comments");
        Item article = item("77", "news_flag", base + "/article.html");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra(Item.class.getName(), article);
        WebActivity activity = server.start(WebActivity.class, intent);
        android.webkit.WebView web = activity.findViewById(cn.tallafen.R.id.web);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(base + "/article.html"));

        Object bridge = shadowOf(web).getJavascriptInterface("recommend");
        bridge.getClass().getMethod("setPageInfo", String.class).invoke(bridge,
                "{\"itemID\":\"78\",\"itemTitle\":\"正文标题\",\"itemType\":\"news_flag\",\"detailUrl\":\"" + base + "/article.html\"}");
        shadowOf(Looper.getMainLooper()).idle();
        java.util.List<cn.tallafen.entity.History> read = cn.tallafen.util.DBOperateUtils.getInstance(activity)
                .Db().findAllByWhere(cn.tallafen.entity.History.class, "itemID='78'");
        assertEquals(1, read.size());
        assertEquals("正文标题", read.get(0).getItemTitle());
    }

    @Test
    public void theArticlesScreenshotShareShowsThePagesCodeAndSendsTheShotToWeChat() throws Exception {
        server.config("share_enable", "1");
        Item article = item("79", "news_flag", base + "/article.html?id=79&isfromapp=1");
        WebActivity page = server.start(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra(Item.class.getName(), article));
        page.findViewById(cn.tallafen.R.id.share_btn).performClick();
        android.app.Dialog panel = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        panel.getWindow().getDecorView().findViewById(cn.tallafen.R.id.tv_auto_share).performClick();
        Intent toShot = shadowOf(page).getNextStartedActivity();
        assertEquals(ScreenShotShareActivity.class.getName(), toShot.getComponent().getClassName());

        ScreenShotShareActivity shot = server.start(ScreenShotShareActivity.class, toShot);
        assertTrue(((android.widget.ImageView) shot.findViewById(cn.tallafen.R.id.iv_screenshot)).getDrawable() != null);
        assertTrue(((android.widget.ImageView) shot.findViewById(cn.tallafen.R.id.iv_barcode)).getDrawable() != null);
        // WeChat is not installed here
        shot.findViewById(cn.tallafen.R.id.share_weixin).performClick();
        assertEquals(shot.getString(cn.tallafen.R.string.weixintishi), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(shot.isFinishing());
    }

    @Test
    public void newsTabBuildsAChannelPageByItemTypeAndTheFirstShowsItsList() throws Exception {
        server.answer("/category", "{\"data\":["
                + "{\"title\":\"要闻\",\"url\":\"" + base + "/news\",\"itemType\":\"news_flag\",\"order\":\"1\",\"sort\":\"1\"},"
                + "{\"title\":\"直播\",\"url\":\"" + base + "/lives\",\"itemType\":\"itl_flag\",\"order\":\"2\",\"sort\":\"2\"},"
                + "{\"title\":\"投票\",\"url\":\"" + base + "/polls\",\"itemType\":\"poll_flag\",\"order\":\"3\",\"sort\":\"3\"},"
                + "{\"title\":\"微博\",\"url\":\"" + base + "/weibo\",\"itemType\":\"weibo_flag\",\"order\":\"4\",\"sort\":\"4\"},"
                + "{\"title\":\"财经\",\"url\":\"" + base + "/unused\",\"itemType\":\"news_flag\",\"order\":\"5\",\"sort\":\"5\"},"
                + "{\"title\":\"图片\",\"url\":\"" + base + "/unused\",\"itemType\":\"imgnews_flag\",\"order\":\"6\",\"sort\":\"6\"},"
                + "{\"title\":\"话题\",\"url\":\"" + base + "/unused\",\"itemType\":\"topic_flag\",\"order\":\"7\",\"sort\":\"7\"},"
                + "{\"title\":\"独家\",\"url\":\"" + base + "/unused\",\"itemType\":\"vodl_flag\",\"order\":\"8\",\"sort\":\"8\"},"
                + "{\"title\":\"大图直播\",\"url\":\"" + base + "/unused\",\"itemType\":\"bigimgitl_flag\",\"order\":\"9\",\"sort\":\"9\"},"
                + "{\"title\":\"时间链\",\"url\":\"" + base + "/unused\",\"itemType\":\"timeline_flag\",\"order\":\"10\",\"sort\":\"10\"},"
                + "{\"title\":\"问答\",\"url\":\"" + base + "/unused\",\"itemType\":\"focusask_flag\",\"order\":\"11\",\"sort\":\"11\"},"
                + "{\"title\":\"评论\",\"url\":\"" + base + "/unused\",\"itemType\":\"bigimgnews_flag\",\"order\":\"12\",\"sort\":\"12\"},"
                + "{\"title\":\"网页\",\"url\":\"" + base + "/unused\",\"itemType\":\"web_url_flag\",\"order\":\"13\",\"sort\":\"13\"},"
                + "{\"title\":\"传习录\",\"url\":\"" + base + "/unused\",\"itemType\":\"chuanxilu_flag\",\"order\":\"14\",\"sort\":\"14\"}]}");
        server.answer("/news", "{\"data\":{\"listUrl\":\"" + base + "/news2\",\"refresh\":60,\"total\":\"1\",\"bigImg\":[],"
                + "\"itemList\":[{\"itemID\":\"1\",\"itemTitle\":\"今日头条新闻\",\"itemType\":\"news_flag\",\"itemImage\":{\"imgUrl1\":\"\"}},"
                + "{\"itemID\":\"2\",\"itemTitle\":\"两会专题\",\"itemType\":\"listtopic_flag\",\"itemImage\":{\"imgUrl1\":\"\"}}]}}");
        server.config("categoryUrl", "/category");
        MainActivity activity = server.start(MainActivity.class, null);
        await(() -> shows(activity.getWindow().getDecorView(), "今日头条新闻"));
        assertTrue(shows(activity.getWindow().getDecorView(), "今日头条新闻"));
        // a topic's title follows its tag icon (an image span)
        assertTrue(shows(activity.getWindow().getDecorView(), "\uFFFC\u00a0\u00a0两会专题"));
        android.support.v4.view.PagerAdapter pages = ((android.support.v4.view.ViewPager) activity.findViewById(cn.tallafen.R.id.mViewPager)).getAdapter();
        Class<?>[] kinds = {cn.tallafen.fragment.SecondPageFragment.class, cn.tallafen.fragment.PhotoLiveFragment.class,
                cn.tallafen.fragment.VoteFragment.class, cn.tallafen.fragment.TallafenWeiboListUrlFragment.class,
                cn.tallafen.fragment.SecondpageFinanceFragment.class, cn.tallafen.fragment.ReadPictureFragment.class,
                cn.tallafen.fragment.HotTopicFragment.class, cn.tallafen.fragment.ExclusiveFragment.class,
                cn.tallafen.fragment.PhotoLiveImgFragment.class, cn.tallafen.fragment.TimeLineFragment.class,
                cn.tallafen.fragment.FocusAskFragment.class, cn.tallafen.fragment.CommentsFragment.class,
                cn.tallafen.fragment.WebFragment.class, cn.tallafen.fragment.PresidentFragment.class};
        assertEquals(kinds.length, pages.getCount());
        for (int i = 0; i < kinds.length; i++) {
            assertEquals(kinds[i], ((cn.tallafen.adapter.TabFragmentPagerAdapter<?>) pages).getItem(i).getClass());
        }
    }

    @Test
    public void aTapOnAnotherChannelsTabShowsThatChannel() throws Exception {
        // no intro channel was opened: nothing is kept under its address
        cn.tallafen.util.SharedPrefUtils.getInstance(RuntimeEnvironment.getApplication()).putString("introUrl", null);
        server.answer("/category", "{\"data\":["
                + "{\"title\":\"要闻\",\"url\":\"" + base + "/news\",\"itemType\":\"news_flag\",\"order\":\"1\",\"sort\":\"1\"},"
                + "{\"title\":\"体育\",\"url\":\"" + base + "/sports\",\"itemType\":\"news_flag\",\"order\":\"2\",\"sort\":\"2\"}]}");
        server.answer("/news", "{\"data\":{\"total\":\"1\",\"bigImg\":[],\"itemList\":[{\"itemID\":\"1\",\"itemTitle\":\"今日头条新闻\",\"itemType\":\"news_flag\",\"itemImage\":{\"imgUrl1\":\"\"}}]}}");
        server.answer("/sports", "{\"data\":{\"total\":\"1\",\"bigImg\":[],\"itemList\":[{\"itemID\":\"2\",\"itemTitle\":\"体育新闻\",\"itemType\":\"news_flag\",\"itemImage\":{\"imgUrl1\":\"\"}}]}}");
        server.config("categoryUrl", "/category");
        MainActivity activity = server.start(MainActivity.class, null);
        await(() -> shows(activity.getWindow().getDecorView(), "今日头条新闻"));
        android.view.ViewGroup tabs = (android.view.ViewGroup) ((android.view.ViewGroup) activity.findViewById(cn.tallafen.R.id.tabs)).getChildAt(0);
        android.support.v4.view.ViewPager pager = activity.findViewById(cn.tallafen.R.id.mViewPager);
        final boolean[] settled = {false};
        pager.addOnPageChangeListener(new android.support.v4.view.ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                settled[0] |= state == android.support.v4.view.ViewPager.SCROLL_STATE_IDLE;
            }
        });
        tabs.getChildAt(1).performClick();
        // the screen's frames carry the pager's scroll to the tapped channel, where it settles
        android.graphics.Canvas screen = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 480, android.graphics.Bitmap.Config.ARGB_8888));
        await(() -> {
            activity.getWindow().getDecorView().draw(screen);
            return settled[0];
        });
        assertTrue(settled[0]);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(shows(activity.getWindow().getDecorView(), "体育新闻"));
    }

    /** An intent as another activity receives it: copied through a parcel, as the system hands it on. */
    private static Intent parcelled(Intent intent) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void channelsReorderedInTheSortPageComeBackInTheNewOrderAndAreKept() throws Exception {
        server.answer("/category", "{\"data\":["
                + "{\"title\":\"要闻\",\"url\":\"" + base + "/news\",\"itemType\":\"news_flag\",\"order\":\"1\",\"sort\":\"1\"},"
                + "{\"title\":\"财经\",\"url\":\"" + base + "/news\",\"itemType\":\"news_flag\",\"order\":\"2\",\"sort\":\"2\"},"
                + "{\"title\":\"体育\",\"url\":\"" + base + "/news\",\"itemType\":\"news_flag\",\"order\":\"3\",\"sort\":\"3\"}]}");
        server.answer("/news", "{\"data\":{\"total\":\"1\",\"bigImg\":[],\"itemList\":[{\"itemID\":\"1\",\"itemTitle\":\"今日头条新闻\",\"itemType\":\"news_flag\",\"itemImage\":{\"imgUrl1\":\"\"}}]}}");
        server.config("categoryUrl", "/category");
        MainActivity activity = server.start(MainActivity.class, null);
        android.support.v4.view.ViewPager pager = activity.findViewById(cn.tallafen.R.id.mViewPager);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        activity.findViewById(cn.tallafen.R.id.iv_news_flow).performClick();
        Intent toSort = shadowOf(activity).getNextStartedActivityForResult().intent;
        NewsFlowActivity sort = server.start(NewsFlowActivity.class, parcelled(toSort));
        android.support.v7.widget.RecyclerView list = sort.findViewById(cn.tallafen.R.id.rv_news_flow);
        // the drag of 财经 below 体育, as the touch helper hands it to the list
        ((cn.tallafen.adapter.NewsFlowAdapter) list.getAdapter()).onMove(1, 2);
        sort.findViewById(cn.tallafen.R.id.tv_news_close).performClick();
        shadowOf(activity).receiveResult(toSort, shadowOf(sort).getResultCode(), parcelled(shadowOf(sort).getResultIntent()));
        await(() -> "体育".contentEquals(pager.getAdapter().getPageTitle(1)));

        assertEquals("财经", pager.getAdapter().getPageTitle(2).toString());
        String kept = activity.getSharedPreferences("AlterSamplesList", Context.MODE_PRIVATE).getString("alterSampleJson", "");
        assertTrue(kept, kept.indexOf("体育") < kept.indexOf("财经"));
    }

    @Test
    public void theCommentaryChannelListsItsServedPiecesWithTheirDay() throws Exception {
        server.answer("/category", "{\"data\":[{\"title\":\"评论\",\"url\":\"" + base + "/commentary\",\"itemType\":\"bigimgnews_flag\",\"order\":\"1\",\"sort\":\"1\"}]}");
        server.answer("/commentary", "{\"data\":{\"refresh\":60,\"itemList\":[{\"itemID\":\"41\",\"itemTitle\":\"今日评论\",\"itemType\":\"article_flag\","
                + "\"operate_time\":\"2023-11-14 10:00:00\",\"itemImage\":{\"imgUrl1\":\"\"}}]}}");
        server.config("categoryUrl", "/category");
        MainActivity activity = server.start(MainActivity.class, null);
        await(() -> shows(activity.getWindow().getDecorView(), "今日评论"));
        assertTrue(shows(activity.getWindow().getDecorView(), "今日评论"));
        assertTrue(shows(activity.getWindow().getDecorView(), "2023年11月14日"));
    }

    /** Opens the News tab on a single channel of the given kind, serving its list at /list. */
    private MainActivity channel(String kind, String list, String shown) throws Exception {
        server.answer("/category", "{\"data\":[{\"title\":\"频道\",\"url\":\"" + base + "/list?c=1\",\"itemType\":\"" + kind + "\",\"order\":\"1\",\"sort\":\"1\"}]}");
        server.answer("/list", list);
        server.config("categoryUrl", "/category");
        MainActivity activity = server.start(MainActivity.class, null);
        await(() -> shows(activity.getWindow().getDecorView(), shown));
        return activity;
    }

    @Test
    public void theExclusiveVideoChannelListsItsServedVideosEachWithItsPlayer() throws Exception {
        MainActivity activity = channel("vodl_flag", "{\"data\":{\"refresh\":60,\"itemList\":[{\"itemID\":\"51\",\"itemTitle\":\"独家视频\","
                + "\"itemType\":\"video_flag\",\"itemImage\":{\"imgUrl1\":\"\"}}]}}", "独家视频");
        assertTrue(shows(activity.getWindow().getDecorView(), "独家视频"));
    }

    @Test
    public void aTappedVideoOfTheNewsListPlaysAndATapOnItBringsUpItsControls() throws Exception {
        MainActivity activity = channel("news_flag", "{\"data\":{\"total\":\"1\",\"bigImg\":[],\"itemList\":[{\"itemID\":\"61\",\"itemTitle\":\"新闻视频\","
                + "\"itemType\":\"vod_flag\",\"videoPlayID\":\"v61\",\"itemImage\":{\"imgUrl1\":\"\"}}]}}", "新闻视频");
        server.answer("/vdn", "{\"public\":\"1\",\"hls_url\":\"" + base + "/hls/main.m3u8\"}");
        server.answer("/chapters", "{\"data\":[]}");
        server.answer("/hls/main.m3u8", "#EXTM3U\n#EXT-X-STREAM-INF:PROGRAM-ID=1,BANDWIDTH=1228800\n/hls/850.m3u8\n");
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(base + "/hls/850.m3u8"),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0));
        java.util.Map<String, String> config = cn.tallafen.util.MainConfig.getMainConfig();
        config.put("getHttpVideoInfo", base + "/vdn?pid=");
        config.put("vdn_chapters", base + "/chapters");
        config.put("cbox_free_traffic_controller", "0");
        View row = LocalNewsServer.textView(activity.getWindow().getDecorView(), "新闻视频", true);
        while (row.getTag(cn.tallafen.R.integer.integer_tag5) == null) {
            row = (View) row.getParent();
        }
        cn.tallafen.adapter.BaseMediaAdpater.ViewHolder player = (cn.tallafen.adapter.BaseMediaAdpater.ViewHolder) row.getTag(cn.tallafen.R.integer.integer_tag5);
        // the row's video surface is there, as on a screen
        org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder surface = shadowOf(player.videoView).getFakeSurfaceHolder();
        for (android.view.SurfaceHolder.Callback callback : surface.getCallbacks()) {
            callback.surfaceCreated(surface);
        }
        player.iv_play_icon.performClick();
        await(player.videoView::isPlaying);
        player.videoView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        View playPause = player.mediaController.getControllerView().findViewById(cn.tallafen.R.id.ibtn_play_pause);
        await(playPause::isShown);
        assertTrue(playPause.isShown());
    }

    @Test
    public void aTappedVideoWhoseStreamsAreAllAtTheLowestRateEndsItsLoadingAndShowsItsPlayIconAgain() throws Exception {
        MainActivity activity = channel("news_flag", "{\"data\":{\"total\":\"1\",\"bigImg\":[],\"itemList\":[{\"itemID\":\"62\",\"itemTitle\":\"低码率视频\","
                + "\"itemType\":\"vod_flag\",\"videoPlayID\":\"v62\",\"itemImage\":{\"imgUrl1\":\"\"}}]}}", "低码率视频");
        server.answer("/vdn", "{\"public\":\"1\",\"hls_url\":\"" + base + "/hls/low.m3u8\"}");
        server.answer("/chapters", "{\"data\":[]}");
        server.answer("/hls/low.m3u8", "#EXTM3U\n#EXT-X-STREAM-INF:PROGRAM-ID=1,BANDWIDTH=200000\n/hls/180.m3u8\n");
        java.util.Map<String, String> config = cn.tallafen.util.MainConfig.getMainConfig();
        config.put("getHttpVideoInfo", base + "/vdn?pid=");
        config.put("vdn_chapters", base + "/chapters");
        config.put("cbox_free_traffic_controller", "0");
        View row = LocalNewsServer.textView(activity.getWindow().getDecorView(), "低码率视频", true);
        while (row.getTag(cn.tallafen.R.integer.integer_tag5) == null) {
            row = (View) row.getParent();
        }
        cn.tallafen.adapter.BaseMediaAdpater.ViewHolder player = (cn.tallafen.adapter.BaseMediaAdpater.ViewHolder) row.getTag(cn.tallafen.R.integer.integer_tag5);
        player.iv_play_icon.performClick();
        assertEquals(View.GONE, player.iv_play_icon.getVisibility());
        await(() -> player.iv_play_icon.getVisibility() == View.VISIBLE);
        assertTrue(server.asked.containsKey("/hls/low.m3u8"));
        assertEquals(View.VISIBLE, player.iv_play_icon.getVisibility());
        assertEquals(View.GONE, player.pb_progressBar.getVisibility());
    }

    @Test
    public void theNewsTabShowsTheServedEventIconWhenNoDiscoverEventIsServed() throws Exception {
        server.answer("/events", "{\"fuceng_android\":[{\"channel\":\"\",\"logo\":\"\",\"url\":\"" + base + "/event.html\",\"shareTitle\":\"活动\"}]}");
        server.answer("/category", "{\"data\":[{\"title\":\"要闻\",\"url\":\"" + base + "/news\",\"itemType\":\"news_flag\",\"order\":\"1\",\"sort\":\"1\"}]}");
        server.config("categoryUrl", "/category", "activity_url", "/events");
        MainActivity activity = server.start(MainActivity.class, null);
        View icon = activity.findViewById(cn.tallafen.R.id.iv_main_event);
        await(() -> icon.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, icon.getVisibility());
    }

    @Test
    public void theHotTopicChannelPutsItsFirstTwoTopicsInTheHeader() throws Exception {
        String topic = "{\"itemID\":\"8%d\",\"itemTitle\":\"热点%d\",\"brief\":\"摘要%d\",\"itemType\":\"listtopic_flag\",\"itemImage\":{\"imgUrl1\":\"\"}}";
        MainActivity activity = channel("topic_flag", "{\"total\":3,\"itemList\":[" + String.format(topic, 1, 1, 1) + ","
                + String.format(topic, 2, 2, 2) + "," + String.format(topic, 3, 3, 3) + "]}", "热点1");
        View screen = activity.getWindow().getDecorView();
        assertTrue(shows(screen, "摘要1") && shows(screen, "热点2") && shows(screen, "摘要2"));
    }

    @Test
    public void thePictureChannelListsItsServedPictureStories() throws Exception {
        MainActivity activity = channel("imgnews_flag", "{\"total\":1,\"itemList\":[{\"itemID\":\"71\",\"itemTitle\":\"图说新闻\","
                + "\"itemType\":\"album_flag\",\"pubDate\":\"1700000000000\",\"itemImage\":{\"imgUrl1\":\"" + base + "/71.jpg\"}}]}", "图说新闻");
        assertTrue(shows(activity.getWindow().getDecorView(), "图说新闻"));
    }

    @Test
    public void theFinanceChannelListsItsNewsUnderTheServedMarketIndex() throws Exception {
        server.answer("/stock", "{\"error_code\":0,\"result\":{\"name\":\"上证指数\",\"nowpri\":\"3000\",\"increase\":\"1.5\",\"increPer\":\"0.05\"}}");
        server.answer("/category", "{\"data\":[{\"title\":\"财经\",\"url\":\"" + base + "/list\",\"itemType\":\"news_flag\",\"order\":\"1\",\"sort\":\"1\"}]}");
        server.answer("/list", "{\"data\":{\"total\":\"1\",\"bigImg\":[],\"itemList\":[{\"itemID\":\"1\",\"itemTitle\":\"财经要闻\",\"itemType\":\"news_flag\",\"itemImage\":{\"imgUrl1\":\"\"}}]}}");
        server.config("categoryUrl", "/category", "stock_url", "/stock?s=1");
        MainActivity activity = server.start(MainActivity.class, null);
        await(() -> shows(activity.getWindow().getDecorView(), "上证指数") && shows(activity.getWindow().getDecorView(), "财经要闻"));
        assertTrue(server.asked.get("/stock").contains("type="));
        assertTrue(shows(activity.getWindow().getDecorView(), "+1.50"));
    }

    @Test
    public void theVoteChannelListsItsServedPolls() throws Exception {
        MainActivity activity = channel("poll_flag", "{\"data\":{\"header\":{\"votetitle\":\"投票专题\",\"headerpic\":\"\"},"
                + "\"list\":[{\"voteid\":5,\"votetitle\":\"你最关心的议题\",\"created\":\"2023-11-14 10:00:00\"}]}}", "你最关心的议题");
        assertTrue(shows(activity.getWindow().getDecorView(), "投票专题"));
    }

    @Test
    public void thePhotoLiveChannelListsItsServedLivesFromItsFirstPage() throws Exception {
        channel("itl_flag", "{\"total\":1,\"liveList\":[{\"liveId\":\"9\",\"liveTitle\":\"图文直播\"}]}", "图文直播");
        assertTrue(server.asked.get("/list").contains("p=1"));
    }

    @Test
    public void theBigPicturePhotoLiveChannelListsItsServedLives() throws Exception {
        MainActivity activity = channel("bigimgitl_flag", "{\"data\":{\"bigImg\":[],\"itemList\":[{\"itemID\":\"8\",\"itemTitle\":\"大图直播\","
                + "\"itemType\":\"it_flag\",\"itemImage\":{\"imgUrl1\":\"\"}}]}}", "大图直播");
        assertTrue(shows(activity.getWindow().getDecorView(), "大图直播"));
    }

    @Test
    public void theWebChannelLoadsItsAddress() throws Exception {
        MainActivity activity = channel("web_url_flag", "<html></html>", "频道");
        await(() -> activity.findViewById(cn.tallafen.R.id.webview) != null);
        android.webkit.WebView web = activity.findViewById(cn.tallafen.R.id.webview);
        assertEquals(base + "/list?c=1", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void thePresidentChannelListsItsServedSpeeches() throws Exception {
        MainActivity activity = channel("chuanxilu_flag", "{\"data\":{\"listUrl\":\"" + base + "/more\",\"bigImg\":[],"
                + "\"itemList\":[{\"itemID\":\"7\",\"itemTitle\":\"讲话原文\",\"itemType\":\"article_flag\"}]}}", "讲话原文");
        assertTrue(shows(activity.getWindow().getDecorView(), "讲话原文"));
    }

    @Test
    public void theWeiboChannelListsTheServedStatuses() throws Exception {
        MainActivity activity = channel("weibo_flag", "{\"statuses\":[{\"id\":91,\"text\":\"微博正文\",\"thumbnail_pic\":\"\"}]}", "微博正文");
        assertTrue(shows(activity.getWindow().getDecorView(), "微博正文"));
    }

    @Test
    public void aWeiboStatusOpensItsDetailWhoseStarSavesItAsAFavourite() throws Exception {
        weibo4android.Status status = cn.tallafen.util.ParseUtil.parseDataToEntity(
                new org.json.JSONObject("{\"id\":92,\"text\":\"微博详情正文\",\"thumbnail_pic\":\"\"}"), weibo4android.Status.class);
        // as the weibo lists open it: the status under its class name
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TallafenWeiboDetail.class)
                .putExtra(weibo4android.Status.class.getName(), status);
        TallafenWeiboDetail detail = server.start(TallafenWeiboDetail.class, intent);
        assertTrue(shows(detail.getWindow().getDecorView(), "微博详情正文"));
        detail.findViewById(cn.tallafen.R.id.fav_btn).performClick();
        assertEquals(1, cn.tallafen.util.DBOperateUtils.getInstance(detail).Db()
                .findAllByWhere(cn.tallafen.entity.Fav.class, "itemID='92'").size());
    }

    @Test
    public void aTappedPictureOfAWeiboStatusOpensTheGalleryAtThatPicture() throws Exception {
        StringBuilder pictures = new StringBuilder();
        for (int i = 1; i <= 5; i++) {
            pictures.append(i > 1 ? "," : "").append("{\"thumbnail_pic\":\"" + base + "/thumbnail/" + i + ".jpg\"}");
        }
        weibo4android.Status status = cn.tallafen.util.ParseUtil.parseDataToEntity(
                new org.json.JSONObject("{\"id\":93,\"text\":\"五张图\",\"pic_urls\":[" + pictures + "]}"), weibo4android.Status.class);
        TallafenWeiboDetail detail = server.start(TallafenWeiboDetail.class, new Intent(RuntimeEnvironment.getApplication(),
                TallafenWeiboDetail.class).putExtra(weibo4android.Status.class.getName(), status));
        detail.findViewById(4).performClick(); // the fifth picture
        GalleryActivity gallery = server.start(GalleryActivity.class, shadowOf(detail).getNextStartedActivity());
        assertEquals(4, ((android.support.v4.view.ViewPager) gallery.findViewById(cn.tallafen.R.id.vp_viewpager)).getCurrentItem());
        assertEquals("/5", ((android.widget.TextView) gallery.findViewById(cn.tallafen.R.id.tv_totle)).getText().toString());
    }

    @Test
    public void theFocusAskChannelShowsItsPictureGridAndItsQuestions() throws Exception {
        String picture = "{\"itemID\":\"6%d\",\"itemTitle\":\"焦点问题%d\",\"itemType\":\"article_flag\",\"itemImage\":\"\",\"operate_time\":\"2023-11-14 10:00:00\"}";
        MainActivity activity = channel("focusask_flag", "{\"data\":{\"refresh\":60,\"bigImg\":[" + String.format(picture, 1, 1) + ","
                + String.format(picture, 2, 2) + "],\"itemList\":[{\"itemID\":\"63\",\"itemTitle\":\"列表中的问答\","
                + "\"itemType\":\"article_flag\",\"itemImage\":{\"imgUrl1\":\"\"}}]}}", "焦点问题1");
        assertTrue(shows(activity.getWindow().getDecorView(), "焦点问题2"));
        assertTrue(shows(activity.getWindow().getDecorView(), "2023年11月14日"));
        // the questions follow the picture grid, below the screen's end
        android.widget.ListView questions = activity.findViewById(cn.tallafen.R.id.listview_ask);
        assertEquals("列表中的问答", ((Item) questions.getAdapter().getItem(questions.getHeaderViewsCount())).getItemTitle());
    }

    @Test
    public void theFocusAskChannelWithOnePictureShowsItAndItsQuestions() throws Exception {
        MainActivity activity = channel("focusask_flag", "{\"data\":{\"refresh\":60,\"bigImg\":[{\"itemID\":\"61\",\"itemTitle\":\"焦点问题1\","
                + "\"itemType\":\"article_flag\",\"itemImage\":\"\",\"operate_time\":\"2023-11-14 10:00:00\"}],\"itemList\":[{\"itemID\":\"63\","
                + "\"itemTitle\":\"列表中的问答\",\"itemType\":\"article_flag\",\"itemImage\":{\"imgUrl1\":\"\"}}]}}", "焦点问题1");
        android.widget.ListView questions = activity.findViewById(cn.tallafen.R.id.listview_ask);
        assertEquals("列表中的问答", ((Item) questions.getAdapter().getItem(questions.getHeaderViewsCount())).getItemTitle());
    }

    @Test
    public void timelineChannelListsThe24HourItemsFromItsFirstPage() throws Exception {
        server.answer("/category", "{\"data\":[{\"title\":\"时间链\",\"url\":\"" + base + "/unused\",\"itemType\":\"timeline_flag\",\"order\":\"1\",\"sort\":\"1\"}]}");
        server.answer("/timeline", "{\"total\":1,\"refresh\":60,\"itemList\":[{\"itemID\":\"3\",\"itemTitle\":\"24小时要事\","
                + "\"itemType\":\"news_flag\",\"pubDate\":\"1700000000000\",\"itemImage\":{\"imgUrl1\":\"\"}}]}");
        server.config("categoryUrl", "/category", "timeLineUrl", "/timeline?type=24h");
        MainActivity activity = server.start(MainActivity.class, null);
        await(() -> shows(activity.getWindow().getDecorView(), "24小时要事"));
        assertTrue(server.asked.get("/timeline").contains("type=24h&p=1"));
        assertTrue(shows(activity.getWindow().getDecorView(), "24小时要事"));
    }

    @Test
    public void aDayPickedOnTheTimelineOpensThatDaysItems() throws Exception {
        server.answer("/timeline", "{\"total\":1,\"refresh\":60,\"itemList\":[{\"itemID\":\"4\",\"itemTitle\":\"当天要闻\","
                + "\"itemType\":\"news_flag\",\"pubDate\":\"1700000000000\",\"itemImage\":{\"imgUrl1\":\"\"}}]}");
        server.config("timeLineUrl", "/timeline?type=24h");
        Activity from = server.start(Activity.class, null);
        TimelineInOneDayActivity.skip(from, 1700000000000L);
        TimelineInOneDayActivity day = server.start(TimelineInOneDayActivity.class, shadowOf(from).getNextStartedActivity());
        await(() -> shows(day.getWindow().getDecorView(), "当天要闻"));
        assertTrue(server.asked.get("/timeline").contains("pubDate=1700000000000"));
        assertTrue(shows(day.getWindow().getDecorView(), "当天要闻"));
    }

    @Test
    public void anItemOpensTheScreenOfItsKind() throws Exception {
        server.config("timeLineUrl", "/timeline?type=24h");
        TimelineInOneDayActivity host = server.start(TimelineInOneDayActivity.class, null);
        Object[][] kinds = {{"article_flag", WebActivity.class}, {"web_url_flag", WebActivityH5.class},
                {"vote_flag", WebActivityVote.class}, {"location_flag", WebActivityLocation.class},
                {"album_flag", GalleryActivity.class}, {"it_flag", PhotoLiveActivity.class},
                {"listtopic_flag", ChannelListActivity.class}, {"classtopic_flag", ChannelBlockActivity.class},
                {"live_flag", MediaPlayActivity.class}};
        for (Object[] kind : kinds) {
            host.turnToActivity((String) kind[0], item("9", (String) kind[0], base + "/page?id=9"));
            assertEquals((String) kind[0], ((Class<?>) kind[1]).getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
        // a contribution ad (its address asks for the location) opens the contribution page instead
        host.turnToActivity("ad_url_flag", item("10", "ad_url_flag", base + "/post?location=1"));
        assertEquals(WebActivityLocation.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aVrItemWithABadAddressSaysSoAndOpensNothing() throws Exception {
        // a device that plays VR: a gyroscope and OpenGL ES 2
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.hardware.SensorManager.class))
                .addSensor(org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_GYROSCOPE));
        android.content.pm.ConfigurationInfo gl = new android.content.pm.ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.ActivityManager.class)).setDeviceConfigurationInfo(gl);
        server.config("timeLineUrl", "/timeline?type=24h");
        TimelineInOneDayActivity host = server.start(TimelineInOneDayActivity.class, null);
        host.turnToActivity("vr_flag", item("14", "vr_flag", base + "/vr%zz.mp4"));
        assertEquals("url 解析异常", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        host.turnToActivity("vr_flag", item("15", "vr_flag", ""));
        assertEquals(null, shadowOf(host).getNextStartedActivity());
        // the same item with a good address opens the VR player
        host.turnToActivity("vr_flag", item("14", "vr_flag", base + "/vr%20.mp4"));
        assertEquals(base + "/vr .mp4", shadowOf(host).getNextStartedActivity().getStringExtra("vrpath"));
    }

    @Test
    public void anH5PageLoadsItsAddressWithItsStorageOnAndItsCloseButtonClosesIt() throws Exception {
        server.config("commentListUrl", "/comments");
        WebActivityH5 page = server.start(WebActivityH5.class, new Intent(RuntimeEnvironment.getApplication(), WebActivityH5.class)
                .putExtra(Item.class.getName(), item("13", "web_url_flag", base + "/h5.html")));
        android.webkit.WebView web = page.findViewById(cn.tallafen.R.id.web);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(base + "/h5.html"));
        assertTrue(web.getSettings().getDomStorageEnabled());
        page.findViewById(cn.tallafen.R.id.base_header_close).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theContributionPageHandsTheServicesNetworkFixToItsScript() throws Exception {
        server.config("timeLineUrl", "/timeline?type=24h");
        android.location.LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(android.location.LocationManager.class);
        shadowOf(locations).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivityLocation.class)
                .putExtra(Item.class.getName(), item("12", "location_flag", base + "/post?location=1"));
        WebActivityLocation page = server.start(WebActivityLocation.class, intent);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (service != null && !cn.tallafen.service.LocationService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        android.webkit.WebView web = page.findViewById(cn.tallafen.R.id.web);
        // the page hands in its info once loaded, and then listens for the fix
        Object bridge = shadowOf(web).getJavascriptInterface("recommend");
        bridge.getClass().getMethod("setPageInfo", String.class).invoke(bridge,
                "{\"itemID\":\"12\",\"itemTitle\":\"爆料\",\"itemType\":\"location_flag\",\"detailUrl\":\"" + base + "/post?location=1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildService(cn.tallafen.service.LocationService.class, service).create().startCommand(0, 1);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.NETWORK_PROVIDER);
        fix.setLongitude(116.4);
        fix.setLatitude(39.9);
        shadowOf(locations).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        Object position = shadowOf(web).getJavascriptInterface("position");
        position.getClass().getMethod("setLocationInfo").invoke(position);
        assertEquals("javascript:setLocationYsxw('116.4','39.9')", shadowOf(web).getLastLoadedUrl());
        Object longitude = shadowOf(web).getJavascriptInterface("longitude");
        assertEquals(116.4, (double) longitude.getClass().getMethod("getLongitude").invoke(longitude), 1e-9);
        Object latitude = shadowOf(web).getJavascriptInterface("latitude");
        assertEquals(39.9, (double) latitude.getClass().getMethod("getLatitude").invoke(latitude), 1e-9);
    }

    @Test
    public void aTopicItemOpensItsChannelListWithTheServedArticles() throws Exception {
        server.answer("/topic", "{\"data\":{\"list\":[{\"itemID\":\"21\",\"itemTitle\":\"专题第一篇\",\"itemType\":\"article_flag\",\"itemImage\":{\"imgUrl1\":\"\"}}]}}");
        server.config("timeLineUrl", "/timeline?type=24h");
        TimelineInOneDayActivity host = server.start(TimelineInOneDayActivity.class, null);
        host.turnToActivity("listtopic_flag", item("20", "listtopic_flag", base + "/topic?id=20"));
        ChannelListActivity list = server.start(ChannelListActivity.class, shadowOf(host).getNextStartedActivity());
        await(() -> shows(list.getWindow().getDecorView(), "专题第一篇"));
        assertTrue(server.asked.get("/topic").contains("id=20&p=1&n=20"));
        assertTrue(shows(list.getWindow().getDecorView(), "专题第一篇"));
    }

    @Test
    public void aClassTopicItemOpensItsBlockWithTheBriefAndTheGroupsArticles() throws Exception {
        server.answer("/block", "{\"data\":{\"topicInfo\":{\"topicImg\":\"\",\"topicBrief\":\"两会特刊\",\"showBrief\":\"1\"},"
                + "\"topicList\":[{\"forumName\":\"要闻\",\"list\":[{\"itemID\":\"31\",\"itemTitle\":\"分组里的稿件\",\"itemType\":\"article_flag\",\"itemImage\":{\"imgUrl1\":\"\"}}]}]}}");
        server.config("timeLineUrl", "/timeline?type=24h");
        TimelineInOneDayActivity host = server.start(TimelineInOneDayActivity.class, null);
        host.turnToActivity("classtopic_flag", item("30", "classtopic_flag", base + "/block?id=30"));
        ChannelBlockActivity block = server.start(ChannelBlockActivity.class, shadowOf(host).getNextStartedActivity());
        await(() -> shows(block.getWindow().getDecorView(), "分组里的稿件"));
        assertTrue(shows(block.getWindow().getDecorView(), "简介：两会特刊"));
        assertTrue(shows(block.getWindow().getDecorView(), "分组里的稿件"));
    }

    @Test
    public void aClassTopicBlockOpenedBeforeTheNewsTabMadeItsSpeechViewListsTheGroupsArticles() throws Exception {
        cn.tallafen.fragment.NewsFragment.cusSpeechView = null;
        server.answer("/block", "{\"data\":{\"topicInfo\":{\"topicImg\":\"\",\"topicBrief\":\"两会特刊\",\"showBrief\":\"1\"},"
                + "\"topicList\":[{\"forumName\":\"要闻\",\"list\":[{\"itemID\":\"31\",\"itemTitle\":\"分组里的稿件\",\"itemType\":\"article_flag\",\"itemImage\":{\"imgUrl1\":\"\"}}]}]}}");
        server.config("timeLineUrl", "/timeline?type=24h");
        TimelineInOneDayActivity host = server.start(TimelineInOneDayActivity.class, null);
        host.turnToActivity("classtopic_flag", item("30", "classtopic_flag", base + "/block?id=30"));
        ChannelBlockActivity block = server.start(ChannelBlockActivity.class, shadowOf(host).getNextStartedActivity());
        await(() -> shows(block.getWindow().getDecorView(), "分组里的稿件"));
    }

    @Test
    public void aClosedClassTopicBlocksListsNoLongerRedrawOnAReadChange() throws Exception {
        server.answer("/block", "{\"data\":{\"topicInfo\":{\"topicImg\":\"\",\"topicBrief\":\"两会特刊\",\"showBrief\":\"1\"},"
                + "\"topicList\":[{\"forumName\":\"要闻\",\"list\":[{\"itemID\":\"31\",\"itemTitle\":\"分组里的稿件\",\"itemType\":\"article_flag\",\"itemImage\":{\"imgUrl1\":\"\"}}]}]}}");
        server.config("timeLineUrl", "/timeline?type=24h");
        TimelineInOneDayActivity host = server.start(TimelineInOneDayActivity.class, null);
        host.turnToActivity("classtopic_flag", item("30", "classtopic_flag", base + "/block?id=30"));
        ActivityController<ChannelBlockActivity> block = Robolectric.buildActivity(ChannelBlockActivity.class, shadowOf(host).getNextStartedActivity()).create();
        ExpandableListView list = block.get().findViewById(cn.tallafen.R.id.exlistview);
        ExpandableListAdapter first = list.getExpandableListAdapter();
        block.start().postCreate(null).resume().visible();
        await(() -> shows(block.get().getWindow().getDecorView(), "分组里的稿件"));
        final int[] redraws = {0};
        // the adapter the screen made first and the one the load put in its place
        for (ExpandableListAdapter adapter : new ExpandableListAdapter[] {first, list.getExpandableListAdapter()}) {
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    redraws[0]++;
                }
            });
        }
        block.pause().stop().destroy();
        ObserverManager.getInstance().notifyReadnewChanged();
        assertEquals(0, redraws[0]);
    }

    @Test
    public void aRemovedTimeLineNewPagesListNoLongerRedrawsOnAReadChange() throws Exception {
        server.config("timeLineUrl", "/timeline?type=24h");
        TimelineInOneDayActivity host = server.start(TimelineInOneDayActivity.class, null);
        TimeLineNewFragment page = new TimeLineNewFragment();
        host.getSupportFragmentManager().beginTransaction().add(cn.tallafen.R.id.container, page).commitNow();
        ListView list = page.getView().findViewById(cn.tallafen.R.id.lv_timeline);
        final int[] redraws = {0};
        list.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                redraws[0]++;
            }
        });
        host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        ObserverManager.getInstance().notifyReadnewChanged();
        assertEquals(0, redraws[0]);
    }

    @Test
    public void aVoteTheVotePageReportsIsRecordedAndThePageThenAsksForTheResults() throws Exception {
        server.config("commentListUrl", "/comments");
        Item poll = item("55", "vote_flag", base + "/vote.html?id=55");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivityVote.class).putExtra(Item.class.getName(), poll);
        WebActivityVote activity = server.start(WebActivityVote.class, intent);
        android.webkit.WebView web = activity.findViewById(cn.tallafen.R.id.web);
        assertTrue(!activity.getThemeUrl(poll.getDetailUrl()).endsWith("&voteflag=1"));

        Object bridge = shadowOf(web).getJavascriptInterface("android");
        bridge.getClass().getMethod("voteOnAndroid").invoke(bridge);
        assertEquals(1, cn.tallafen.util.DBOperateUtils.getInstance(activity).Db()
                .findAllByWhere(cn.tallafen.entity.Vote.class, "voteItemID='55'").size());
        assertTrue(activity.getThemeUrl(poll.getDetailUrl()).endsWith("&voteflag=1"));
    }

    @Test
    public void galleryFetchesTheAlbumOfThePictureItemAndShowsItsFirstPicture() throws Exception {
        server.answer("/content", "{\"photo_album_list\":[{\"photo_path1\":\"" + base + "/1.jpg\",\"photo_brief\":\"第一张说明\"},"
                + "{\"photo_path1\":\"" + base + "/2.jpg\",\"photo_brief\":\"第二张说明\"}]}");
        server.config("contentDetailUrl", "/content");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)
                .putExtra(Item.class.getName(), item("88", "imgnews_flag", base + "/album"));
        final GalleryActivity activity = server.start(GalleryActivity.class, intent);
        await(() -> shows(activity.getWindow().getDecorView(), "第一张说明"));
        assertTrue(server.asked.get("/content").contains("id=88"));
        assertTrue(shows(activity.getWindow().getDecorView(), "/2"));
        assertTrue(shows(activity.getWindow().getDecorView(), "第一张说明"));
    }
}
