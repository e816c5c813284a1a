package com.calteno.open.biz.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;
import com.alibaba.android.arouter.routes.ARouter$$Root$$biz;
import com.calteno.open.framework.router.CRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import unnamed.PathRouterHandler;
import unnamed.RouterHandlerChain;
import unnamed.ViewIds20;
import unnamed.WebUrlRouteHandler;

/**
 * A web address that the app routes and that no page claims opens in the web container
 * (/biz/web), which loads it.
 */
@RunWith(RobolectricTestRunner.class)
public class BizWebActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void aRoutedWebAddressOpensTheContainerOnThatPage() throws Exception {
        java.lang.reflect.Field groups = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("groupsIndex");
        groups.setAccessible(true);
        new ARouter$$Root$$biz().loadInto((Map) groups.get(null));
        new ARouter$$Root$$arouterapi().loadInto((Map) groups.get(null));
        ARouter.init(RuntimeEnvironment.getApplication());
        // ARouter starts once a process; its interceptor service is looked up again in the table loaded above.
        java.lang.reflect.Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
        afterInit.setAccessible(true);
        afterInit.invoke(null);
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // As the router's start task does.
        RouterHandlerChain.getInstance().handlers.clear();
        RouterHandlerChain.getInstance().addHandler(new WebUrlRouteHandler());
        RouterHandlerChain.getInstance().addHandler(new PathRouterHandler());

        String page = "http://127.0.0.1/news/a1.html";
        CRouter.routeTo(page, -1, null).navigation();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BizWebActivity.class.getName(), opened.getComponent().getClassName());

        BizWebActivity activity = Robolectric.buildActivity(BizWebActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BizWebFragment fragment = (BizWebFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds20.fragment_container);
        android.webkit.WebView core = (android.webkit.WebView) fragment.getBizWebView().getWebView().getCoreView();
        assertEquals(page, shadowOf(core).getLastLoadedUrl());
    }
}
