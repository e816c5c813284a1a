package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.calteno.open.account.method.aliauth.BaseAliAuthStatefulModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AliAuthLoginModelTest {

    @Test
    public void theAuthPageClicksMoveTheStateOnlyFromIdle() throws Exception {
        AliAuthLoginModel model = new AliAuthLoginModel();
        UiClickListener clicks = new UiClickListener(model);
        Application app = RuntimeEnvironment.getApplication();

        // An unticked privacy box keeps the login click from fetching a token.
        clicks.onClick("700002", app, new JSONObject().put("isChecked", false).toString());
        assertTrue(model.isIdle());
        clicks.onClick("700002", app, "{}");
        assertTrue(model.isFetchingToken());
        // Switching is taken only from idle; back cancels from any state.
        clicks.onClick("700001", app, "{}");
        assertTrue(model.isFetchingToken());
        clicks.onClick("700000", app, "{}");
        assertEquals(BaseAliAuthStatefulModel.State.CANCEL, model.state);
        assertFalse(model.isIdle());
    }
}
