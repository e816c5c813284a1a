package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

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
}
