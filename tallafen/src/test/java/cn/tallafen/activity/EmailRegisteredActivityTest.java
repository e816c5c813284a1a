package cn.tallafen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.tallafen.R;
import cn.tallafen.util.MainConfig;

/** E-mail registration, opened from the signed-out account page, posts the address and password and opens the activation screen. */
@RunWith(RobolectricTestRunner.class)
public class EmailRegisteredActivityTest {
    private final List<String> posted = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
        MainConfig.setMainConfig(null);
    }

    @Test
    public void aRegistrationTheServerAcceptsOpensTheActivationScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/reg", exchange -> {
            posted.add(java.net.URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8"));
            byte[] body = "{\"errtype\":\"0\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        Map<String, String> config = new HashMap<>();
        config.put("newreg_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/reg");
        config.put("verifycode_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/captcha");
        config.put("mark_url", "http://127.0.0.1/app");
        MainConfig.setMainConfig(config);

        MyAccountNotLoginActivity account = Robolectric.buildActivity(MyAccountNotLoginActivity.class).setup().get();
        account.findViewById(R.id.account_zhuce).performClick();
        Intent open = shadowOf(account).getNextStartedActivity();
        EmailRegisteredActivity form = Robolectric.buildActivity(EmailRegisteredActivity.class, open).setup().get();
        ((EditText) form.findViewById(R.id.email)).setText("reader@example.com");
        ((EditText) form.findViewById(R.id.email_password)).setText("secret123");
        ((EditText) form.findViewById(R.id.verifypasswd)).setText("secret123");
        ((EditText) form.findViewById(R.id.captcha)).setText("x7k2");
        ((CheckBox) form.findViewById(R.id.checking)).setChecked(true);
        form.findViewById(R.id.email_registered).performClick();
        for (int i = 0; i < 300 && !form.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }

        assertEquals(1, posted.size());
        assertTrue(posted.get(0), posted.get(0).contains("mailAdd=reader@example.com") && posted.get(0).contains("passWd=secret123")
                && posted.get(0).contains("verificationCode=x7k2"));
        Intent activation = shadowOf(form).getNextStartedActivity();
        assertEquals(ActivatingActivity.class.getName(), activation.getComponent().getClassName());
        assertEquals("reader@example.com", activation.getStringExtra("temp_phone"));
    }
}
