package cn.tallafen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.tallafen.R;
import cn.tallafen.entity.Item;
import cn.tallafen.util.MainConfig;

/** The article's share panel, the share settings and the recommended apps screen that the settings open. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {
    private final List<org.robolectric.android.controller.ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        for (org.robolectric.android.controller.ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        MainConfig.setMainConfig(null);
        cn.tallafen.util.DBOperateUtils.finalDb = null;
    }

    private <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private static void config(String... pairs) {
        Map<String, String> config = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            config.put(pairs[i], pairs[i + 1]);
        }
        MainConfig.setMainConfig(config);
    }

    private static int shownResource(android.graphics.drawable.Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void articleSharePanelCopiesTheSharedAddressAndCopiesNothingWhileSharingIsOff() {
        config("share_enable", "1", "comment_enable", "1");
        Item article = new Item();
        article.setItemID("5");
        article.setItemType("news_flag");
        article.setItemTitle("稿件5");
        article.setDetailUrl("http://m.news.example/a.html?id=5&isfromapp=1");
        WebActivity page = start(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra(Item.class.getName(), article));
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);

        page.findViewById(R.id.share_btn).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        panel.getWindow().getDecorView().findViewById(R.id.tv_copy_link).performClick();
        assertEquals("http://m.news.example/a.html?id=5&fromapp=cctvnews&allow_comment=1",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(panel.isShowing());

        // with sharing switched off the panel's copy does nothing and the panel stays
        config("share_enable", "0", "androidDownloadUrl", "http://m.news.example/app.apk");
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText(null, "before"));
        page.findViewById(R.id.share_btn).performClick();
        Dialog off = ShadowDialog.getLatestDialog();
        off.getWindow().getDecorView().findViewById(R.id.tv_copy_link).performClick();
        assertEquals("before", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(off.isShowing());
        // Weibo still takes the (download) link: the panel asks its sign-in and closes
        off.getWindow().getDecorView().findViewById(R.id.share_sina).performClick();
        assertFalse(off.isShowing());
    }

    @Test
    public void shareSettingsShowEachPlatformUnboundAndATapAsksItsSignInWithoutBindingIt() {
        config("mark_url", "http://m.news.example/");
        ShareSettingActivity settings = start(ShareSettingActivity.class);
        int[][] platforms = {{R.id.sina_btn, R.id.icon_sina, R.drawable.logo_sina_grey},
                {R.id.tencent_btn, R.id.icon_tencent, R.drawable.logo_txwb_grey},
                {R.id.renren_btn, R.id.icon_renren, R.drawable.logo_rr_grey}};
        for (int[] platform : platforms) {
            assertEquals(R.drawable.setting_btn_off, shownResource(settings.findViewById(platform[0]).getBackground()));
            assertEquals(platform[2], shownResource(((ImageView) settings.findViewById(platform[1])).getDrawable()));
            // the sign-in services are not rebuilt here: no account comes back, so nothing is bound or unbound
            settings.findViewById(platform[0]).performClick();
            assertEquals(R.drawable.setting_btn_off, shownResource(settings.findViewById(platform[0]).getBackground()));
        }
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void settingsRecommendRowOpensTheRecommendedAppsScreen() {
        config("mark_url", "http://m.news.example/");
        SettingsActivityV2 settings = start(SettingsActivityV2.class);
        settings.findViewById(R.id.ll_wonderful_recommend).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(RecommendAppActivity.class.getName(), next.getComponent().getClassName());

        RecommendAppActivity recommend = start(RecommendAppActivity.class, next);
        assertEquals(recommend.getString(R.string.recommend), recommend.getmHeaderTitleBtn().getText().toString());
        assertTrue(recommend.findViewById(R.id.list_1) != null && recommend.findViewById(R.id.list_2) != null);
    }
}
