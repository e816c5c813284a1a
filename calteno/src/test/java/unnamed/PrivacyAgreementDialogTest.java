package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.calteno.open.privacy.PrivacyWebActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The consent dialog: refusing records nothing, its links open the agreements in the agreement page, agreeing is recorded before the start goes on. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyAgreementDialogTest {

    private static View show(FragmentActivity activity, List<String> heard) {
        new PrivacyAgreementDialog(activity).showAgreementDialog(activity.getSupportFragmentManager(),
                v -> heard.add("refused, agreed=" + SplashPrefs.isAgreementGranted(activity)),
                v -> heard.add("agreed, agreed=" + SplashPrefs.isAgreementGranted(activity)));
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("tag_agreement_dialog");
        return dialog.getDialog().getWindow().getDecorView();
    }

    @Test
    public void refusingRecordsNothingAndAgreeingIsRecordedBeforeTheListenerRuns() {
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> heard = new ArrayList<>();

        View dialog = show(activity, heard);
        TextView content = dialog.findViewById(DialogViewIds.tv_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        assertEquals("user agreement", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[1].onClick(content);
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyWebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://www.example.com/agreement/privacy.html", opened.getStringExtra("url"));
        // the agreement page loads the link's address in its web view
        WebView page = Robolectric.buildActivity(PrivacyWebActivity.class, opened).setup().get().findViewById(DialogViewIds.privacy_webview);
        assertEquals("https://www.example.com/agreement/privacy.html", Shadows.shadowOf(page).getLastLoadedUrl());

        dialog.findViewById(DialogViewIds.btn_left).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("refused, agreed=false", heard.get(0));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("tag_agreement_dialog"));
        assertFalse(SplashPrefs.isAgreementGranted(activity));

        show(activity, heard).findViewById(DialogViewIds.btn_right).performClick();
        assertEquals("agreed, agreed=true", heard.get(1));
        assertTrue(SplashPrefs.isAgreementGranted(activity));
    }
}
