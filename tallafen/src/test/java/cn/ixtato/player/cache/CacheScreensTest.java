package cn.ixtato.player.cache;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import cn.ixtato.player.cache.db.DbColumn;
import cn.ixtato.player.cache.db.DbVideo;
import cn.ixtato.player.cache.db.DbVideoDao;
import cn.ixtato.player.cache.download.DownloadService;
import cn.ixtato.player.entity.VideoInfo;
import cn.ixtato.player.fragment.MediaPlayFragment;
import cn.tallafen.R;
import cn.tallafen.entity.ColumnInfo;
import cn.tallafen.entity.CoulmnListItem;

@RunWith(RobolectricTestRunner.class)
public class CacheScreensTest {
    private final DbVideoDao dao = new DbVideoDao();

    private DbVideo saveVideo(String title) {
        CoulmnListItem item = new CoulmnListItem();
        item.setColumnID("c1");
        item.setColumnName("News");
        ColumnInfo.VideoInfo video = new Gson().fromJson("{\"videoID\":\"" + title + "\",\"videoTitle\":\"" + title + "\"}", ColumnInfo.VideoInfo.class);
        return dao.saveDbVideo(DbColumn.saveDbColumn(item), video, 450, 100);
    }

    /** ButterKnife takes the next bound click only after the main looper has run. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theColumnScreenListsCachedColumnsAndItsBoundMenuSelectsThem() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        dao.updateStateToFinish(saveVideo("first").getId());

        CacheColumnActivity activity = Robolectric.setupActivity(CacheColumnActivity.class);
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.ivNoData.getVisibility());
        activity.base_next_inputpw.performClick();
        assertEquals(View.VISIBLE, activity.llMenu.getVisibility());
        tap(activity.tvSelectAll);
        assertEquals("删除(1)", activity.tvDelete.getText().toString());
        assertEquals("取消全选", activity.tvSelectAll.getText().toString());
    }

    @Test
    public void aColumnOpensItsCachedVideosAndTheVideoScreenOffersMoreEpisodes() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        dao.updateStateToFinish(saveVideo("first").getId());
        CacheColumnActivity columns = Robolectric.setupActivity(CacheColumnActivity.class);
        columns.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_content).performClick();
        Intent open = shadowOf(columns).getNextStartedActivity();
        assertEquals(CacheVideoActivity.class.getName(), open.getComponent().getClassName());

        CacheVideoActivity videos = Robolectric.buildActivity(CacheVideoActivity.class, open).setup().get();
        assertEquals(1, videos.recyclerView.getAdapter().getItemCount());
        tap(videos.tv_cache_more);
        assertEquals(ColumnListActivity.class.getName(), shadowOf(videos).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pauseAllOnTheProgressScreenStopsTheCachingVideo() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        DbVideo video = saveVideo("first");
        dao.updateStateToCacheing(video.getId());
        CacheProgressActivity progress = Robolectric.setupActivity(CacheProgressActivity.class);
        assertEquals(1, progress.recyclerView.getAdapter().getItemCount());

        tap(progress.tvTotalPause);
        assertEquals(3, dao.getDbVideo(video.getId()).getState());
        assertEquals("全部开始", progress.tvTotalPause.getText().toString());
    }

    @Test
    public void selectingAllWhileOneVideoIsBeingDeletedLeavesTheOtherListed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        saveVideo("first");
        saveVideo("second");
        java.util.List<Runnable> deleting = new java.util.ArrayList<>();
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(deleting::add);
        CacheProgressActivity progress = Robolectric.setupActivity(CacheProgressActivity.class);
        tap(progress.base_next_inputpw);
        tap(progress.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_content));
        tap(progress.tvDelete);
        tap(progress.tvSelectAll); // while the first one is being deleted
        deleting.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(false, progress.isFinishing());
        assertEquals(1, progress.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void switchingToAMobileNetworkPausesDownloadsNotAllowedOnMobileData() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowStatFs.registerStats(app.getFilesDir(), 1 << 20, 1 << 20, 1 << 20);
        DbVideo video = saveVideo("first");
        dao.updateStateToCacheing(video.getId());
        Robolectric.setupService(DownloadService.class);

        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        DbVideo paused = dao.getDbVideo(video.getId());
        assertEquals(1, paused.getState());
        assertEquals(2, paused.getStopReason());
    }

    @Test
    public void aCachedVideoPlaysFromItsFileWhereItStopped() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        DbVideo video = saveVideo("first");
        dao.updateUrL(video.getId(), "http://127.0.0.1/first.m3u8", "/sdcard/cache/first/index.m3u8");
        dao.updateStartTime(video.getId(), 30000);
        dao.updateStateToFinish(video.getId());
        CacheColumnActivity columns = Robolectric.setupActivity(CacheColumnActivity.class);
        columns.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_content).performClick();
        CacheVideoActivity videos = Robolectric.buildActivity(CacheVideoActivity.class, shadowOf(columns).getNextStartedActivity()).setup().get();
        videos.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_content).performClick();
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals(CachePlayActivity.class.getName(), play.getComponent().getClassName());

        CachePlayActivity player = Robolectric.buildActivity(CachePlayActivity.class, play).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        VideoInfo info = ((MediaPlayFragment) player.getSupportFragmentManager().findFragmentById(R.id.ll_play_area)).getVideoInfo();
        assertEquals("/sdcard/cache/first/index.m3u8", info.getDetailUrl());
        assertEquals(30000, info.getPalyStartTime());
    }
}
