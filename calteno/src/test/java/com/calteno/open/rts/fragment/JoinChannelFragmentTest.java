package com.calteno.open.rts.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.launcher.RouteTables;
import com.alibaba.android.arouter.routes.ARouter$$Root$$torchrts;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calteno.open.rts.LocalLiveGateway;
import com.calteno.open.rts.activity.LiveActivity;
import com.calteno.open.rts.activity.MobileProduceActivity;
import com.calteno.open.rts.model.bean.StartLiveIntentBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.PathRouterHandler;
import unnamed.RouterHandlerChain;
import unnamed.ViewIds;
import unnamed.ViewIds23;

/**
 * The live tab's start page (/mobile_produce/produce_edit_page): a room created from a title and a
 * cropped cover, or a listed room joined, is started through the live API (on this machine), the
 * push engine joins its channel, and the room's live page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinChannelFragmentTest {

    private static final String STARTED = "{\"channel_id\":\"ch-9\",\"app_id\":\"app\",\"user_id\":\"u-1\","
            + "\"token\":\"t\",\"nonce\":\"n\",\"timestamp\":1700000000}";

    private final Application app = RuntimeEnvironment.getApplication();
    private LocalLiveGateway gateway;

    /** Opens the start page by its route, as a role that may start rooms without review. */
    private JoinChannelFragment openStartPage(Map<String, String> answers) throws Exception {
        gateway = new LocalLiveGateway(api -> answers.getOrDefault(api == null ? "init" : api.replaceAll("\\?.*", ""), "{}"));
        RouteTables.load(new ARouter$$Root$$torchrts());
        // As the router's start task does.
        RouterHandlerChain.getInstance().handlers.clear();
        RouterHandlerChain.getInstance().addHandler(new PathRouterHandler());
        ARouter.getInstance().build("/mobile_produce/produce_edit_page")
                .withString("matrixUserToken", "token-1")
                .withString("permissions", "[\"live-initiate\"]")
                .withString("isNoAudit", "true")
                .navigation();
        MobileProduceActivity page = Robolectric.buildActivity(MobileProduceActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof JoinChannelFragment) {
                return (JoinChannelFragment) fragment;
            }
        }
        return null;
    }

    private StartLiveIntentBean openedLivePage() throws Exception {
        Intent live = null;
        for (int i = 0; i < 200 && live == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            live = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
        return (StartLiveIntentBean) live.getSerializableExtra("startLiveIntentBean");
    }

    @Test
    public void aRoomCreatedWithTitleAndCoverOpensItsLivePage() throws Exception {
        List<String> stored = new ArrayList<>();
        HttpServer store = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        store.createContext("/", exchange -> {
            stored.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            byte[] answer = "{\"data\":{\"image_id\":\"img-9\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        store.start();
        File cover = new File(app.getCacheDir(), "cover.png");
        Files.write(cover.toPath(), new byte[4096]);
        JoinChannelFragment startPage = openStartPage(Map.of(
                "init", "{\"endpoint\":\"http://127.0.0.1:" + store.getAddress().getPort() + "\",\"bucket\":\"live\","
                        + "\"object_name\":\"img/cover.png\",\"access_key_id\":\"id\",\"access_key_secret\":\"s\",\"security_token\":\"sts\"}",
                "/v1/opt/live-mobile/room/edit", "{\"room_id\":\"r-9\",\"live_mark\":\"m-9\"}",
                "/v1/opt/live-mobile/room/start", STARTED));
        View create = startPage.getChildFragmentManager().getFragments().get(0).requireView();

        ((EditText) create.findViewById(ViewIds23.edt_live_title)).setText("Evening news");
        create.findViewById(ViewIds23.image_cover).performClick();
        // The cropper hands the cover on as PickerCropperActivity does.
        app.sendBroadcast(new Intent("FlutterActivityFinishAction").putExtra("path", cover.getPath()));
        ShadowLooper.idleMainLooper();
        create.findViewById(ViewIds23.btn_create_room).performClick();
        StartLiveIntentBean room = openedLivePage();
        store.stop(0);

        assertEquals(List.of("PUT /live/img/cover.png"), stored);
        JSONObject created = JSON.parseObject(gateway.posted.get("/v1/opt/live-mobile/room/edit"));
        assertEquals("Evening news", created.getString("title"));
        assertEquals("img-9", created.getString("image_id"));
        assertEquals("r-9", room.getRoomId());
        assertEquals("Evening news", room.getRoomTitle());
    }

    @Test
    public void aListedRoomJoinedOpensItsLivePage() throws Exception {
        JoinChannelFragment startPage = openStartPage(Map.of(
                "/v1/opt/live-mobile/room/list", "{\"total\":\"1\",\"content\":[{\"room_id\":\"r-7\",\"room_title\":\"Harbour\","
                        + "\"live_scenes\":[{\"live_mark\":\"m-7\",\"scene_title\":\"Quay\",\"is_main\":true,"
                        + "\"scene_thumbnails\":[{\"thumb_url\":\"file:///none.png\"}]}]}]}",
                "/v1/opt/live-mobile/room/start", STARTED));
        // The "join room" tab.
        startPage.setCurrentTabToRoom();
        ShadowLooper.idleMainLooper();
        View join = startPage.getChildFragmentManager().getFragments().get(1).requireView();

        join.findViewById(ViewIds.rel_choose_room).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView rooms = join.findViewById(ViewIds23.recycler_view);
        for (int i = 0; i < 100 && rooms.getAdapter().getItemCount() != 1; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        rooms.measure(0, 0);
        rooms.layout(0, 0, 1080, 1920);
        rooms.getChildAt(0).findViewById(ViewIds.btn_choose).performClick();
        join.findViewById(ViewIds.btn_join_room).performClick();
        StartLiveIntentBean room = openedLivePage();

        JSONObject started = JSON.parseObject(gateway.posted.get("/v1/opt/live-mobile/room/start"));
        assertEquals("r-7", started.getString("room_id"));
        assertEquals("m-7", started.getString("live_mark"));
        assertEquals("r-7", room.getRoomId());
        assertEquals("Quay", room.getSceneTitle());
    }
}
