package cn.tallafen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.tallafen.R;
import cn.tallafen.util.MainConfig;

/** Phone registration posts the chosen password to the account server (here on 127.0.0.1), then opens sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SmsRegistInputPwActivityTest {
    private final List<String> posted = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/reg", exchange -> {
            posted.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "success".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        MainConfig.setMainConfig(Collections.singletonMap("phonereg_ur",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/reg"));
    }

    @After
    public void tearDown() {
        server.stop(0);
        MainConfig.setMainConfig(null);
    }

    private SmsRegistInputPwActivity submit(String password, String again) {
        Intent intent = new Intent().putExtra("phone", "13800000000").putExtra("captcha_dx", "4711");
        SmsRegistInputPwActivity activity = Robolectric.buildActivity(SmsRegistInputPwActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.sms_phone_pw)).setText(password);
        ((EditText) activity.findViewById(R.id.sms_phone_pw_ok)).setText(again);
        activity.findViewById(R.id.base_submit).performClick();
        return activity;
    }

    @Test
    public void registrationPostsThePasswordAndOpensSignIn() throws Exception {
        SmsRegistInputPwActivity activity = submit("secret123", "secret123");
        for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertEquals(1, posted.size());
        assertTrue(posted.get(0), posted.get(0).contains("passWd=secret123") && posted.get(0).contains("mobile=13800000000")
                && posted.get(0).contains("verfiCode=4711"));
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mismatchedOrShortPasswordsAreRefusedBeforeAnyRequest() throws Exception {
        SmsRegistInputPwActivity mismatched = submit("secret123", "secret124");
        SmsRegistInputPwActivity tooShort = submit("abc", "abc");
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(posted.isEmpty());
        assertNull(shadowOf(mismatched).getNextStartedActivity());
        assertNull(shadowOf(tooShort).getNextStartedActivity());
    }
}
