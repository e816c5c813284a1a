package unnamed;

import static org.junit.Assert.assertEquals;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostConfig;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sign-in channel that the account subscriber attaches to the engine answers a page's account question. */
@RunWith(RobolectricTestRunner.class)
public class LoginMethodPluginTest {

    @Test
    public void aPageAsksForTheSignedInAccount() {
        FlutterBoost.instance().setup(RuntimeEnvironment.getApplication(), null, null, new FlutterBoostConfig.Builder().build());
        AccountEventSubscriber.getInstance().initialize();

        // Nobody is signed in: the account id is 0.
        FlutterPluginChannelTest.Answers accountId = FlutterPluginChannelTest.call(FlutterBoost.instance().g(), "app/login_method", "getAccountId", null);
        assertEquals(Collections.singletonList("0"), accountId.replies);
        // isLogin asks the registered account service.
        FlutterPluginChannelTest.Answers isLogin = FlutterPluginChannelTest.call(FlutterBoost.instance().g(), "app/login_method", "isLogin", null);
        assertEquals(Collections.singletonList(false), isLogin.replies);
        FlutterPluginChannelTest.Answers other = FlutterPluginChannelTest.call(FlutterBoost.instance().g(), "app/login_method", "noSuchMethod", null);
        assertEquals(Collections.singletonList("notImplemented"), other.replies);
    }
}
