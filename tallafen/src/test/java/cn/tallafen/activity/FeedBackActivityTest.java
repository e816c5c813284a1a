package cn.tallafen.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cn.tallafen.R;
import cn.tallafen.util.MainConfig;

/** Feedback: the question types come from the server, and a filled form is posted with the picked type. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
    private final Map<String, String> asked = new ConcurrentHashMap<>();
    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
        MainConfig.setMainConfig(null);
    }

    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    @Test
    public void aFilledFormIsPostedWithThePickedType() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.telephony.TelephonyManager.class)).setSimOperatorName("中国移动");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            asked.put(path, java.net.URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8"));
            byte[] body = ("/types".equals(path) ? "{\"data\":[{\"id\":\"3\",\"type\":\"播放问题\"},{\"id\":\"5\",\"type\":\"其他\"}]}"
                    : "{\"code\":\"0\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        Map<String, String> config = new HashMap<>();
        config.put("feedbackNewTypeUrl", base + "/types");
        config.put("feedbackNewUrl", base + "/feedback");
        MainConfig.setMainConfig(config);

        FeedBackActivity form = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        GridView types = form.findViewById(R.id.gv_question_type);
        await(() -> types.getAdapter() != null && types.getAdapter().getCount() == 2);
        shadowOf(types).populateItems();
        types.getChildAt(1).findViewById(R.id.rb_feedback_type).performClick();
        ((EditText) form.findViewById(R.id.et_feedback_content)).setText("视频播放时声音和画面不同步请处理");
        ((EditText) form.findViewById(R.id.et_feedback_email)).setText("reader@example.com");
        form.findViewById(R.id.btn_feedback_submit).performClick();
        await(() -> asked.containsKey("/feedback"));

        String sent = asked.get("/feedback");
        assertTrue(sent, sent.contains("feedbackId=5") && sent.contains("email=reader@example.com")
                && sent.contains("mno=中国移动") && sent.contains("content=视频播放时声音和画面不同步请处理"));
    }
}
