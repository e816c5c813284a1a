package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calteno.open.database.UserDbManager;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.uninet.api.rpc.ServedGateway;
import com.calteno.torch.feeds.favorite.FavoriteModel;

import io.flutter.embedding.engine.FlutterEngine;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The favourites page (app/favorites) gets the signed-in user's served favourites, which are stored as they come, and removes one; the
 * likes page (app/like_history) lists the served likes and removes them on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteChannelHandlerTest {

    @Before
    @After
    public void signOut() {
        // The manager is a process-wide singleton: an earlier test may have closed the database under it and left its
        // DAOs cached, so it is closed through the manager, which removes them, as a fresh process starts.
        UserDbManager.getInstance().initialized = true;
        UserDbManager.getInstance().close();
        ServiceManager.instance.getProviders().remove(IAccountService.class);
    }

    @Test
    public void theFavouritesPageGetsTheServedListWhichIsStoredAndRemovesOne() throws Exception {
        String list = "{\"itemList\":[{\"id\":\"item-1\",\"itemId\":\"item-1\",\"itemType\":1,\"title\":\"A story\"}]}";
        ServedGateway.install(request -> "emas.user.favorite.getFavoriteList".equals(request.getApiName()) ? list : "{}");
        ServiceManager.instance.getProviders().put(IAccountService.class, Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IAccountService.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "isLogined": return true;
                        case "getUserId":
                        case "getAccountId": return 8L;
                        default: return null;
                    }
                }));
        assertTrue(UserDbManager.getInstance().init(RuntimeEnvironment.getApplication()));
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        engine.getPlugins().add(new FavoriteChannelHandler());

        FlutterPluginChannelTest.Answers answers = FlutterPluginChannelTest.call(engine, "app/favorites", "getFavoriteList",
                Map.of("lastId", "", "size", 20));
        for (int i = 0; i < 200 && answers.replies.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(list, ((Map<?, ?>) answers.replies.get(0)).get("data"));
        assertTrue(new FavoriteModel().isAdd("item-1").blockingFirst());

        // Removed on the page: once the server confirms, the stored favourite is gone too.
        FlutterPluginChannelTest.Answers removed = FlutterPluginChannelTest.call(engine, "app/favorites", "cancelFavorites",
                Map.of("itemIds", List.of("item-1")));
        for (int i = 0; i < 200 && removed.replies.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(true, ((Map<?, ?>) removed.replies.get(0)).get("result"));
        assertFalse(new FavoriteModel().isAdd("item-1").blockingFirst());
    }

    @Test
    public void theLikesPageGetsTheServedLikesAndRemovesThemOnTheServer() throws Exception {
        String list = "{\"itemList\":[{\"itemId\":\"a1\",\"itemType\":1,\"title\":\"Budget passed\"}]}";
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        ServedGateway.install(request -> {
            asked.add(request.getApiName() + " " + request.getData());
            return "emas.user.like.getLikeList".equals(request.getApiName()) ? list : "{}";
        });
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        engine.getPlugins().add(new LikeHistoryPlugin());

        FlutterPluginChannelTest.Answers listed = FlutterPluginChannelTest.call(engine, "app/like_history", "getLikeList",
                Map.of("lastId", "", "size", 20));
        FlutterPluginChannelTest.Answers removed = FlutterPluginChannelTest.call(engine, "app/like_history", "delete",
                Map.of("itemIds", List.of("a1", "a2")));
        for (int i = 0; i < 200 && (listed.replies.isEmpty() || removed.replies.isEmpty()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(list, ((Map<?, ?>) listed.replies.get(0)).get("data"));
        assertEquals(true, ((Map<?, ?>) removed.replies.get(0)).get("result"));
        assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.startsWith("emas.user.like.batchDeleteByItemId ") && a.contains("a1,a2")));
    }
}
