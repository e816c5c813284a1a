package cn.tallafen.activity;

import static cn.tallafen.activity.LocalNewsServer.await;
import static cn.tallafen.activity.LocalNewsServer.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cn.tallafen.R;
import cn.tallafen.base.App;
import cn.tallafen.base.entity.Item;
import cn.tallafen.entity.History;
import cn.tallafen.util.UserUtil;
import cn.tallafen.util.Utils;

/** The article, picture, Q&A and sign-in screens, with their data served on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class NewsUserJobsTest {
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

    private Item article(String id, String url) {
        Item item = new Item();
        item.setItemID(id);
        item.setItemType("news_flag");
        item.setItemTitle("稿件" + id);
        item.setHeaderBarTitle("要闻");
        item.setDetailUrl(url);
        return item;
    }

    @Test
    public void anArticlesVideoIsLookedUpAtTheFixedVideoHostAndItsStreamPlays() throws Exception {
        String stream = base + "/video/7.m3u8";
        server.answers.put("/api/getHttpVideoInfo.do", ("{\"hls_url\":\"" + stream + "\"}").getBytes("UTF-8"));
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(stream),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0));
        // as WebActionBarActivity.turnToPlayer opens it for a page's StartPlayVideo command
        cn.tallafen.base.entity.VideoInfo video = new cn.tallafen.base.entity.VideoInfo();
        video.setPid("7");
        video.setTitle("稿件视频");
        video.setFlags(0);
        cn.tallafen.player.NewPlayer player = server.start(cn.tallafen.player.NewPlayer.class,
                new Intent(RuntimeEnvironment.getApplication(), cn.tallafen.player.NewPlayer.class).putExtra("VideoInfo", video));
        io.vov.vitamio.widget.VideoView view = player.findViewById(R.id.surface_view);
        org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        for (android.view.SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        await(view::isPlaying);
        assertTrue(server.asked.get("/api/getHttpVideoInfo.do").startsWith("http://vdn.apps.ixtato.cn/api/getHttpVideoInfo.do?1=1&pid=7"));
        assertTrue(view.isPlaying());
    }

    @Test
    public void anArticlesVideoWhoseInfoIsNotJsonShowsTheNetworkErrorAndCloses() throws Exception {
        server.answers.put("/api/getHttpVideoInfo.do", "<html>busy</html>".getBytes("UTF-8"));
        cn.tallafen.base.entity.VideoInfo video = new cn.tallafen.base.entity.VideoInfo();
        video.setPid("7");
        cn.tallafen.player.NewPlayer player = server.start(cn.tallafen.player.NewPlayer.class,
                new Intent(RuntimeEnvironment.getApplication(), cn.tallafen.player.NewPlayer.class).putExtra("VideoInfo", video));
        await(player::isFinishing);
        assertEquals(player.getString(R.string.network_exception), ShadowToast.getTextOfLatestToast());
        assertTrue(player.isFinishing());
    }

    @Test
    public void votePageMarksItsAddressOnceTheScriptHasVoted() throws Exception {
        Item vote = article("3", base + "/vote?id=3");
        vote.setItemType("vote_flag");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActionBarActivity.class).putExtra(Item.class.getName(), vote);
        WebActionBarActivity first = server.start(WebActionBarActivity.class, intent);
        WebView web = (WebView) first.findViewById(R.id.web);
        assertEquals(base + "/vote?id=3", shadowOf(web).getLastLoadedUrl());
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        bridge.getClass().getMethod("voteOnAndroid").invoke(bridge);

        WebActionBarActivity again = server.start(WebActionBarActivity.class, intent);
        assertEquals(base + "/vote?id=3&voteflag=1", shadowOf((WebView) again.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void qaPageShowsTheServedQuestionAndCopiesTheTypedAnswerIntoItsBox() throws Exception {
        server.answers.put("/hd/query_info.html", ("{\"querytitle\":\"春运怎么买票\",\"querycontent\":\"问题\",\"querynum\":\"2\","
                + "\"anwsers\":[{\"username\":\"甲\",\"created\":\"今天\",\"anwser\":\"早点买\"},"
                + "{\"username\":\"乙\",\"created\":\"昨天\",\"anwser\":\"用手机\"}]}").getBytes("UTF-8"));
        IaskedInfoPageActivity activity = server.start(IaskedInfoPageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IaskedInfoPageActivity.class));
        await(() -> shows(activity.getWindow().getDecorView(), "2回答"));
        assertTrue(shows(activity.getWindow().getDecorView(), "春运怎么买票"));
        ListView list = activity.findViewById(R.id.iasked_infopage_list);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(LocalNewsServer.holds(list.getAdapter().getView(1, null, list), "用手机", false));

        // focusing the box opens the input panel; a signed-in user's text comes back into the box
        UserUtil.saveLoginUserInfo("7", "读者", "");
        EditText box = activity.findViewById(R.id.iasked_info_edit);
        box.requestFocus();
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) panel.findViewById(R.id.share_content)).setText("我也想问");
        panel.findViewById(R.id.share_submit).performClick();
        assertEquals("我也想问", box.getText().toString());
    }

    @Test
    public void articleWithActionBarKeepsHistoryAndItsPictureIsSavedFromTheViewer() throws Exception {
        byte[] png = new cn.tallafen.util.FileUtils().Bitmap2Bytes(android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888));
        server.answers.put("/pic.png", png);
        Item item = article("88", base + "/a.html");
        WebActionBarActivity page = server.start(WebActionBarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebActionBarActivity.class).putExtra(Item.class.getName(), item));
        App app = (App) RuntimeEnvironment.getApplication();
        assertEquals(1, app.Db().findAllByWhere(History.class, "itemID='88'").size());

        WebView web = (WebView) page.findViewById(R.id.web);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        String picture = base + "/pic.png";
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "js2cmd:StartDownloadImage@" + picture);
        Intent viewer = shadowOf(page).getNextStartedActivity();
        assertEquals(ShowWebImageActivity.class.getName(), viewer.getComponent().getClassName());

        ShowWebImageActivity shown = server.start(ShowWebImageActivity.class, viewer);
        shown.findViewById(R.id.show_save_btn).performClick();
        File saved = new File(Environment.getExternalStorageDirectory(), "央视新闻/" + Utils.getMD5Str(picture) + ".png");
        await(saved::isFile);
        assertTrue(saved.length() > 0);

        // the viewer's share panel hands the picture's page to WeChat, which is not installed here
        shown.findViewById(R.id.show_share_btn).performClick();
        android.app.Dialog panel = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        panel.getWindow().getDecorView().findViewById(R.id.share_weixin).performClick();
        assertEquals(shown.getString(R.string.weixintishi), ShadowToast.getTextOfLatestToast());
        assertTrue(!panel.isShowing());
    }

    /** Opens the QQ sign-in page and lets it finish at the login address with the user's cookie. */
    private ThirdPartyLoginActivity signInThroughQq(String userCenterAnswer) throws Exception {
        server.answers.put("/uc", userCenterAnswer.getBytes("UTF-8"));
        server.config("oauthQzoneClient", "/qq", "mark_url", "http://m.news.example/", "uc_client", "1", "newuser_center_api_url", "/uc");
        ThirdPartyLoginActivity activity = server.start(ThirdPartyLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ThirdPartyLoginActivity.class).putExtra("name", 0));
        WebView web = activity.findViewById(R.id.third_webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(base + "/qq"));

        CookieManager.getInstance().setCookie("http://i.login.example/", "userSeqId=42");
        CookieManager.getInstance().setCookie("http://i.login.example/", "verifycode=abc");
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://i.login.example/done");
        await(() -> server.asked.containsKey("/uc") && ShadowToast.shownToastCount() > 0);
        assertTrue(server.asked.get("/uc").contains("userid=42"));
        return activity;
    }

    @Test
    public void qqSignInTakesTheCookieOfTheLoginPageAndFetchesTheNickname() throws Exception {
        ThirdPartyLoginActivity activity = signInThroughQq("{\"code\":\"0\",\"content\":{\"nickname\":\"小王\",\"userface\":\"http://127.0.0.1/f.png\"}}");
        assertEquals("小王", UserUtil.getLoginUserInfo().getNickname());
        assertEquals(LoginSuccessActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void qqSignInRefusedByTheUserCenterShowsItsErrorAndSignsNobodyIn() throws Exception {
        ThirdPartyLoginActivity activity = signInThroughQq("{\"code\":\"1\",\"error\":\"验证码已失效\"}");
        assertEquals("验证码已失效", ShadowToast.getTextOfLatestToast());
        assertEquals(null, UserUtil.getLoginUserInfo());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void photoLiveDetailShowsTheServedLiveAndItsCommentsAskForTheLiveId() throws Exception {
        server.answers.put("/live.json", "{\"data\":{\"liveId\":\"31\",\"liveTitle\":\"发布会\",\"liveType\":\"1\",\"width\":800,\"height\":600}}"
                .getBytes("UTF-8"));
        server.config("commentListUrl", "/comments");
        Item item = article("9", base + "/live.json");
        item.setItemType("it_flag");
        PhotoLiveDetailActivity activity = server.start(PhotoLiveDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhotoLiveDetailActivity.class).putExtra(cn.tallafen.entity.Item.class.getName(), item));
        await(() -> shows(activity.getWindow().getDecorView(), "发布会"));
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) activity.findViewById(R.id.vp_photolive);
        assertEquals(2, pager.getAdapter().getCount());
        await(() -> server.asked.containsKey("/comments"));
        assertTrue(server.asked.get("/comments").contains("itemid=31"));
    }

    @Test
    public void shareScreenFillsTheVideoTextAndRefusesToSendWithNoBoundPlatform() {
        cn.ixtato.player.entity.VideoInfo video = new cn.ixtato.player.entity.VideoInfo();
        video.setTitle("新闻联播");
        video.setBaseInfo(new cn.tallafen.entity.VOInfo("http://m.news.example/v?id=1&isfromapp=1", "视频"));
        ShareActivity activity = server.start(ShareActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("item", article("5", "http://m.news.example/a.html")).putExtra("videoInfo", video));
        EditText text = activity.findViewById(R.id.share_content);
        assertEquals("新闻联播http://m.news.example/v?id=1", text.getText().toString());
        activity.findViewById(R.id.base_header_done).performClick();
        assertEquals("请绑定分享状态", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void accountScreenShowsTheSignedInUserAndSigningOutForgetsHim() {
        UserUtil.saveLoginUserInfo("7", "读者甲", "");
        server.config("mark_url", "http://m.news.example/", "newuser_center_api_url", "/uc", "uc_client", "1");
        MyAccountIsLoginActivity activity = server.start(MyAccountIsLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyAccountIsLoginActivity.class));
        assertTrue(shows(activity.getWindow().getDecorView(), "读者甲"));
        activity.findViewById(R.id.account_zhuxiao).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View confirm = find(dialog.getWindow().getDecorView(), "我意已决");
        confirm.performClick();
        assertEquals(null, UserUtil.getLoginUserInfo());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("showLoginInfo", false));
    }

    @Test
    public void accountPageRefusesATooShortNicknameAndSendsAValidOne() throws Exception {
        UserUtil.saveLoginUserInfo("7", "读者甲", "");
        server.answers.put("/uc", "{\"code\":\"0\"}".getBytes("UTF-8"));
        server.config("mark_url", "http://m.news.example/", "newuser_center_api_url", "/uc", "uc_client", "1");
        LoginSuccessActivity activity = server.start(LoginSuccessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginSuccessActivity.class));
        activity.findViewById(R.id.layout_userinfo).performClick();
        EditText name = activity.findViewById(R.id.myaccount_modify);
        assertEquals("读者甲", name.getText().toString());
        name.requestFocus();
        shadowOf(activity).setCurrentFocus(name);
        name.setText("读者");
        activity.findViewById(R.id.xgnicheng).performClick();
        assertEquals("昵称长度为3-10个汉字(6-20个非汉字字符)", ShadowToast.getTextOfLatestToast());
        assertTrue(!server.asked.containsKey("/uc"));

        name.setText("新读者 丙");
        activity.findViewById(R.id.xgnicheng).performClick();
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        assertTrue(server.asked.get("/uc"), server.asked.get("/uc").contains("nickname=新读者丙") && server.asked.get("/uc").contains("userid=7"));
        assertTrue(shows(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您的昵称已提交审核，稍后回来确认吧!"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_userinfo).getVisibility());
    }

    @Test
    public void settingsNoImageSwitchMovesEachThemeToItsNoImageTwinAndBack() {
        server.config("mark_url", "http://m.news.example/");
        SettingsActivityV2 activity = server.start(SettingsActivityV2.class, new Intent(RuntimeEnvironment.getApplication(), SettingsActivityV2.class));
        View noImages = activity.findViewById(R.id.ssv_switch_noimages);
        int[][] themes = {{0, 2}, {1, 3}};
        for (int[] theme : themes) {
            Utils.writeSharedPreferencesInt("THEME_NIGHTORDAY", activity, theme[0]);
            ((cn.tallafen.view.SlipSwitchView) noImages).setSwitchState(false);
            noImages.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
            assertEquals(theme[1], Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", activity, -1));
            noImages.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
            assertEquals(theme[0], Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", activity, -1));
        }
        activity.findViewById(R.id.ll_share_setting).performClick();
        assertEquals(ShareSettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mySettingsPhotoOpensTheAccountForASignedInUserAndTheLoginOtherwise() {
        server.config("mark_url", "http://m.news.example/");
        MySettingActivity out = server.start(MySettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), MySettingActivity.class));
        out.findViewById(R.id.iv_user_photo).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        UserUtil.saveLoginUserInfo("7", "读者乙", "");
        MySettingActivity in = server.start(MySettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), MySettingActivity.class));
        assertTrue(shows(in.getWindow().getDecorView(), "读者乙"));
        in.findViewById(R.id.iv_user_photo).performClick();
        assertEquals(MyAccountIsLoginActivity.class.getName(), shadowOf(in).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mySettingsNightSwitchStoresNightForTheThemeAndTheOverlay() {
        server.config("mark_url", "http://m.news.example/");
        MySettingActivity activity = server.start(MySettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), MySettingActivity.class));
        ListView list = activity.findViewById(R.id.lv_my_setting);
        View night = null;
        for (int i = 0; i < list.getAdapter().getCount() && night == null; i++) {
            View row = list.getAdapter().getView(i, null, list);
            night = find(row, activity.getString(R.string.setting_night_model)) != null ? row.findViewById(R.id.ssv_setting_switch) : null;
        }
        night.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(1, Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", activity, -1));
        assertEquals(1, Utils.getSharedPreferencesInt("THEME_NIGHTMODEL", activity, -1));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
