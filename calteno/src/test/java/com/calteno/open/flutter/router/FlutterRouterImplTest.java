package com.calteno.open.flutter.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.RouteTables;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.calteno.open.flutter.activity.TorchFlutterActivity;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.router.IFlutterRouterService;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostConfig;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppContextHolder3;
import unnamed.FlutterRouter;
import unnamed.PathRouterHandler;
import unnamed.RouterHandlerChain;

/**
 * A Flutter page's route, registered by the Flutter router, is made into the intent of its host by
 * the router service, and the host opens on that route with the page's parameters.
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterRouterImplTest {

    @Test
    @SuppressWarnings("unchecked")
    public void theSettingsRouteOpensItsHostWithThePagesParameters() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder3.setApplication(app);
        RouteTables.load();
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        RouterHandlerChain.getInstance().handlers.clear();
        RouterHandlerChain.getInstance().addHandler(new PathRouterHandler());
        FlutterBoost.instance().setup(app, null, null, new FlutterBoostConfig.Builder().build());
        // The Flutter router registers every Flutter page's route.
        FlutterRouter.getInstance17();

        HashMap<String, Object> params = new HashMap<>();
        params.put("from", "mine");
        Postcard postcard = CRouter.postcardForPath("/mine/settings").withSerializable("__flutter_param_map__", params);
        LogisticsCenter.completion(postcard);
        IFlutterRouterService router = ServiceManager.INSTANCE.getService(IFlutterRouterService.class);
        assertTrue(router.isFlutterPage(postcard));
        Intent intent = router.buildFlutterIntent(app, postcard);

        TorchFlutterActivity page = Robolectric.buildActivity(TorchFlutterActivity.class, intent).setup().get();
        assertFalse(page.isFinishing());
        assertEquals("/mine/settings", page.getUrl());
        Map<String, Object> pageParams = page.getUrlParams();
        assertEquals("mine", pageParams.get("from"));
        // The settings page is drawn over its last snapshot.
        assertEquals(true, pageParams.get("need_draw_snapshot"));
        assertTrue(page.isOpaque());
    }
}
