package com.calteno.open.subscribe.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calteno.open.subscribe.base.model.bean.SubscribeBean;
import com.calteno.open.uninet.api.rpc.ServedGateway;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.MediaListResponse;
import unnamed.SubscribeGroup;
import unnamed.SubscribeRequest;

/** Following an author: the server confirms it, the app hears of it, and the author is listed among the followed. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeViewModelTest {
    private final List<SubscribeGroup> groups = Collections.synchronizedList(new ArrayList<>());

    @Subscribe
    public void onSubscribeGroup(SubscribeGroup group) {
        groups.add(group);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void aFollowedAuthorIsConfirmedAnnouncedAndListed() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        EventBus.getDefault().register(this);
        List<String> followed = Collections.synchronizedList(new ArrayList<>());
        ServedGateway.install(request -> {
            // a server that keeps who follows whom
            if (String.valueOf(request.getData()).contains("w1") && !request.getApiName().contains("list")) {
                followed.add("w1");
                return "{\"items\":[{\"wm_id\":\"w1\",\"name\":\"Daily Desk\",\"is_followed\":true}]}";
            }
            return followed.isEmpty() ? "{\"items\":[]}"
                    : "{\"items\":[{\"wm_id\":\"w1\",\"name\":\"Daily Desk\",\"is_followed\":true}]}";
        });
        SubscribeViewModel model = new SubscribeViewModel(RuntimeEnvironment.getApplication());
        SubscribeBean author = new SubscribeBean();
        author.mMediaId = "w1";
        author.mMediaName = "Daily Desk";
        author.isFollowed = true;

        model.updateMediaSingle("follow", author);
        for (int i = 0; i < 200 && (model.getMediaUpdateSingleBooleanData().getValue() == null || groups.isEmpty()); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Boolean.TRUE, model.getMediaUpdateSingleBooleanData().getValue());
        assertEquals(List.of("w1"), followed);
        assertEquals(1, groups.size());

        model.listMedias(new SubscribeRequest.SubscribeRequestBuilder().withFollowState(1).withPageSize(20).build());
        for (int i = 0; i < 200 && model.getMediaListResponseData().getValue() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        MediaListResponse list = model.getMediaListResponseData().getValue();
        assertEquals(1, list.mSubscribeBeansForUpdateApi.size());
        assertEquals("Daily Desk", list.mSubscribeBeansForUpdateApi.get(0).mMediaName);
        assertTrue(list.mSubscribeBeansForUpdateApi.get(0).isFollowed);
    }
}
