package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calteno.open.uninet.api.rpc.ServedGateway;

import io.flutter.embedding.engine.FlutterEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** The my-comments page lists the user's comments and deletes a batch through its channel. */
@RunWith(RobolectricTestRunner.class)
public class MyCommentPluginTest {
    private static final String MINE = "{\"comments\":[{\"comment_id\":\"c1\",\"message\":\"Mine\"}]}";

    @Test
    public void theListComesFromTheServerAndABatchDeleteAnswersOnceSucceedingIfAnyItemWent() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        List<String> asked = new CopyOnWriteArrayList<>(); // the gateway answers each request on a thread of its own
        ServedGateway.install(request -> {
            asked.add(request.getApiName());
            // the second comment's delete gets no answer
            return request.getData().contains("c2") ? null : request.getApiName().endsWith("mycomment") ? MINE : "{}";
        });
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        engine.getPlugins().add(new MyCommentPlugin());

        Map<String, Object> page = new HashMap<>();
        page.put("page", 1);
        page.put("size", 20);
        Map<?, ?> list = answer(FlutterPluginChannelTest.call(engine, "app/my_comment_method", "getMyCommentList", page));
        assertEquals(true, list.get("result"));
        assertTrue(String.valueOf(list.get("resultData")), String.valueOf(list.get("resultData")).contains("Mine"));

        Map<String, Object> comment = new HashMap<>();
        comment.put("comment_id", "c1");
        comment.put("item_id", "a1");
        comment.put("type", 1);
        Map<String, Object> reply = new HashMap<>();
        reply.put("comment_id", "c2");
        reply.put("item_id", "a1");
        reply.put("reply_id", "r2");
        reply.put("type", 2);
        FlutterPluginChannelTest.Answers deleted = FlutterPluginChannelTest.call(engine, "app/my_comment_method",
                "deleteMyCommentList", Map.of("commentList", Arrays.asList(comment, reply)));
        assertEquals(true, answer(deleted).get("result"));
        assertTrue(asked.toString(), asked.containsAll(List.of("emas.comment.api.deletecomment", "emas.comment.api.deletereply")));
        assertEquals(1, deleted.replies.size());
    }

    private static Map<?, ?> answer(FlutterPluginChannelTest.Answers answers) throws InterruptedException {
        for (int i = 0; i < 200 && answers.replies.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        Thread.sleep(50);
        ShadowLooper.idleMainLooper();
        return (Map<?, ?>) answers.replies.get(0);
    }
}
