package com.calteno.open.speech.ui.present;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.RouteTables;
import com.alibaba.android.arouter.routes.ARouter$$Root$$speechui;
import com.calteno.open.speech.base.SpeechEntry;
import com.calteno.open.speech.base.api.request.RequestCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import unnamed.AppContextHolder3;
import unnamed.NuiSession;
import unnamed.PathRouterHandler;
import unnamed.RouterHandlerChain;
import unnamed.SpeechController;
import unnamed.SpeechTokenCache;
import unnamed.TokenInfo2;
import unnamed.ViewIds11;
import unnamed.VoiceSearchRouter;

/**
 * The voice search page, opened as the search page opens it, with the speech engine stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechRecognizerActivityTest {
    private ActivityController<SpeechRecognizerActivity> controller;

    @Before
    @SuppressWarnings("unchecked")
    public void routerAndToken() throws Exception {
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        RouteTables.load(new ARouter$$Root$$speechui());
        // The app's router start (RouterInitTask) hands paths to ARouter through this handler.
        RouterHandlerChain.getInstance().handlers.clear();
        RouterHandlerChain.getInstance().addHandler(new PathRouterHandler());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void closeThePage() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
            // The engine is released on the speech queue; until then the next page's prepare keeps it,
            // with this page's callback.
            waitFor(() -> engine().isReleased());
        }
    }

    private static void cacheToken() {
        TokenInfo2 token = new TokenInfo2();
        token.mAppKey = "key";
        token.mToken = "token";
        token.mServerTime = System.currentTimeMillis() / 1000;
        token.mExpireTime = token.mServerTime + 3600;
        SpeechTokenCache.saveToken(token);
    }

    /** Opens the page through the search page's route, for a result. */
    private SpeechRecognizerActivity open() throws InterruptedException {
        Activity searchPage = Robolectric.buildActivity(Activity.class).setup().get();
        VoiceSearchRouter.startSearchVoice(searchPage, "say a word", "0", 10001);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(searchPage).getNextStartedActivityForResult().intent;
        assertEquals(SpeechRecognizerActivity.class.getName(), started.getComponent().getClassName());
        controller = Robolectric.buildActivity(SpeechRecognizerActivity.class, started).setup();
        // The client is initialised on the speech queue; a stop before that is ignored.
        waitFor(() -> engine() != null && !engine().isActive());
        return controller.get();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        }
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(ViewIds11.voicePageTitle)).getText().toString();
    }

    private static NuiSession engine() {
        try {
            Field factory = SpeechEntry.class.getDeclaredField("factory");
            factory.setAccessible(true);
            return ((SpeechController) factory.get(SpeechEntry.getEntry())).engine;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static RequestCallback engineCallback() {
        return engine().callback;
    }

    @Test
    public void theRecognizedTextGoesBackToTheSearchPageAsItsKeywords() throws Exception {
        cacheToken();
        SpeechRecognizerActivity page = open();
        ShadowActivity shadow = shadowOf(page);
        waitFor(() -> page.findViewById(ViewIds11.volumeView).isShown());
        assertTrue(page.findViewById(ViewIds11.volumeView).isShown());

        engineCallback().onSpeechResultChanged("tea", 0);
        engineCallback().onSpeechCompleted("tea garden", 0);
        waitFor(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("tea garden", shadow.getResultIntent().getStringExtra("keywords"));
    }

    @Test
    public void stoppingWithNothingRecognizedShowsTheFailPage() throws Exception {
        cacheToken();
        SpeechRecognizerActivity page = open();
        waitFor(() -> page.findViewById(ViewIds11.volumeView).isShown());
        String warning = page.getString(unnamed.StringResIds4.speech_warning);

        page.findViewById(ViewIds11.speechButtonLayout).performClick();
        waitFor(() -> title(page).startsWith(warning));
        assertTrue(title(page), title(page).startsWith(warning));
        assertTrue(!page.isFinishing());
        // The button that starts again shows the finished icon, not the speaking one.
        assertEquals(page.getDrawable(unnamed.DrawableIds5.speech_icon_cancel).getConstantState(),
                page.findViewById(ViewIds11.speechButton).getBackground().getConstantState());
    }
}
