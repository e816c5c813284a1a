package com.calteno.open.text.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.JsBridgeDispatcher;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.R;

/**
 * The rich-text editor opens its web editor page, the address the manifest gives, and a toolbar tap reaches the page
 * as an event; the page's calls load the text and report its edits, and the done button hands the edited text back.
 */
@RunWith(RobolectricTestRunner.class)
public class TextEditorActivityTest {

    static android.webkit.WebView coreOf(View view) {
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
    public void theEditorOpensWithItsWebEditorAndPassesToolbarTapsToIt() {
        // As the manuscript editor's text row opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextEditorActivity.class)
                .putExtra(TextEditorActivity.KEY_HTML, "<p>Boats leave at six</p>");
        TextEditorActivity activity = Robolectric.buildActivity(TextEditorActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        android.webkit.WebView page = coreOf(activity.getWindow().getDecorView());
        assertNotNull(page);

        activity.findViewById(R.id.iv_bold).performClick();
        String event = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(event, event.contains("bold"));
    }

    private static JSONObject call(WVUCWebView page, String action, String params) {
        final JSONObject[] answer = new JSONObject[1];
        PluginContext call = new PluginContext().setName("TOCTextEditorJSBridge").setWebView(page).setPageUrl(params);
        call.setNotifyResult(new PluginContext.INotifyResult() {
            @Override
            public void result(boolean success, JSONObject data) {
                answer[0] = data;
            }

            @Override
            public void successAndKeepAlive(JSONObject data) {
            }

            @Override
            public void fireEvent(@NonNull String event, @Nullable String detail) {
            }
        });
        assertTrue(action, JsBridgeDispatcher.getInstance().dispatchJsCall(action, call));
        return answer[0];
    }

    @Test
    public void theEditorPageLoadsTheTextAndTheDoneButtonHandsTheEditBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextEditorActivity.class)
                .putExtra(TextEditorActivity.KEY_HTML, "<p>Boats leave at six</p>");
        TextEditorActivity activity = Robolectric.buildActivity(TextEditorActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WVUCWebView page = (WVUCWebView) coreOf(activity.getWindow().getDecorView()).getParent();
        assertEquals("http://127.0.0.1:8080/editor/rich_text.html", shadowOf(coreOf(page)).getLastLoadedUrl());

        JSONObject loaded = call(page, "loadData", null);
        assertTrue(String.valueOf(loaded), loaded.toString().contains("Boats leave at six"));
        call(page, "onTextChange", "{\"html\":\"<p>Boats leave at seven</p>\"}");
        activity.findViewById(R.id.tv_more).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("<p>Boats leave at seven</p>", shadowOf(activity).getResultIntent().getStringExtra(TextEditorActivity.KEY_HTML));
    }
}
