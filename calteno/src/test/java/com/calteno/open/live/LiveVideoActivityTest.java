package com.calteno.open.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$poplayer;
import com.alibaba.android.arouter.routes.ARouter$$Root$$SupportPluginPaas;
import com.alibaba.android.arouter.routes.ARouter$$Root$$poplayer;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.uninet.api.rpc.ServedGateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.AppContextHolder;
import unnamed.AppContextHolder3;
import unnamed.ThemeManager;

/** A live room opened as its route starts it loads the served room and binds it to the page. */
@RunWith(RobolectricTestRunner.class)
public class LiveVideoActivityTest {
    private static final String ROOM = "{\"id\":\"r1\",\"item_type\":111,\"title\":\"Evening news live\",\"on_off\":1,"
            + "\"live_room\":{\"live_status\":2}}";

    private final AtomicReference<String> asked = new AtomicReference<>();

    private static Object warehouse(String name) throws Exception {
        java.lang.reflect.Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRoomOpenedByItsRouteBindsTheServedRoom() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        ThemeManager.instance.init(RuntimeEnvironment.getApplication());
        // The room's pop-up controller asks the pop-up service, whose tables ARouter finds in no dex here.
        new ARouter$$Providers$$poplayer().loadInto((Map<String, RouteMeta>) warehouse("providersIndex"));
        new ARouter$$Root$$poplayer().loadInto((Map) warehouse("groupsIndex"));
        new ARouter$$Root$$SupportPluginPaas().loadInto((Map) warehouse("groupsIndex"));
        ServedGateway.install(request -> {
            if (!"emas.feed.article.live.detail".equals(request.getApiName())) {
                return null;
            }
            asked.set(request.getHttpQueryParameter().get("articleId"));
            return ROOM;
        });

        // The intent the route /live/live_video gives (its table waits in src/unbuilt with the TV page).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveVideoActivity.class).putExtra("roomId", "r1");
        ActivityController<LiveVideoActivity> controller = Robolectric.buildActivity(LiveVideoActivity.class, intent).setup();
        LiveViewModel model = new ViewModelProvider(controller.get()).get(LiveViewModel.class);
        for (int i = 0; i < 100 && model.getRoomDetail() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        LiveRoom room = model.getRoomDetail();
        assertEquals("r1", asked.get());
        assertTrue(room != null);
        assertEquals("r1", room.roomId);
        assertEquals(2, room.getLiveStatus());
        controller.pause().stop().destroy();
    }
}
