package com.calteno.open.rts.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calteno.open.rts.LocalLiveGateway;
import com.calteno.open.rts.model.bean.StartNoticeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ViewIds23;

/**
 * The join page's "edit notice" (a listed room's notice, opened with LiveNoticeActivity.start as
 * JoinRoomFragment does): publishing sends the room's edit request to the live API on this
 * machine and hands the room back to the join page.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveNoticeActivityTest {

    private LocalLiveGateway gateway;

    @Test
    public void publishingAnEditedNoticeSendsTheRoomEditAndReturnsTheRoom() throws Exception {
        gateway = new LocalLiveGateway(api -> "{\"room_id\":\"r-7\",\"live_mark\":\"m-1\"}");
        StartNoticeBean notice = new StartNoticeBean();
        notice.setTitle("Evening news");
        notice.setUpdateRoom(true);
        notice.setImageId("img-3");
        notice.setRoomId("r-7");
        notice.setStartTime(System.currentTimeMillis() + 86_400_000L);
        notice.setLiveType(3);
        notice.setMatrixUserToken("token-1");
        notice.setJoinRoom(true);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LiveNoticeActivity.start(caller, notice, 10010);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        intent.putExtras(new Bundle(intent.getExtras()));
        LiveNoticeActivity page = Robolectric.buildActivity(LiveNoticeActivity.class, intent).setup().get();

        page.findViewById(ViewIds23.btn_publish).performClick();
        for (int i = 0; i < 100 && !page.isFinishing(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }

        JSONObject sent = JSON.parseObject(gateway.posted.get("/v1/opt/live-mobile/room/edit"));
        assertEquals("r-7", sent.getString("room_id"));
        assertEquals("img-3", sent.getString("image_id"));
        assertTrue(page.isFinishing());
        assertEquals(20010, shadowOf(page).getResultCode());
        assertEquals("r-7", shadowOf(page).getResultIntent().getStringExtra("room_id"));
    }
}
