package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.uninet.api.rpc.ServedGateway;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** An article page asks its comment bridge for the comment panel: it opens on the article and the page hears the count. */
@RunWith(RobolectricTestRunner.class)
public class CommentJsBridgeTest {
    private static final String PAGE = "{\"total\":3,\"comments\":[{\"comment_id\":\"c1\",\"item_id\":\"a1\",\"user_name\":\"Ann\","
            + "\"message\":\"First comment\"}]}";

    @Test
    public void thePagesCommentPanelOpensOnItsArticleAndTheCommentCountIsSentBack() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        ServedGateway.install(request -> PAGE);
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = page.get();
        List<String> answers = new ArrayList<>();
        PluginContext context = new PluginContext().setContext(activity).setPageUrl("{\"contentId\":\"a1\",\"categoryId\":\"7\"}");
        context.setNotifyResult(new PluginContext.INotifyResult() {
            @Override
            public void result(boolean success, JSONObject data) {
                answers.add("result " + success);
            }

            @Override
            public void successAndKeepAlive(JSONObject data) {
            }

            @Override
            public void fireEvent(String event, String detail) {
                answers.add(event + " " + detail);
            }
        });

        assertTrue(new CommentJsBridge().execute("showCommentDialog", context));
        for (int i = 0; i < 200 && answers.size() < 2; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        assertEquals("result true", answers.get(0));
        Fragment panel = activity.getSupportFragmentManager().findFragmentByTag("InputComment" + context.hashCode());
        assertNotNull(panel);
        // The count an earlier page cached for the article may be sent first; the served one comes last.
        assertTrue(answers.toString(), answers.size() >= 2);
        JSONObject event = new JSONObject(answers.get(answers.size() - 1).substring("onCommentInfoChangeEvent ".length()));
        assertEquals("a1", event.getString("contentId"));
        assertEquals(3, event.getInt("commentCount"));
        // the page closes, and its comment list stops hearing of comments added to the article
        page.pause().stop().destroy();
    }
}
