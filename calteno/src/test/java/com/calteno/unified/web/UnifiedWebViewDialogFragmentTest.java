package com.calteno.unified.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import unnamed.AppContextHolder3;
import unnamed.JsBridgeManager;
import unnamed.UnifiedWebInitTask;

/** A page asks its interaction bridge for a web dialog: the web container's dialog opens over the page and loads the address given. */
@RunWith(RobolectricTestRunner.class)
public class UnifiedWebViewDialogFragmentTest {

    private static android.webkit.WebView coreOf(View view) {
        if (view instanceof android.webkit.WebView) {
            return (android.webkit.WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.webkit.WebView found = coreOf(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aPagesWebDialogOpensOverItAndLoadsTheGivenAddress() throws Exception {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        AppContextHolder3.setApplication(host.get().getApplication());
        new UnifiedWebInitTask().execute();
        WVUCWebView page = new WVUCWebView(host.get());
        host.get().setContentView(page);
        page.loadUrl("http://127.0.0.1/article.html");
        JsBridgeManager.getInstance().attachDefaultBridges(host.get(), page);
        try {
            String panel = "http://127.0.0.1/panel.html";
            ShadowWebView core = shadowOf((android.webkit.WebView) page.getCoreView());
            Object windVane = core.getJavascriptInterface("__windvane__");
            windVane.getClass().getMethod("call", String.class, String.class, String.class, String.class)
                    .invoke(windVane, "TOCInteractionJSBridge", "showWebDialog", "{\"url\":\"" + panel + "\"}", "d1");
            shadowOf(Looper.getMainLooper()).idle();
            String answer = core.getLastEvaluatedJavascript();
            assertTrue(answer, answer.startsWith("window.WindVane&&window.WindVane.onSuccess(\"d1\","));

            Fragment dialog = host.get().getSupportFragmentManager().findFragmentByTag("webDialog_" + panel.hashCode());
            assertTrue(String.valueOf(dialog), dialog instanceof UnifiedWebViewDialogFragment);
            android.webkit.WebView dialogPage = coreOf(((UnifiedWebViewDialogFragment) dialog).getDialog().getWindow().getDecorView());
            assertEquals(panel, shadowOf(dialogPage).getLastLoadedUrl());
        } finally {
            host.pause().stop().destroy();
        }
    }
}
