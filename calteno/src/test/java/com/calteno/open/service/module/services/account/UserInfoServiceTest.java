package com.calteno.open.service.module.services.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.launcher.RouteTables;
import com.alibaba.android.arouter.routes.ARouter$$Root$$serviceModule;
import com.calteno.open.base.service.IUserService;
import com.calteno.open.service.module.manager.ServiceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

import unnamed.AppContextHolder3;

/** The service hub's user service (/service_hub/userInfo) names the signed-in account, and no one when signed out. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoServiceTest {
    @After
    public void signOut() {
        ServiceManager.instance.getProviders().remove(IAccountService.class);
    }

    @Test
    public void theUserIsTheSignedInAccount() throws Exception {
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        RouteTables.load(new ARouter$$Root$$serviceModule());
        long[] account = {IAccountService.INVALID_USER_ID};
        ServiceManager.instance.getProviders().put(IAccountService.class, Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IAccountService.class}, (proxy, method, args) -> "getAccountId".equals(method.getName()) ? account[0] : null));
        IUserService user = (IUserService) ARouter.getInstance().build("/service_hub/userInfo").navigation();

        assertEquals("", user.getUserIdentity());
        account[0] = 12345L;
        assertEquals("12345", user.getUserIdentity());
        assertFalse(user.getDeviceId().isEmpty());
    }
}
