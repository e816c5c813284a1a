package com.neusoft.saca.cloudpush.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.neusoft.saca.cloudpush.sdk.service.CloudPushService;
import com.umeng.message.PushAgent;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import cn.tallafen.R;
import cn.tallafen.base.App;
import cn.tallafen.util.Utils;

@RunWith(RobolectricTestRunner.class)
public class SacaCloudPushTest {
    private App app;

    @Before
    public void setUp() {
        app = (App) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void thePushSwitchStartsAndStopsBothPushChannels() {
        app.startPush(true);
        Intent started = startedService(CloudPushManager.class);
        assertEquals(app.getString(R.string.saca_appid), started.getStringExtra(SacaCloudPush.EXTRA_APPKEY));
        assertEquals("http://localhost:8093/cloudpush/register", started.getStringExtra(SacaCloudPush.EXTRA_CONTROL_URL));
        assertTrue(PushAgent.getInstance(app).isEnabled());
        assertEquals("on", Utils.getPushSwitch(app));

        app.stopPush(true);
        assertEquals(CloudPushManager.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(PushAgent.getInstance(app).isEnabled());
        assertEquals("off", Utils.getPushSwitch(app));
    }

    @Test
    public void aPhoneNumberAndTheDebugSwitchBothReachThePushManager() {
        SacaCloudPush.init(app, null, "http://localhost:8093/cloudpush", true, null, "13800000000");
        CloudPushManager manager = Robolectric.buildService(CloudPushManager.class, startedService(CloudPushManager.class))
                .create().startCommand(0, 1).get();
        assertEquals("13800000000", ReflectionHelpers.getField(manager, "phone"));
        assertTrue((Boolean) ReflectionHelpers.getField(manager, "mDebug"));
    }

    @Test
    public void aMessageFromTheAccessNodeIsBroadcastToTheApp() throws Exception {
        ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        String base = "http://localhost:" + server.getLocalPort();
        Thread fake = new Thread(() -> serve(server, base));
        fake.start();

        SacaCloudPush.initDebug(app, base + "/cloudpush", false);
        CloudPushService service = Robolectric.buildService(CloudPushService.class).create().get();
        ShadowApplication shadowApp = shadowOf(app);
        shadowApp.setComponentNameAndServiceForBindService(new ComponentName(app, CloudPushService.class),
                service.onBind(new Intent()));
        Robolectric.buildService(CloudPushManager.class, startedService(CloudPushManager.class)).create().startCommand(0, 1);

        Intent message = awaitBroadcast(SacaCloudPush.ACTION_MESSAGE_RECEIVED);
        assertEquals(app.getString(R.string.saca_appid), message.getStringExtra(SacaCloudPush.EXTRA_APPKEY));
        assertEquals(42L, message.getLongExtra(SacaCloudPush.EXTRA_NOTIFICATION_ID, 0));
        JSONObject body = new JSONObject(message.getStringExtra(SacaCloudPush.EXTRA_MESSAGE));
        assertEquals("两会开幕", body.getString("CNTT"));
        assertEquals("{'id':'1','url':'12345'}", body.getString("EXT"));
        assertEquals("token-1", awaitBroadcast(SacaCloudPush.ACTION_REGISTER_ID).getStringExtra(SacaCloudPush.EXTRA_DEVICE_TOKEN));
        server.close();
    }

    @Test
    public void anImageMessageWithTwoPicturesIsBroadcastToTheAppOnce() throws Exception {
        ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        ServerSocket pictures = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        String base = "http://localhost:" + server.getLocalPort();
        String picture = "http://localhost:" + pictures.getLocalPort() + "/";
        new Thread(() -> serve(server, base, "{\"MsgId\":\"43\",\"APPKEY\":\"" + app.getString(R.string.saca_appid)
                + "\",\"TYPE\":\"IMAGE\",\"CNTT\":\"{\\\"DATA\\\":[{\\\"THN\\\":\\\"" + picture + "a.png\\\"},"
                + "{\\\"THN\\\":\\\"" + picture + "b.png\\\"}]}\",\"EXT\":\"{'id':'1','url':'12345'}\"}")).start();
        new Thread(() -> {
            for (int i = 0; i < 2; i++) {
                try (Socket s = pictures.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
                    while (!in.readLine().isEmpty()) { }
                    write(s.getOutputStream(), "HTTP/1.1 200 OK\r\nContent-Length: 1\r\nConnection: close\r\n\r\nx");
                } catch (Exception e) {
                    return;
                }
            }
        }).start();

        SacaCloudPush.initDebug(app, base + "/cloudpush", false);
        CloudPushService service = Robolectric.buildService(CloudPushService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CloudPushService.class),
                service.onBind(new Intent()));
        Robolectric.buildService(CloudPushManager.class, startedService(CloudPushManager.class)).create().startCommand(0, 1);

        awaitBroadcast(SacaCloudPush.ACTION_MESSAGE_RECEIVED);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        int received = 0;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (SacaCloudPush.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) received++;
        }
        assertEquals(1, received);
        server.close();
        pictures.close();
    }

    private void serve(ServerSocket server, String base) {
        serve(server, base, "{\"MsgId\":\"42\",\"APPKEY\":\"" + app.getString(R.string.saca_appid) + "\",\"TYPE\":\"TXT\","
                + "\"CNTT\":\"两会开幕\",\"EXT\":\"{'id':'1','url':'12345'}\"}");
    }

    /** The push server: answers the registration, then serves one message on the access node. */
    private void serve(ServerSocket server, String base, String message) {
        try {
            try (Socket register = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(register.getInputStream()));
                int length = 0;
                for (String line; !(line = in.readLine()).isEmpty(); ) {
                    if (line.toLowerCase().startsWith("content-length:")) length = Integer.parseInt(line.substring(15).trim());
                }
                in.read(new char[length]);
                String ack = "{\"COD\":2000,\"APPKEY\":\"" + app.getString(R.string.saca_appid) + "\",\"ANC\":\""
                        + base + "/anc\",\"TOKEN\":\"token-1\",\"VCODE\":\"v1\"}";
                write(register.getOutputStream(), "HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: "
                        + ack.getBytes("UTF-8").length + "\r\nConnection: close\r\n\r\n" + ack);
            }
            try (Socket node = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(node.getInputStream()));
                if (!in.readLine().startsWith("GET /anc/token-1/v1 ")) return;
                while (!in.readLine().isEmpty()) { }
                write(node.getOutputStream(), "HTTP/1.1 200 OK\r\nConnection: keep-alive\r\n\r\n{\"COD\":2000}\r\n" + message + "\r\n");
                in.readLine();
            }
        } catch (Exception e) {
            // the test fails for want of the broadcast
        }
    }

    private static void write(OutputStream out, String text) throws Exception {
        out.write(text.getBytes("UTF-8"));
        out.flush();
    }

    private Intent startedService(Class<?> service) {
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (service.getName().equals(intent.getComponent().getClassName())) return intent;
        }
        throw new AssertionError(service.getName() + " not started");
    }

    private Intent awaitBroadcast(String action) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent intent : shadowOf(app).getBroadcastIntents()) {
                if (action.equals(intent.getAction())) return intent;
            }
            Thread.sleep(50);
        }
        throw new AssertionError(action + " not broadcast");
    }
}
