package com.calteno.open.homeimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.calteno.open.uninet.api.rpc.RpcRequest;
import com.calteno.open.uninet.api.rpc.ServedGateway;
import com.calteno.open.upgrade.UpgradePromptDialog;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import unnamed.AppVersionUtil;
import unnamed.IdRes2;

/**
 * The home page's gray upgrade check (UpgradeService, UpgradeStateMachineV2) asks the gray API, served on this machine:
 * a version the device is in the gray of offers its upgrade in the prompt, the installed version (not matched) none.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeUpgradeTest {
    private final HttpServer server;
    private final AtomicReference<String> gray = new AtomicReference<>();
    private final AtomicInteger asked = new AtomicInteger();

    public HomeUpgradeTest() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/emas.themis.getAppGray", exchange -> {
            byte[] body = gray.get().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            asked.incrementAndGet();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private DialogFragment openHomeAndWaitForItsPrompt() throws Exception {
        Function<RpcRequest, String> local = ServedGateway.postingTo(server);
        HomeActivity home = new HomeFeedTest().openHome(request ->
                request.getApiName().equals("emas.themis.getAppGray") ? local.apply(request) : null);
        for (int i = 0; i < 100 && home.getSupportFragmentManager().findFragmentByTag(UpgradePromptDialog.TAG) == null; i++) {
            ShadowLooper.idleMainLooper(30, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
        }
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(UpgradePromptDialog.TAG);
    }

    @Test
    public void aGrayVersionServedToTheHomePageOffersItsUpgradeAndTheInstalledOneDoesNot() throws Exception {
        gray.set("{\"match\":false,\"status\":\"0\",\"version\":\"" + AppVersionUtil.getVersionName()
                + "\",\"url\":\"http://127.0.0.1/app.apk\",\"notifyCount\":3}");
        assertNull(openHomeAndWaitForItsPrompt());
        assertEquals(1, asked.get());

        gray.set("{\"match\":true,\"status\":\"0\",\"version\":\"9.9.9\",\"title\":\"A new version\",\"content\":\"What is new\","
                + "\"confirmText\":\"Update\",\"url\":\"http://127.0.0.1/app.apk\",\"md5\":\"0123\",\"notifyCount\":3}");
        DialogFragment prompt = openHomeAndWaitForItsPrompt();
        assertNotNull(prompt);
        assertEquals("A new version", ((TextView) prompt.requireView().findViewById(IdRes2.title_text)).getText().toString());
    }
}
