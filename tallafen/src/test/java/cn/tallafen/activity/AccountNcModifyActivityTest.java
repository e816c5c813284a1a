package cn.tallafen.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import cn.tallafen.R;
import cn.tallafen.util.MainConfig;

/** The nickname screen posts the new name for the user to the user center and shows the review notice. */
@RunWith(RobolectricTestRunner.class)
public class AccountNcModifyActivityTest {
    private final AtomicReference<String> posted = new AtomicReference<>();
    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
        MainConfig.setMainConfig(null);
    }

    @Test
    public void aValidNicknameIsPostedAndTheNoticeShown() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            posted.set(java.net.URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8"));
            byte[] body = "{\"code\":\"0\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        MainConfig.setMainConfig(Collections.singletonMap("newuser_center_api_url",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/user"));
        Intent intent = new Intent().putExtra("userid", "u7").putExtra("oldname", "旧名字");
        AccountNcModifyActivity screen = Robolectric.buildActivity(AccountNcModifyActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.account_edit_user)).setText("新名字abc");
        screen.findViewById(R.id.account_modify_wjpassword).performClick();
        for (int i = 0; i < 300 && (posted.get() == null || ShadowDialog.getLatestDialog() == null
                || ShadowDialog.getLatestDialog().findViewById(R.id.alert_ok) == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(posted.get(), posted.get().contains("method=user.alterNickName") && posted.get().contains("userid=u7")
                && posted.get().contains("nickname=新名字abc"));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertNotNull(notice.findViewById(R.id.alert_ok));
    }
}
