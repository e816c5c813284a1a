package cn.tallafen;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import cn.tallafen.activity.LauncherActivity;
import cn.tallafen.activity.MainActivity;
import cn.tallafen.util.SharedPrefUtils;

/**
 * Starts program A as a launcher would (README): the App, the launcher with its privacy and push dialogs and
 * welcome pages, then the main screen and each of its tabs. Prints the texts each screen shows and saves a
 * screenshot of each in target/screens. Run with -Dtest=StartProgramA.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgramA {

    @Test
    public void start() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SharedPrefUtils.getInstance(RuntimeEnvironment.getApplication()).putInt("count", 0);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        show("privacy", ShadowDialog.getLatestDialog().getWindow().getDecorView());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        show("push", ShadowDialog.getLatestDialog().getWindow().getDecorView());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();

        ViewPager welcome = launcher.findViewById(R.id.launch_viewPager);
        welcome.setCurrentItem(welcome.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        show("welcome", launcher.getWindow().getDecorView());
        for (int i = 0; i < welcome.getChildCount(); i++) {
            View start = welcome.getChildAt(i).findViewById(R.id.rl);
            if (start.hasOnClickListeners()) {
                start.performClick();
            }
        }
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            next = shadowOf(launcher).getNextStartedActivity();
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        int[] tabs = {R.id.rbNews, R.id.rbTimeline, R.id.rbTv, R.id.rbDiscover, R.id.rbUser};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
            show("main-tab" + i, main.getWindow().getDecorView());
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
