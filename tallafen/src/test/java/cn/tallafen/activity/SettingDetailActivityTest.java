package cn.tallafen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.message.PushAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.ixtato.player.cache.download.DownloadManager;
import cn.tallafen.R;
import cn.tallafen.util.SharedPrefUtils;
import cn.tallafen.util.Utils;
import cn.tallafen.view.SlipSwitchView;

/** The settings screen that the Mine tab opens, and the offline settings it leads to. */
@RunWith(RobolectricTestRunner.class)
public class SettingDetailActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        cn.tallafen.util.DBOperateUtils.finalDb = null;
    }

    private static int position(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView text = row == null ? null : (TextView) row.findViewById(R.id.tv_setting_text);
            if (text != null && title.equals(text.getText().toString())) {
                return i;
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static SlipSwitchView switchOf(ListView list, String title) {
        return (SlipSwitchView) list.getAdapter().getView(position(list, title), null, list).findViewById(R.id.ssv_setting_switch);
    }

    private static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private ListView settings() {
        return Robolectric.buildActivity(SettingDetailActivity.class).setup().get().findViewById(R.id.lv_setting_detail);
    }

    @Test
    public void pushSwitchTurnsPushOnAndOffAndTheScreenShowsWhatIsStored() {
        Utils.setPushSwitch(app, "push_key", "off");
        SlipSwitchView push = switchOf(settings(), "要闻推送");
        assertFalse(push.getSwitchState());

        tap(push);
        assertEquals("on", Utils.getPushSwitch(app, "push_key"));
        assertTrue(PushAgent.getInstance(app).isEnabled());
        assertTrue(switchOf(settings(), "要闻推送").getSwitchState());

        tap(push);
        assertEquals("off", Utils.getPushSwitch(app, "push_key"));
        assertFalse(PushAgent.getInstance(app).isEnabled());
    }

    @Test
    public void clearingTheCacheAfterConfirmingEmptiesTheStoredArticles() throws Exception {
        cn.tallafen.entity.Item saved = new cn.tallafen.entity.Item();
        saved.setItemID("5");
        saved.setItemTitle("稿件");
        ((cn.tallafen.base.App) app).Db().save(saved);
        assertEquals(1, ((cn.tallafen.base.App) app).Db().findAll(cn.tallafen.entity.Item.class).size());
        final Thread[] clearedOn = new Thread[1];
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().destroy();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(app)
                .discCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache(app.getCacheDir()) {
                    @Override
                    public void clear() {
                        clearedOn[0] = Thread.currentThread();
                        super.clear();
                    }
                }).build());
        SettingDetailActivity screen = Robolectric.buildActivity(SettingDetailActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.lv_setting_detail);
        int clear = position(list, "清除缓存");
        list.performItemClick(list.getAdapter().getView(clear, null, list), clear, clear);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        LocalNewsServer.await(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertEquals("缓存已清除", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // the clearing runs beside the screen's thread, which stays free to draw the loading dialog
        assertTrue(clearedOn[0] != null && clearedOn[0] != android.os.Looper.getMainLooper().getThread());
        assertEquals(0, ((cn.tallafen.base.App) app).Db().findAll(cn.tallafen.entity.Item.class).size());
        TextView size = list.getAdapter().getView(clear, null, list).findViewById(R.id.tv_setting_cache_size);
        assertEquals("当前缓存：0B", size.getText().toString());
    }

    @Test
    public void offlineRowOpensOfflineSettingsWhereMobileDownloadWaitsForConfirming() {
        SettingDetailActivity screen = Robolectric.buildActivity(SettingDetailActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.lv_setting_detail);
        int offline = position(list, "离线设置");
        list.performItemClick(list.getAdapter().getView(offline, null, list), offline, offline);
        assertEquals(DownloadSettingActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        DownloadSettingActivity download = Robolectric.buildActivity(DownloadSettingActivity.class).setup().get();
        SlipSwitchView mobile = download.findViewById(R.id.ssv_setting_switch);
        tap(mobile);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertFalse(mobile.getSwitchState());
        assertEquals("off", SharedPrefUtils.getInstance(app).getString("mobile_download_video", "off"));

        tap(mobile);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertEquals("on", SharedPrefUtils.getInstance(app).getString("mobile_download_video", "off"));
        assertTrue(DownloadManager.mobileNetDownload);

        tap(mobile);
        assertEquals("off", SharedPrefUtils.getInstance(app).getString("mobile_download_video", "off"));
        assertFalse(DownloadManager.mobileNetDownload);
    }

    @Test
    public void theChosenVideoRateIsStoredAndMarkedAlone() {
        DownloadSettingActivity download = Robolectric.buildActivity(DownloadSettingActivity.class).setup().get();
        assertEquals("高清", SharedPrefUtils.getInstance(app).getString("video_rate", ""));
        android.view.ViewGroup rates = download.findViewById(R.id.ll_rates);
        rates.getChildAt(3).performClick();
        assertEquals("流畅", SharedPrefUtils.getInstance(app).getString("video_rate", ""));
        assertEquals(View.VISIBLE, rates.getChildAt(3).findViewById(R.id.iv_state).getVisibility());
        assertEquals(View.INVISIBLE, rates.getChildAt(1).findViewById(R.id.iv_state).getVisibility());
    }
}
