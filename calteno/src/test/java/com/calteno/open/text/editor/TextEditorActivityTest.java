package com.calteno.open.text.editor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.R;

/** The rich-text editor opens with its web editor, and a toolbar tap reaches the page as an event. */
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
}
