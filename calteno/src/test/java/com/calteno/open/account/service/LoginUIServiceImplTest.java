package com.calteno.open.account.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.ILoginUIService;
import com.calteno.open.service.module.services.video.DoNotPauseVideoWhenLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginUIServiceImplTest {

    @DoNotPauseVideoWhenLogin
    public static class ExemptPage extends Activity {
    }

    @Test
    public void theRegisteredServiceTellsAPageMarkedNotToPauseTheVideoFromOthers() {
        // asked as the player's background controller asks it
        ILoginUIService service = ServiceManager.instance.getServiceOrProxy(ILoginUIService.class);
        assertTrue(service instanceof LoginUIServiceImpl);
        assertTrue(service.isLoginPage(ExemptPage.class));
        assertFalse(service.isLoginPage(Activity.class));
        assertFalse(service.isLoginPage(null));
    }
}
