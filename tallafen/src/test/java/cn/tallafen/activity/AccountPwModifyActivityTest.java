package cn.tallafen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.tallafen.R;

/** The new password goes out as a text message, to the number of the SIM's provider, letters and digits only. */
@RunWith(RobolectricTestRunner.class)
public class AccountPwModifyActivityTest {
    private AccountPwModifyActivity submit(String operator, String password) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimOperator(operator);
        AccountPwModifyActivity activity = Robolectric.buildActivity(AccountPwModifyActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.account_edit_newpassword)).setText(password);
        activity.findViewById(R.id.btn_modefypw_submit).performClick();
        return activity;
    }

    @Test
    public void theFilteredPasswordIsTextedToTheProvidersNumber() {
        Intent sms = shadowOf(submit("46001", "ab c!1")).getNextStartedActivity();
        assertEquals("10600000001", sms.getStringExtra("address"));
        assertEquals("pw abc1", sms.getStringExtra("sms_body"));
        assertEquals("10600000000", shadowOf(submit("46000", "x9")).getNextStartedActivity().getStringExtra("address"));
    }

    @Test
    public void anEmptyPasswordOrAnUnknownProviderSendsNothing() {
        assertNull(shadowOf(submit("46001", "")).getNextStartedActivity());
        assertNull(shadowOf(submit("31026", "abc1")).getNextStartedActivity());
    }
}
