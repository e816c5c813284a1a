package cn.tallafen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.umeng.message.PushAgent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.tallafen.R;
import cn.tallafen.util.UserUtil;
import cn.tallafen.util.Utils;

/** The older settings screen: its push switch, and its account row that asks the stored sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @After
    public void tearDown() {
        cn.tallafen.util.DBOperateUtils.finalDb = null;
    }

    private SettingActivity start() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void pushSwitchStoresTheSwitchAndTurnsPushOnAndOff() {
        Utils.setPushSwitch(RuntimeEnvironment.getApplication(), "off");
        SettingActivity activity = start();
        activity.findViewById(R.id.ib_push_switch).performClick();
        assertEquals("on", Utils.getPushSwitch(activity, "push_key"));
        assertTrue(PushAgent.getInstance(activity).isEnabled());
        activity.findViewById(R.id.ib_push_switch).performClick();
        assertEquals("off", Utils.getPushSwitch(activity, "push_key"));
        assertFalse(PushAgent.getInstance(activity).isEnabled());
    }

    @Test
    public void myAccountOpensTheLoginWithoutAStoredUserAndTheAccountPageWithOne() {
        SettingActivity out = start();
        out.findViewById(R.id.tv_my_account).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        UserUtil.saveLoginUserInfo("7", "读者乙", "");
        SettingActivity in = start();
        assertEquals("读者乙,您好", ((android.widget.TextView) in.findViewById(R.id.tv_account_name)).getText().toString());
        in.findViewById(R.id.tv_my_account).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MyAccountIsLoginActivity.class.getName(), shadowOf(in).getNextStartedActivity().getComponent().getClassName());
    }
}
