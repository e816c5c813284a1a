package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.uninet.api.rpc.RpcRequest;
import com.calteno.open.uninet.api.rpc.ServedGateway;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** A result page asks the search gateway through its bridge and gets the served answer; bad arguments fail. */
@RunWith(RobolectricTestRunner.class)
public class SearchJSBridgeTest {

    private final AtomicReference<Boolean> succeeded = new AtomicReference<>();
    private final AtomicReference<JSONObject> answer = new AtomicReference<>();

    private PluginContext pageCalling(String params) {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        PluginContext page = new PluginContext().setContext(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        page.setPageUrl(params);
        page.setNotifyResult(new PluginContext.INotifyResult() {
            public void result(boolean success, JSONObject data) {
                answer.set(data);
                succeeded.set(success);
            }

            public void successAndKeepAlive(JSONObject data) {
            }

            public void fireEvent(String event, String detail) {
            }
        });
        return page;
    }

    @Test
    public void theBridgesSearchGoesToTheGatewayWithThePagesWordAndAnswersThePage() throws Exception {
        AtomicReference<RpcRequest> asked = new AtomicReference<>();
        ServedGateway.install(request -> {
            asked.set(request);
            return "{\"items\":[{\"title\":\"Harbour bridge\"}]}";
        });
        assertTrue(new SearchJSBridge().execute("requestSearchResult", pageCalling("{\"keyword\":\"harbour\"}")));
        for (int i = 0; i < 300 && succeeded.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("emas.search.content", asked.get().getApiName());
        assertEquals("harbour", asked.get().getHttpQueryParameter().get("keyword"));
        assertTrue(succeeded.get());
        assertTrue(answer.get().toString(), answer.get().toString().contains("Harbour bridge"));
    }

    @Test
    public void argumentsThatAreNoObjectFailThePageWithoutARequest() throws Exception {
        AtomicReference<RpcRequest> asked = new AtomicReference<>();
        ServedGateway.install(request -> {
            asked.set(request);
            return "{}";
        });
        new SearchJSBridge().execute("requestSearchResult", pageCalling("not json"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(succeeded.get());
        assertEquals(null, asked.get());
    }
}
