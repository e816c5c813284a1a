package com.calteno.open.account.method.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.launcher.RouteTables;
import com.alibaba.android.arouter.routes.ARouter$$Root$$account;
import com.calteno.open.account.activity.FlutterSocialActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.AccountConfig;
import unnamed.AccountFacade;
import unnamed.ResHelper;
import unnamed.StringResources3;
import unnamed.ViewIds5;

/** Social sign-in through the routes the program opens; QQ's stand-in answers as a user who cancels. */
@RunWith(RobolectricTestRunner.class)
public class SocialAuthActivityTest {

    @Before
    public void setUp() throws Exception {
        // INTERNET is granted at install on a phone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        AccountConfig config = new AccountConfig();
        config.setTenantId("1101");
        AccountFacade.init(RuntimeEnvironment.getApplication(), config);
        RouteTables.load(new ARouter$$Root$$account());
    }

    private <T extends Activity> T open(Postcard postcard, Class<T> type) throws Exception {
        postcard.navigation(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, started).setup().get();
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void aSignInThroughQqThatTheUserCancelsClosesTheSocialPage() throws Exception {
        SocialAuthActivity activity = open(ARouter.getInstance().build("/account/social").withString("platform", "qq"), SocialAuthActivity.class);

        assertTrue(activity.isFinishing());
        assertFalse(activity.mSocialModel.getAuthResult());
        assertEquals(View.GONE, activity.findViewById(ViewIds5.fl_loading).getVisibility());
    }

    @Test
    public void bindingQqFromTheMinePageReportsTheFailureAndCloses() throws Exception {
        AtomicReference<String> reported = new AtomicReference<>();
        BindSocialAccountHelper.setBindCallback((result, message) -> reported.set(result + ":" + message));

        FlutterSocialActivity activity = open(ARouter.getInstance().build("/mine/social")
                .withString("platform", "qq").withString("method", "bindAccount"), FlutterSocialActivity.class);

        assertTrue(activity.isFinishing());
        assertEquals("false:" + ResHelper.getString(StringResources3.bind_account_failed_by_other_phone), reported.get());
    }
}
