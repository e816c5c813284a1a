package com.calteno.open.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.calteno.open.framework.MyActivityManager;
import com.calteno.open.homeimpl.HomeActivity;
import com.calteno.open.homeimpl.SplashActivity;
import com.calteno.open.launcher.tasks.TasksProvider;

import com.alibaba.android.arouter.launcher.RouteTables;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$homeimpl;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$seerbizimpl;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;
import com.alibaba.android.arouter.routes.ARouter$$Root$$homeimpl;
import com.alibaba.android.arouter.routes.ARouter$$Root$$seerbizimpl;
import com.alibaba.android.arouter.routes.ARouter$$Root$$scanner;
import com.calteno.open.scanner.ScanActivity;
import com.calteno.open.uninet.api.rpc.ServedGateway;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppContextHolder3;
import unnamed.DialogViewIds;
import unnamed.PathRouterHandler;
import unnamed.RouterHandlerChain;
import unnamed.RouterInitTask;
import unnamed.SharedPrefsProvider;
import unnamed.SplashPrefs;
import unnamed.TopActivityTracker;

/**
 * The program starts as a launcher starts it: ApplicationImpl, then the splash behind the consent dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private static ActivityController<SplashActivity> launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    private static View consentButton(SplashActivity splash, int id) {
        DialogFragment dialog = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("tag_agreement_dialog");
        return dialog.getDialog().getWindow().getDecorView().findViewById(id);
    }

    @Test
    public void refusingConsentEndsTheProgram() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ApplicationImpl);
        ActivityController<SplashActivity> controller = launch();
        SplashActivity splash = controller.get();
        consentButton(splash, DialogViewIds.btn_left).performClick();
        // Stopped but not destroyed: destroying it would end this test's process as well.
        controller.pause().stop();

        assertTrue(splash.isFinishing());
        assertTrue((Boolean) ReflectionHelpers.getField(splash, "needKillAppProcess"));
        assertFalse(SplashPrefs.isAgreementGranted(splash));
    }

    @Test
    public void theApplicationTracksTheActivitiesItStarts() {
        SplashActivity splash = launch().get();
        assertSame(splash, MyActivityManager.getInstance().getCurrentActivity());
        assertSame(splash, TopActivityTracker.getCurrentActivity());
    }

    @Test
    public void turningTheScreenIsNoNewStart() {
        MyActivityManager manager = MyActivityManager.getInstance();
        MyActivityManager.IStartupListener appListener = manager.startupListener;
        List<Activity> starts = new ArrayList<>();
        // No activity of this program is left from earlier tests: the next one created is its first.
        manager.activityCount.set(0);
        manager.setStartupListener(starts::add);
        try {
            ActivityController<SplashActivity> controller = launch();
            // A rotation destroys the only activity and creates it again.
            controller.recreate();
            assertEquals(1, starts.size());
        } finally {
            manager.setStartupListener(appListener);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aDeepLinkOpensItsPageOnceConsentWasGivenAndTheSplashBeforeThat() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ccnews://appclient/page/scan/qrcode?from=h5"));
        ActivityController<RouterActivity> first = Robolectric.buildActivity(RouterActivity.class, link).setup();
        RouterActivity beforeConsent = first.get();
        Intent splash = Shadows.shadowOf(beforeConsent).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("share", splash.getStringExtra("from"));
        Uri dest = splash.getParcelableExtra("dest_router_info");
        assertEquals("true", dest.getQueryParameter("__router_from_outer__"));
        assertEquals("h5", dest.getQueryParameter("from"));
        assertTrue(beforeConsent.isFinishing());
        first.pause().stop().destroy();

        // The route tables ARouter would find in the package, then the router task as the start graph runs it.
        Field groups = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("groupsIndex");
        groups.setAccessible(true);
        new ARouter$$Root$$scanner().loadInto((Map) groups.get(null));
        new ARouter$$Root$$arouterapi().loadInto((Map) groups.get(null));
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        RouterHandlerChain.getInstance().handlers.clear();
        // ARouter starts once a process: an earlier test's start left it its own application.
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext",
            RuntimeEnvironment.getApplication());
        RouterInitTask routerTask = new RouterInitTask();
        routerTask.setApplication(RuntimeEnvironment.getApplication());
        routerTask.call();
        Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
        afterInit.setAccessible(true);
        afterInit.invoke(null);
        SplashPrefs.saveAgreementGranted(RuntimeEnvironment.getApplication());

        ActivityController<RouterActivity> second = Robolectric.buildActivity(RouterActivity.class, link).setup();
        ShadowLooper.idleMainLooper();
        second.pause().stop().destroy();
        Intent page = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("h5", page.getStringExtra("from"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void agreeingRecordsConsentAndStartsTheSdkSetUpWhichStopsAtTheMissingSecurityKeys() throws Exception {
        // ARouter finds its route tables in the APK's dex files, which Robolectric has none of: Seer's
        // service, to which the key centre reports each key it cannot give, is entered by hand.
        Field providers = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providersIndex");
        providers.setAccessible(true);
        new ARouter$$Providers$$seerbizimpl().loadInto((Map) providers.get(null));
        RouteTables.load(new ARouter$$Root$$seerbizimpl());
        SplashActivity splash = launch().get();
        // The keys are cipher text behind KeyCenterServiceImpl, which gives none here: init4's security set-up
        // reads them through StaticDataCrypto, whose key centre reports the missing key to Seer; Seer starts
        // only with the start-up tasks, after consent, so the report fails as fatal, which a release build logs.
        // The data security set-up then refuses the empty key outside any try, so the error leaves the consent
        // click before the tasks run.
        IllegalArgumentException stop = assertThrows(IllegalArgumentException.class,
            () -> consentButton(splash, DialogViewIds.btn_right).performClick());
        assertEquals("toc-signer must config none-empty appKey!", stop.getMessage());
        assertTrue(ShadowLog.getLogsForTag("fatal").stream().anyMatch(log -> log.msg.contains("Seer has not been initialized")));
        assertTrue(SplashPrefs.isAgreementGranted(splash));
        assertFalse((Boolean) ReflectionHelpers.getField(splash, "needKillAppProcess"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void withConsentFromAnEarlierStartTheSplashPlaysAndLeavesForHome() throws Exception {
        SplashPrefs.saveAgreementGranted(RuntimeEnvironment.getApplication());
        // The interest tags were offered on that earlier start, so their splash step does not want the screen.
        SharedPrefsProvider.getPreferencesByName("pre_tag").putBoolean("pre_tag_shown", true);
        // The start-up task that asks for the boot operations, as the start graph's registry (BizInitTasks) holds it,
        // on the network the start-up tasks set up: the gateway serves no splash ad, so the splash ad step lets the
        // splash go on.
        ServedGateway.install(request -> "{}");
        TasksProvider.taskRegistry.get("inittask_boot_op_data").run();
        // The home module's tables, as ARouter finds them in the package.
        Field index = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providersIndex");
        index.setAccessible(true);
        new ARouter$$Providers$$homeimpl().loadInto((Map) index.get(null));
        RouteTables.load(new ARouter$$Root$$homeimpl());
        RouterHandlerChain.getInstance().handlers.clear();
        RouterHandlerChain.getInstance().addHandler(new PathRouterHandler());
        ActivityController<SplashActivity> controller = launch();
        SplashActivity splash = controller.get();
        assertNull(splash.getSupportFragmentManager().findFragmentByTag("tag_agreement_dialog"));
        // The splash ad step gets no ad and the boot popup is off: the splash opens /home/main and finishes.
        for (int i = 0; i < 200 && !splash.isFinishing(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertTrue(splash.isFinishing());
        assertFalse((Boolean) ReflectionHelpers.getField(splash, "needKillAppProcess"));
        ShadowLooper.idleMainLooper();
        Intent home = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }
}
