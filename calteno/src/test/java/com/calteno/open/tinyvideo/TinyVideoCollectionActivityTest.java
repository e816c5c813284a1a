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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import unnamed.AppContextHolder;
import unnamed.AppContextHolder3;
import unnamed.ViewIds;

/**
 * The collection page (route /tinyvideo/video_collection, as the short-video page's collection entry opens it) shows
 * the collection's list dialog under the collection's name shortly after it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class TinyVideoCollectionActivityTest {

    @Test
    public void thePageShowsTheCollectionDialogUnderItsName() throws Exception {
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
        ActivityController<TinyVideoCollectionActivity> page = Robolectric.buildActivity(TinyVideoCollectionActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        TinyVideoCollectionDialogFragment dialog = (TinyVideoCollectionDialogFragment) page.get().getSupportFragmentManager()
                .findFragmentByTag("summary_detail_dialog");
        assertNotNull(dialog);
        assertEquals("Harbours", ((TextView) dialog.getView().findViewById(ViewIds.tv_dialog_title)).getText().toString());
        page.pause().stop().destroy();
    }
}
