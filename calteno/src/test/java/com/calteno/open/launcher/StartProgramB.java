package com.calteno.open.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.RouteTables;
import com.calteno.open.homeimpl.SplashActivity;
import com.calteno.open.signer.sign.TocSignChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.AguaManagerImpl;
import unnamed.DialogViewIds;
import unnamed.LaunchTimeTracker;
import unnamed.ResourceIds6;
import unnamed.SecurityComponents;
import unnamed.SplashPrefs;
import unnamed.StartupLauncher;

/**
 * Starts program B as a launcher would (README): ApplicationImpl, then the splash from the launcher intent with its
 * consent dialog; agreeing, whose SDK set-up stops at the security keys; then a later start behind that check, whose
 * application stage runs the start-up task graph, then the splash, the home screen and each bottom tab. Prints the texts
 * each screen shows and saves a screenshot of each in target/screens. The answers come from {@link LocalServer} at the
 * manifest's settings. Run with surefire:test@start-program-b.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgramB {

    private static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = LocalServer.start();
        try {
            routeTables();
            ActivityController<SplashActivity> first = Robolectric.buildActivity(SplashActivity.class, LAUNCHER).setup();
            ShadowLooper.idleMainLooper();
            DialogFragment consent = (DialogFragment) first.get().getSupportFragmentManager().findFragmentByTag("tag_agreement_dialog");
            show("consent", consent.getDialog().getWindow().getDecorView());
            try {
                consent.getDialog().findViewById(DialogViewIds.btn_right).performClick();
                System.out.println("== agreed: the SDK set-up went on");
            } catch (Throwable stop) {
                System.out.println("== agreed: the SDK set-up stopped: " + stop + (stop.getCause() == null ? "" : ", caused by " + stop.getCause()));
            }
            System.out.println("== consent stored: " + SplashPrefs.isAgreementGranted(app));
            first.pause().stop().destroy();

            // A later start, behind init4: the rest of ApplicationImpl.onCreate.
            LaunchTimeTracker tracker = new LaunchTimeTracker();
            tracker.setApplicationStartTime(SystemClock.uptimeMillis());
            new StartupLauncher(app, tracker).runApplicationStage();
            // What init4 sets up for the secured answers, with the run's data: the keys are cipher text that is not here,
            // so the signer takes the public half of the run's gateway key, as the tests' ServedGateway hands it.
            SecurityComponents.getDataSecurityInitializer().configContext(app).configAppData("app").configPublicKeyUpdatable(false).init();
            TocSignChecker.getInstance().session.setPublicKey(server.publicKey());

            // The splash's steps read their time limits from agua's config, which the application stage asks for: the
            // launcher starts the splash once agua has it (README): its version is stored once the config is in place, and
            // is "" before.
            for (int i = 0; i < 200 && TextUtils.isEmpty(AguaManagerImpl.getInstance().getCurrentValidVersion()); i++) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
            System.out.println("== agua's config, version: " + AguaManagerImpl.getInstance().getCurrentValidVersion());
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, LAUNCHER).setup().get();
            ShadowLooper.idleMainLooper();
            show("splash", splash.getWindow().getDecorView());
            ActivityController<Activity> opened = next(app, 400);
            if (opened == null) {
                throw new AssertionError("the splash opened no page");
            }
            Activity home = opened.get();
            settle(home);
            show("home", home.getWindow().getDecorView());
            int[] tabs = {ResourceIds6.ll_tab_one, ResourceIds6.ll_tab_two, ResourceIds6.ll_tab_three, ResourceIds6.ll_tab_four,
                ResourceIds6.ll_tab_five};
            String[] names = {"tab-feed", "tab-24hours", "tab-watchtv", "tab-cctv", "tab-mine"};
            for (int i = 0; i < tabs.length; i++) {
                try {
                    home.findViewById(tabs[i]).performClick();
                } catch (Throwable stop) {
                    System.out.println("== " + names[i] + " stopped: " + stop);
                }
                // The watch-TV tab opens a page of its own.
                ActivityController<Activity> page = next(app, 40);
                Activity shown = page == null ? home : page.get();
                settle(shown);
                show(names[i], shown.getWindow().getDecorView());
                if (page != null) {
                    page.pause().stop().destroy();
                }
            }
        } finally {
            server.stop();
        }
    }

    /**
     * ARouter, set up when the service hub first starts, finds its route tables by scanning the package's dex files
     * (its debug mode, which the program turns on, scans on every start); the host has no dex files: the route
     * classes on the class path are entered as ARouter enters those it finds.
     */
    @SuppressWarnings("unchecked")
    private static void routeTables() throws Exception {
        URL routes = StartProgramB.class.getClassLoader().getResource("com/alibaba/android/arouter/routes");
        for (String file : new File(routes.toURI()).list()) {
            if (!file.matches("ARouter\\$\\$(Root|Interceptors|Providers)\\$\\$\\w+\\.class")) {
                continue;
            }
            Object table = Class.forName("com.alibaba.android.arouter.routes." + file.replace(".class", "")).getConstructor().newInstance();
            if (table instanceof IRouteRoot) {
                ((IRouteRoot) table).loadInto((Map) RouteTables.warehouse("groupsIndex"));
            } else if (table instanceof IInterceptorGroup) {
                ((IInterceptorGroup) table).loadInto((Map) RouteTables.warehouse("interceptorsIndex"));
            } else if (table instanceof IProviderGroup) {
                ((IProviderGroup) table).loadInto((Map) RouteTables.warehouse("providersIndex"));
            }
        }
    }

    /** The activity the program starts next, set up, within {@code polls} times 50 ms; null if none. */
    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> next(Application app, int polls) throws Exception {
        for (int i = 0; i < polls; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Intent next = Shadows.shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                System.out.println("== opened " + next.getComponent().getClassName());
                Class<Activity> page = (Class<Activity>) Class.forName(next.getComponent().getClassName());
                return Robolectric.buildActivity(page, next).setup();
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Lets the screen take its answers: until its texts stay the same for a second, at most 15 s. */
    private static void settle(Activity page) throws Exception {
        String last = "";
        for (int i = 0, same = 0; i < 300 && same < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            StringBuilder texts = new StringBuilder();
            collect(page.getWindow().getDecorView(), texts);
            same = texts.toString().equals(last) ? same + 1 : 0;
            last = texts.toString();
        }
    }

    /** Prints the visible texts of a screen and saves its picture. */
    private static void show(String name, View root) throws Exception {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + name + ":" + texts);
        File dir = new File("target/screens");
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    private static void collect(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
