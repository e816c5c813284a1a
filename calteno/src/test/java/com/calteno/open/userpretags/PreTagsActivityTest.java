package com.calteno.open.userpretags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.RouteTables;
import com.alibaba.android.arouter.routes.ARouter$$Root$$userpretags;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.uninet.api.rpc.RpcRequest;
import com.calteno.open.uninet.api.rpc.ServedGateway;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AppContextHolder3;
import unnamed.PathRouterHandler;
import unnamed.RouterHandlerChain;
import unnamed.SharedPrefsProvider;
import unnamed.SplashPageHandler;

@RunWith(RobolectricTestRunner.class)
public class PreTagsActivityTest {

    @After
    public void signOut() {
        SharedPrefsProvider.getPreferencesByName("pre_tag").putBoolean("pre_tag_shown", false);
        ServiceManager.instance.getProviders().remove(IAccountService.class);
        PreTagsModel.getInstance().clear();
    }

    @Test
    public void aSignedInUserSeesTheServedTagsAndSavesTheOnesChosen() throws Exception {
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        ServiceManager.instance.getProviders().put(IAccountService.class, Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IAccountService.class},
                (proxy, method, args) -> "getUserId".equals(method.getName()) ? 42L : null));
        List<RpcRequest> asked = new CopyOnWriteArrayList<>();
        ServedGateway.install(request -> {
            asked.add(request);
            return request.getApiName().endsWith("getUserPreTags")
                    ? "{\"status\":0,\"tags\":[{\"id\":3,\"name\":\"sport\"},{\"id\":17,\"name\":\"music\"},"
                    + "{\"id\":5,\"name\":\"films\"}]}" : "{}";
        });
        PreTagsModel.getInstance().clear();

        ActivityController<PreTagsActivity> page = Robolectric.buildActivity(PreTagsActivity.class).setup();
        RecyclerView list = page.get().findViewById(R.id.tag_list);
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(list.getAdapter());
        assertEquals(3, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(3, list.getChildCount());
        // The first tag takes two rows of the left column, so the third goes under the second.
        assertEquals(list.getChildAt(1).getLeft(), list.getChildAt(2).getLeft());
        assertTrue(list.getChildAt(2).getTop() > list.getChildAt(1).getTop());

        View submit = page.get().findViewById(R.id.submit_container);
        assertFalse(submit.isEnabled());
        list.getChildAt(1).performClick();
        assertTrue(submit.isEnabled());
        submit.performClick();
        RpcRequest saved = null;
        for (int i = 0; i < 100 && saved == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            for (RpcRequest request : asked) {
                if (request.getApiName().endsWith("saveUserPreTags")) {
                    saved = request;
                }
            }
        }
        assertNotNull(saved);
        assertEquals("17", saved.getHttpQueryParameter().get("tagIds"));
        assertEquals("0", saved.getHttpQueryParameter().get("type"));
        page.pause().stop().destroy();
    }

    @Test
    public void theSplashOpensTheTagPageForASignedInUserWhoHasNotChosenYet() throws Exception {
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        ServiceManager.instance.getProviders().put(IAccountService.class, Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IAccountService.class},
                (proxy, method, args) -> "getUserId".equals(method.getName()) ? (Object) 42L
                        : "ensureUserId".equals(method.getName()) ? (Object) true : null));
        ServedGateway.install(request -> request.getApiName().endsWith("getUserPreTags")
                ? "{\"status\":0,\"tags\":[{\"id\":3,\"name\":\"sport\"}]}" : "{}");
        PreTagsModel.getInstance().clear();
        RouteTables.load(new ARouter$$Root$$userpretags());
        RouterHandlerChain.getInstance().handlers.clear();
        RouterHandlerChain.getInstance().addHandler(new PathRouterHandler());

        // The splash asks its page services (UserPreTagService among them) which one wants the screen.
        SplashPageHandler pages = new SplashPageHandler();
        assertTrue(pages.needProcess());
        List<Boolean> opened = new CopyOnWriteArrayList<>();
        pages.showActiveService(null).subscribe(opened::add);
        for (int i = 0; i < 100 && opened.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of(true), opened);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PreTagsActivity.class.getName(), next.getComponent().getClassName());
        // Shown once: the next start does not ask again.
        assertFalse(PreTagsModel.getInstance().shouldRequestData());
    }
}
