package com.calteno.open.tinyvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.launcher.RouteTables;
import com.alibaba.android.arouter.routes.ARouter$$Root$$tinyvideo;
import com.alibaba.android.uc.business.bailing.collection.TinyVideoCollectionDialogFragment;
import com.calteno.open.initbase.BaseTask;
import com.calteno.open.launcher.tasks.TasksProvider;
import com.calteno.open.uninet.api.rpc.ServedGateway;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.AppContextHolder3;
import unnamed.ViewIds;

/**
 * The collection page (route /tinyvideo/video_collection, as the short-video page's collection entry opens it) shows
 * the collection's list dialog under the collection's name shortly after it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class TinyVideoCollectionActivityTest {
    private ActivityController<TinyVideoCollectionActivity> page;

    @Test
    public void thePageShowsTheCollectionDialogUnderItsName() throws Exception {
        TinyVideoCollectionDialogFragment dialog = openDialog();
        assertEquals("Harbours", ((TextView) dialog.getView().findViewById(ViewIds.tv_dialog_title)).getText().toString());
    }

    /** The dialog's list is the collection's videos, as the feed server answers for the collection. */
    @Test
    public void theDialogListsTheCollectionsServedVideos() throws Exception {
        List<String> collections = new ArrayList<>();
        ServedGateway.install(request -> {
            if (!"emas.feed.iflow.server.getDataSourceItems".equals(request.getApiName())) {
                return null;
            }
            collections.add(request.getHttpQueryParameter().get("collection_id"));
            return "{\"articles\":{"
                    + "\"a1\":{\"id\":\"v1\",\"title\":\"Harbour at dawn\",\"videos\":[{\"url\":\"/sdcard/tiny1.mp4\",\"length\":15000}]},"
                    + "\"a2\":{\"id\":\"v2\",\"title\":\"Harbour at noon\",\"videos\":[{\"url\":\"/sdcard/tiny2.mp4\",\"length\":15000}]}}}";
        });
        // the start's seer task gives the request headers' global parameters
        BaseTask seerTask = TasksProvider.taskRegistry.get("inittask_seer");
        seerTask.setApplication(RuntimeEnvironment.getApplication());
        seerTask.execute();
        TinyVideoCollectionDialogFragment dialog = openDialog();
        RecyclerView list = dialog.getView().findViewById(ViewIds.recycler_view);
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertEquals(List.of("c1"), collections);
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        assertEquals("Harbour at noon", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(ViewIds.tv_title)).getText().toString());
    }

    private TinyVideoCollectionDialogFragment openDialog() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        RouteTables.load(new ARouter$$Root$$tinyvideo());
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        String list = "[{\"id\":\"v1\",\"title\":\"Harbour at dawn\",\"url\":\"/sdcard/tiny1.mp4\",\"onOff\":1,\"videoSize\":\"2048\",\"videoWidth\":720,\"videoHeight\":1280}]";
        ARouter.getInstance().build("/tinyvideo/video_collection").withString("toc_source_id", "tiny_collection").withString("item_id", "v1").withString("coll_id", "c1")
                .withString("coll_name", "Harbours").withString("video_list", list).withInt("show_coll", 1)
                .navigation(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        page = Robolectric.buildActivity(TinyVideoCollectionActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        TinyVideoCollectionDialogFragment dialog = (TinyVideoCollectionDialogFragment) page.get().getSupportFragmentManager()
                .findFragmentByTag("summary_detail_dialog");
        assertNotNull(dialog);
        return dialog;
    }

    @After
    public void closePage() {
        if (page != null) {
            page.pause().stop().destroy();
        }
    }
}
