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
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cn.tallafen.R;
import cn.tallafen.util.MainConfig;

/** Registration, opened from the signed-out account page: by e-mail (then activation) or by phone with a texted code (then sign-in). */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    private final Map<String, String> posted = new ConcurrentHashMap<>();
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            posted.put(path, java.net.URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8"));
            byte[] body = answers.getOrDefault(path, "").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(answers.containsKey(path) ? 200 : 404, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        Map<String, String> config = new HashMap<>();
        config.put("newreg_url", base + "/reg");
        config.put("phonereg_ur", base + "/phonereg");
        config.put("smscode_url", base + "/smscode");
        config.put("verifycode_url", base + "/captcha");
        config.put("mark_url", "http://127.0.0.1/app");
        MainConfig.setMainConfig(config);
    }

    @After
    public void tearDown() {
        server.stop(0);
        MainConfig.setMainConfig(null);
    }

    private EmailRegisteredActivity emailForm() {
        MyAccountNotLoginActivity account = Robolectric.buildActivity(MyAccountNotLoginActivity.class).setup().get();
        account.findViewById(R.id.account_zhuce).performClick();
        return Robolectric.buildActivity(EmailRegisteredActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
    }

    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    @Test
    public void aRegistrationTheServerAcceptsOpensTheActivationScreen() throws Exception {
        answers.put("/reg", "{\"errtype\":\"0\"}");
        EmailRegisteredActivity form = emailForm();
        ((EditText) form.findViewById(R.id.email)).setText("reader@example.com");
        ((EditText) form.findViewById(R.id.email_password)).setText("secret123");
        ((EditText) form.findViewById(R.id.verifypasswd)).setText("secret123");
        ((EditText) form.findViewById(R.id.captcha)).setText("x7k2");
        ((CheckBox) form.findViewById(R.id.checking)).setChecked(true);
        form.findViewById(R.id.email_registered).performClick();
        await(form::isFinishing);

        String sent = posted.get("/reg");
        assertTrue(sent, sent.contains("mailAdd=reader@example.com") && sent.contains("passWd=secret123") && sent.contains("verificationCode=x7k2"));
        Intent activation = shadowOf(form).getNextStartedActivity();
        assertEquals(ActivatingActivity.class.getName(), activation.getComponent().getClassName());
        assertEquals("reader@example.com", activation.getStringExtra("temp_phone"));
    }

    @Test
    public void aPhoneRegistrationAsksForTheTextedCodeThenRegistersAndOpensSignIn() throws Exception {
        answers.put("/smscode", "success");
        answers.put("/phonereg", "success");
        EmailRegisteredActivity email = emailForm();
        email.findViewById(R.id.sms_reg).performClick();
        SmsRegistrationActivity form = Robolectric.buildActivity(SmsRegistrationActivity.class, shadowOf(email).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.sms_phone)).setText("13812345678");
        ((EditText) form.findViewById(R.id.sms_captcha_text)).setText("x7k2");
        form.findViewById(R.id.sms_get_captcha).performClick();
        await(() -> posted.containsKey("/smscode") && !form.findViewById(R.id.sms_get_captcha).isClickable());
        assertTrue(posted.get("/smscode"), posted.get("/smscode").contains("mobile=13812345678"));

        ((EditText) form.findViewById(R.id.sms_captcha_dx)).setText("4711");
        ((EditText) form.findViewById(R.id.sms_phone_pw)).setText("secret123");
        ((EditText) form.findViewById(R.id.sms_phone_pw_ok)).setText("secret123");
        ((CheckBox) form.findViewById(R.id.checking)).setChecked(true);
        form.findViewById(R.id.sms_commit).performClick();
        await(form::isFinishing);
        String sent = posted.get("/phonereg");
        assertTrue(sent, sent.contains("mobile=13812345678") && sent.contains("verfiCode=4711") && sent.contains("passWd=secret123"));
        assertEquals(LoginActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }
}
