package com.calteno.open.text.editor.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.JsBridgeDispatcher;
import com.calteno.open.service.module.services.draft.DraftBean;
import com.calteno.open.service.module.services.draft.ManuscriptEntity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.JsonUtils;

/** The preview page opens its web page, which asks for and gets the manuscript the page was handed. */
@RunWith(RobolectricTestRunner.class)
public class ProducePreviewActivityTest {

    private static WVUCWebView pageOf(View view) {
        if (view instanceof WVUCWebView) {
            return (WVUCWebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WVUCWebView found = pageOf(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void thePreviewLoadsItsPageAndAnswersItWithTheHandedManuscript() {
        DraftBean draft = new DraftBean();
        draft.draftId = "d1";
        draft.draftTitle = "Harbour at dawn";
        draft.manuscriptContent = new ManuscriptEntity();
        draft.manuscriptContent.content = "<p>Boats leave at six</p>";
        // The extras the manuscript editor's end button hands on (ProduceEditActivityTest).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProducePreviewActivity.class)
                .putExtra("data", JsonUtils.toJson(draft))
                .putExtra("previewWebUrl", "http://127.0.0.1/preview.html");
        ProducePreviewActivity activity = Robolectric.buildActivity(ProducePreviewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        WVUCWebView page = pageOf(activity.getWindow().getDecorView());
        assertEquals("http://127.0.0.1/preview.html", shadowOf((android.webkit.WebView) page.getCoreView()).getLastLoadedUrl());

        final JSONObject[] answer = new JSONObject[1];
        PluginContext call = new PluginContext().setName("TOCTextEditorJSBridge").setWebView(page);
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
        assertTrue(JsBridgeDispatcher.getInstance().dispatchJsCall("preview", call));
        assertTrue(String.valueOf(answer[0]), answer[0].toString().contains("Harbour at dawn"));
        assertTrue(String.valueOf(answer[0]), answer[0].toString().contains("Boats leave at six"));
    }
}
