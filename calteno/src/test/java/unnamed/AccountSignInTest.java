package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.calteno.open.uninet.api.rpc.ServedGateway;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostConfig;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Sign-in picks one-key sign-in on the SIM card Robolectric reports; the SDK's stand-in finds no carrier gateway. */
@RunWith(RobolectricTestRunner.class)
public class AccountSignInTest {

    @Test
    public void oneKeySignInWithNoCarrierGatewayOpensThePhoneSignIn() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> switched = new ArrayList<>();
        AccountConfig config = new AccountConfig();
        config.setSwitchLoginMethodHandler(method -> switched.add(method));
        AccountFacade.init(app, config);

        AccountFacade.login(app).subscribe(sid -> { }, error -> { });

        assertEquals(List.of("phone"), switched);
    }

    /** The sign-in page's verify-code login, refused by the program's server (on this machine), reports the server's code. */
    @Test
    public void aSignInTheServerRefusesReportsItsCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        // The program's server (the gateway on this machine) refuses the sign-in.
        ServedGateway.refuse(401, "refused");
        FlutterBoost.instance().setup(app, null, null, new FlutterBoostConfig.Builder().build());
        // The subscriber is one object for all tests of this run: other tests may have registered it.
        EventBus.getDefault().unregister(AccountEventSubscriber.getInstance());
        AccountEventSubscriber.getInstance().initialize();

        FlutterPluginChannelTest.Answers answers = FlutterPluginChannelTest.call(FlutterBoost.instance().g(), "app/login_method",
                "doVerifyCodeAction", Map.of("phone", "13800000000", "verifyCode", "1234"));
        for (int i = 0; i < 200 && answers.replies.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        EventBus.getDefault().unregister(AccountEventSubscriber.getInstance());

        assertEquals(List.of(Map.of("result", false, "msg", "refused", "code", 401)), answers.replies);
        assertFalse(AccountFacade.isLogined());
    }
}
