package com.calteno.open.account.method.aliauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AccountConfig;
import unnamed.AccountFacade;
import unnamed.AppContextHolder;
import unnamed.IdResources;
import unnamed.OneKeyBindModel;

/** A one-key phone binding after a social sign-in shows the loading page, which back cannot leave; with no carrier gateway it closes. */
@RunWith(RobolectricTestRunner.class)
public class AliAuthLoadingActivityTest {

    @Test
    public void theLoadingPageShowsUntilTheCarrierGatewayAnswers() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        // Sign-in starts the one-key SDK; with no carrier gateway it goes on to the phone sign-in, where a social sign-in asks to bind.
        AccountFacade.init(app, new AccountConfig());
        AccountFacade.login(app).subscribe(sid -> { }, error -> { });
        new OneKeyBindModel().startBind(app, 1, "open-id", "access-token", "code");
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AliAuthLoadingActivity.class.getName(), started.getComponent().getClassName());

        AliAuthLoadingActivity page = Robolectric.buildActivity(AliAuthLoadingActivity.class, started).create().get();
        assertEquals(View.VISIBLE, page.findViewById(IdResources.fl_loading).getVisibility());
        page.onBackPressed();
        assertFalse(page.isFinishing());
        // The token request has failed (no gateway here): the flow is over and the page closes.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }
}
