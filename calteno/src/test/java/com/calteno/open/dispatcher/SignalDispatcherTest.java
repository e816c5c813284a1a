package com.calteno.open.dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$seerbizimpl;
import com.alibaba.android.arouter.routes.ARouter$$Root$$SupportPluginPaas;
import com.alibaba.android.arouter.routes.ARouter$$Root$$cauthshareimpl;
import com.alibaba.android.arouter.routes.ARouter$$Root$$seerbizimpl;
import com.alibaba.bee.DBManager;
import com.calteno.open.Config;
import com.calteno.open.SignalCore;
import com.calteno.open.base.service.ITimeService;
import com.calteno.open.base.service.ITraceService;
import com.calteno.open.bean.Signal;
import com.calteno.open.bean.Task;
import com.calteno.open.extension.IRequestService;
import com.calteno.open.launcher.tasks.TasksProvider;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.port.SeerConfig;
import com.calteno.open.service.module.services.servicehub.TimeService;
import com.calteno.open.service.module.services.messenger.IMessageListener;
import com.calteno.open.service.module.services.servicehub.TraceService;
import com.calteno.open.uninet.api.rpc.ServedGateway;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppContextHolder3;
import unnamed.ExecuteResponse;
import unnamed.PushMessage;
import unnamed.ServiceLocator;
import unnamed.SignalLocalCache;

/** A handed signal reaches the unit registered for its code through the dispatcher, and the unit acts. */
@RunWith(RobolectricTestRunner.class)
public class SignalDispatcherTest {

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        // As the program's start does: the database layer, then Seer, which reports each outcome.
        DBManager.getInstance().init(RuntimeEnvironment.getApplication());
        Seer.init(RuntimeEnvironment.getApplication(), new SeerConfig.Builder().build());
        // ARouter finds its route tables in the APK's dex files, which Robolectric has none of: the
        // built root tables are loaded by hand, and the time and trace services, whose tables wait
        // unbuilt, are entered.
        Map<String, RouteMeta> providers = (Map<String, RouteMeta>) field("providersIndex");
        new ARouter$$Providers$$seerbizimpl().loadInto(providers);
        Map groups = (Map) field("groupsIndex");
        new ARouter$$Root$$seerbizimpl().loadInto(groups);
        new ARouter$$Root$$SupportPluginPaas().loadInto(groups);
        new ARouter$$Root$$cauthshareimpl().loadInto(groups);
        providers.put(ITimeService.class.getName(), RouteMeta.build(RouteType.PROVIDER, TimeService.class, "/service_hub/time", "service_hub", null, -1, Integer.MIN_VALUE));
        providers.put(ITraceService.class.getName(), RouteMeta.build(RouteType.PROVIDER, TraceService.class, "/service_hub/trace", "service_hub", null, -1, Integer.MIN_VALUE));
        Map<String, RouteMeta> routes = (Map<String, RouteMeta>) field("routes");
        routes.put("/service_hub/time", providers.get(ITimeService.class.getName()));
        routes.put("/service_hub/trace", providers.get(ITraceService.class.getName()));
    }

    @Test
    public void aClearSignalRemovesTheNamedPreferenceKeyAndAnUnknownCodeIsKeptForRetry() {
        Config config = new Config();
        config.setEnable_save_in_local(true);
        SignalCore.Companion.getInstance().updateConfig(config);
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
        prefs.edit().putString("token", "t").putString("name", "n").commit();

        List<ExecuteResponse> reported = new ArrayList<>();
        ServiceLocator.registerService(IRequestService.class, new IRequestService() {
            @Override
            public void receiveSignal(Signal signal) {
            }

            @Override
            public void finishSignal(ExecuteResponse resp) {
                reported.add(resp);
            }

            @Override
            public void unbind() {
            }
        });
        SignalDispatcher.Companion.getInstance().dispatch(signal("task-1", "10001", "{\"sharedPreferenceName\":\"user_prefs\",\"sharedPreferenceKey\":\"token\"}"));
        SignalDispatcher.Companion.getInstance().dispatch(signal("task-2", "99999", ""));

        assertFalse(prefs.contains("token"));
        assertTrue(prefs.contains("name"));
        assertEquals(2, reported.size());
        assertTrue(reported.get(0).isSuccess());
        assertEquals(6004, reported.get(1).getCode());
        List<Task> kept = SignalLocalCache.instance.getAllTasks();
        assertEquals(1, kept.size());
        assertEquals("task-2", kept.get(0).getTaskId());
        assertEquals(0, SignalDispatcher.Companion.getInstance().getPendingCount());
    }

    @Test
    public void aSignalTheServerSendsAfterTheStartsSceneKnifeTaskReachesItsUnit() throws Exception {
        File emotions = new File(RuntimeEnvironment.getApplication().getFilesDir(), "emotion/7");
        assertTrue(emotions.mkdirs());
        List<String> callbacks = new CopyOnWriteArrayList<>();
        // The push names the task only; its signals come from the gateway: clear the live room's emotions.
        ServedGateway.install(request -> {
            if ("emas.themis.pu.getSignInfo".equals(request.getApiName())) {
                return "{\"taskId\":\"t-7\",\"expireTime\":" + (System.currentTimeMillis() + 3_600_000L)
                        + ",\"signalInfos\":[{\"signalCode\":\"14002\"}]}";
            }
            callbacks.add(request.getData());
            return "{}";
        });
        // The start graph's task, as its registry (BizInitTasks) holds it, sets up the signal units.
        TasksProvider.taskRegistry.get("inittask_scene_knife").run();
        PushMessage push = new PushMessage();
        push.bizPayload = "{\"taskType\":\"simple\",\"taskInfo\":{\"taskId\":\"t-7\"}}";
        ((IMessageListener) ServiceLocator.getService(IRequestService.class)).onMessageReceived(push);

        for (int i = 0; i < 200 && callbacks.stream().noneMatch(c -> c.contains("execute_ok")); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertTrue(callbacks.toString(), callbacks.stream().anyMatch(c -> c.contains("execute_ok") && c.contains("14002")));
        assertFalse(emotions.exists());
    }

    private static Signal signal(String taskId, String code, String data) {
        Signal signal = new Signal();
        signal.setTaskId(taskId);
        signal.setCode(code);
        signal.setData(data);
        signal.setExpireTime(System.currentTimeMillis() + 3_600_000L);
        return signal;
    }

    private static Object field(String name) throws Exception {
        java.lang.reflect.Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }
}
