package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calteno.open.biz.task.AccountState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A kick-out or a forced logout from the server signs the user out, and the account state hears why. */
@RunWith(RobolectricTestRunner.class)
public class AccountKickOutTest {

    @Test
    public void aKickOutAndAForcedLogoutSignTheUserOut() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        List<String> kicked = new ArrayList<>();
        AccountConfig config = new AccountConfig();
        config.setUserKickedHandler(() -> kicked.add("handler"));
        AccountFacade.init(RuntimeEnvironment.getApplication(), config);
        List<String> reasons = new ArrayList<>();
        AccountState state = new AccountState();
        state.setListener(new AccountState.IAccountStateListener() {
            @Override
            public void onLoginSuccess() {
            }

            @Override
            public void onAccountOff(String reason) {
                reasons.add(reason);
            }
        });

        signIn();
        AccountFacade.handleKicked();
        assertFalse(AccountFacade.isLogined());
        signIn();
        AccountFacade.forceLogout(1);
        assertFalse(AccountFacade.isLogined());

        assertEquals(List.of("handler"), kicked);
        assertEquals(List.of(AccountState.Reason.USER_KICKED, AccountState.Reason.ACCOUNT_FORCE_OFFLINE), reasons);
    }

    private static void signIn() {
        AccountInfo info = new AccountInfo();
        info.sessionId = "sid";
        info.refreshToken = "token";
        info.accountId = 7;
        AccountManager2.getInstance().updateSession(info);
        assertTrue(AccountFacade.isLogined());
    }
}
