package com.calteno.torch.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calteno.open.database.UserDatabase;
import com.calteno.open.database.UserDbManager;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.uninet.api.rpc.ServedGateway;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.AppContextHolder;
import unnamed.TocInteractionJsBridge;

/** The article page likes an article through its interaction bridge; the like is sent and kept for the user. */
@RunWith(RobolectricTestRunner.class)
public class ArticleLikeTest {

    @After
    public void tearDown() {
        if (UserDatabase.getInstance() != null) {
            UserDatabase.getInstance().close();
        }
        ServiceManager.instance.getProviders().remove(IAccountService.class);
    }

    @Test
    public void aLikedArticleIsSentToTheServerAndReadsAsLikedUntilTakenBack() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        List<String> sent = new ArrayList<>();
        ServedGateway.install(request -> {
            sent.add(request.getApiName());
            return "{}";
        });
        ServiceManager.instance.getProviders().put(IAccountService.class, Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IAccountService.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "isLogined": return true;
                        case "getUserId":
                        case "getAccountId": return 7L;
                        default: return null;
                    }
                }));
        assertTrue(UserDbManager.getInstance().init(RuntimeEnvironment.getApplication()));

        assertEquals(1, call("like", "{\"itemId\":\"a1\",\"itemType\":1,\"title\":\"Budget passed\",\"likeState\":1}").getInt("ret"));
        assertEquals(List.of("emas.user.like.add"), sent);
        assertEquals(1, call("isLiked", "{\"itemId\":\"a1\",\"itemType\":1}").getInt("likeState"));
        assertEquals(0, call("isLiked", "{\"itemId\":\"a2\",\"itemType\":1}").getInt("likeState"));

        assertEquals(1, call("like", "{\"itemId\":\"a1\",\"itemType\":1,\"likeState\":0}").getInt("ret"));
        assertEquals(0, call("isLiked", "{\"itemId\":\"a1\",\"itemType\":1}").getInt("likeState"));
    }

    private static JSONObject call(String method, String params) throws Exception {
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        PluginContext context = new PluginContext().setContext(RuntimeEnvironment.getApplication()).setPageUrl(params);
        context.setNotifyResult(new PluginContext.INotifyResult() {
            @Override
            public void result(boolean success, JSONObject data) {
                answer.set(data);
            }

            @Override
            public void successAndKeepAlive(JSONObject data) {
            }

            @Override
            public void fireEvent(String event, String detail) {
            }
        });
        assertTrue(new TocInteractionJsBridge().execute(method, context));
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(answer.get());
        return answer.get().getJSONObject("data");
    }
}
