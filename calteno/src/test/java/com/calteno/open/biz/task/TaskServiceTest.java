package com.calteno.open.biz.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.calteno.open.authshareframework.share.ShareFrameworkService;
import com.calteno.open.authshareframework.share.data.WebpageShareInfo;
import com.calteno.open.authshareframework.share.plugin.common.CopySharePlugin;
import com.calteno.open.cauthshareimpl.ShareHelper;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.service.module.services.task.ITaskService;
import com.calteno.open.uninet.api.Uninet;
import com.calteno.open.uninet.api.rpc.RpcConfig;
import com.calteno.open.uninet.api.rpc.ServedGateway;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.AppContextHolder3;
import unnamed.LoginSuccessEvent;
import unnamed.LogoutEvent;
import unnamed.TaskBridgePlugin;
import unnamed.TaskServiceInitTask;

/**
 * Tasks: the task service registered for ITaskService, started by its init task for the signed-in
 * account, and a page's task bridge marking a task complete and reading it back.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskServiceTest {
    private final long[] accountId = {42L};

    @Before
    public void signedInAccount() {
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        // The network layer is set up before the task service starts (its response probe hooks in).
        Uninet.newBuilder().setApplication(RuntimeEnvironment.getApplication())
                .setRpcConfig(RpcConfig.newBuilder().setDomain("127.0.0.1").setAppKey("key").setAppSecret("secret").build())
                .build();
        ServiceManager.instance.getProviders().remove(ITaskService.class);
        ServiceManager.instance.getProviders().put(IAccountService.class, Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IAccountService.class},
                (proxy, method, args) -> "getAccountId".equals(method.getName()) ? accountId[0] : null));
    }

    @After
    public void forgetServices() {
        ServiceManager.instance.getProviders().remove(IAccountService.class);
        ServiceManager.instance.getProviders().remove(ITaskService.class);
    }

    private static JSONObject call(String function, String options) {
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        PluginContext context = new PluginContext().setContext(RuntimeEnvironment.getApplication()).setPageUrl(options);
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
        assertTrue(new TaskBridgePlugin().execute(function, context));
        return answer.get();
    }

    @Test
    public void aPageMarksATaskCompleteAndReadsItBack() throws Exception {
        new TaskServiceInitTask().c();
        ITaskService service = ServiceManager.INSTANCE.getService(ITaskService.class);
        List<String> completed = new ArrayList<>();
        service.registerTaskListener((taskId, enhance) -> completed.add(taskId));

        assertEquals(0, call("getTaskCompleteState", "{\"taskId\":\"read_3\"}").getJSONObject("data").getInt("isComplete"));
        call("updateTaskCompleteState", "{\"taskId\":\"read_3\",\"isComplete\":true}");

        assertEquals(List.of("read_3"), completed);
        assertEquals(1, call("getTaskCompleteState", "{\"taskId\":\"read_3\"}").getJSONObject("data").getInt("isComplete"));
    }

    @Test
    public void tasksAreKeptPerAccountDroppedOnSignOutAndReloadedOnSignIn() {
        TaskServiceImpl service = new TaskServiceImpl();
        service.init();
        service.updateTask("share_1", true, false);

        // A second service for the same account reads the stored tasks.
        TaskServiceImpl again = new TaskServiceImpl();
        again.init();
        assertTrue(again.getTaskInfo("share_1").isComplete);

        EventBus.getDefault().post(new LogoutEvent());
        assertNull(again.getTaskInfo("share_1"));
        // Signed out, a task is not recorded.
        again.updateTask("share_2", true, false);
        assertNull(again.getTaskInfo("share_2"));

        EventBus.getDefault().post(new LoginSuccessEvent());
        assertTrue(again.getTaskInfo("share_1").isComplete);

        // Another account has its own tasks.
        accountId[0] = 7L;
        TaskServiceImpl other = new TaskServiceImpl();
        other.init();
        assertNull(other.getTaskInfo("share_1"));
        assertFalse(other.canShowPopLayer("share_1"));
    }

    @Test
    public void aShareIsReportedToTheIncentiveApiAndTheTasksItsAnswerNamesAreComplete() throws Exception {
        List<String> reported = Collections.synchronizedList(new ArrayList<>());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            reported.add(exchange.getRequestURI().getPath() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] answer = "{\"taskCompleted\":true,\"taskCodes\":[\"share_daily\"]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        CopySharePlugin copy = new CopySharePlugin();
        copy.getPluginInfo();
        ShareFrameworkService.getInstance().registerPlugin(copy);
        try {
            ServedGateway.install(ServedGateway.postingTo(server));
            new TaskServiceInitTask().c();
            ITaskService service = ServiceManager.INSTANCE.getService(ITaskService.class);
            List<String> completed = new ArrayList<>();
            service.registerTaskListener((taskId, popLayer) -> completed.add(taskId));
            WebpageShareInfo article = new WebpageShareInfo();
            article.url = "https://news.example/article/42";
            article.title = "River floods the old town";

            ShareHelper.share(Robolectric.buildActivity(FragmentActivity.class).setup().get(), CopySharePlugin.PLUGIN_KEY, article, null);
            for (int i = 0; i < 300 && completed.isEmpty(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertEquals(1, reported.size());
            assertTrue(reported.get(0), reported.get(0).startsWith("/emas.rmt.incentive.behavior.adapter.web.request "));
            JSONObject sent = new JSONObject(reported.get(0).substring(reported.get(0).indexOf(' ') + 1));
            assertEquals("share", sent.getString("behavior"));
            assertEquals("copy_plugin", sent.getString("channel"));
            assertEquals("1", sent.getString("deviceType"));
            // The answer's task codes complete those tasks; nothing reads points from it.
            assertEquals(List.of("share_daily"), completed);
            assertTrue(service.getTaskInfo("share_daily").isComplete);
        } finally {
            ShareFrameworkService.getInstance().unRegisterPlugin(CopySharePlugin.PLUGIN_KEY);
            server.stop(0);
        }
    }
}
