package com.calteno.open.feeddetailcomment.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.calteno.open.feeddetailcomment.R;
import com.calteno.open.feeddetailcomment.util.CommentUtils;
import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.adapter.mtop.RpcFailedException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.TimeUtils4;

@RunWith(RobolectricTestRunner.class)
public class AccountDisableDialogTest {

    @Test
    public void aMutedWritersFailureShowsTheBanWithItsEndUntilTheUserTakesNote() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager fragments = activity.getSupportFragmentManager();
        // The served data is the time left on the ban, three days.
        long left = 3 * 24 * 3600_000L;

        assertFalse(CommentUtils.showAccountDisableDialog(fragments,
                new RpcFailedException(new CommonCallback.Failure(500, "busy", String.valueOf(left)))));
        long before = System.currentTimeMillis();
        assertTrue(CommentUtils.showAccountDisableDialog(fragments,
                new RpcFailedException(new CommonCallback.Failure(110, "muted", String.valueOf(left)))));
        ShadowLooper.idleMainLooper();
        long after = System.currentTimeMillis();

        AccountDisableDialog dialog = (AccountDisableDialog) fragments.findFragmentByTag("account_disable_dialog");
        TextView content = dialog.getView().findViewById(R.id.tv_content);
        String shown = content.getText().toString();
        assertTrue(shown, shown.equals("comment account disabled until " + TimeUtils4.formatDateTimeCn(before + left))
                || shown.equals("comment account disabled until " + TimeUtils4.formatDateTimeCn(after + left)));
        dialog.getView().findViewById(R.id.btn_known).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(fragments.findFragmentByTag("account_disable_dialog"));
    }
}
