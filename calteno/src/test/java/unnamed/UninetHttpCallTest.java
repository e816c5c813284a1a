package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.calteno.open.uninet.api.Uninet;
import com.calteno.open.uninet.api.rpc.RpcConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import mtopsdk.mtop.intf.MtopSetting;
import mtopsdk.network.Call;
import mtopsdk.network.domain.Request;
import mtopsdk.network.domain.Response;

// Waits with Uninet (the signer chain and its Keep annotation) in src/unbuilt.
@RunWith(RobolectricTestRunner.class)
public class UninetHttpCallTest {
    private HttpServer server;
    private final AtomicReference<String> appHeader = new AtomicReference<>();

    @Before
    public void startServerAndUninet() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/gw", exchange -> {
            appHeader.set(exchange.getRequestHeaders().getFirst("x-app"));
            byte[] body = "{\"ret\":[\"SUCCESS\"],\"data\":{\"title\":\"hello\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder3.setApplication(app);
        Uninet.newBuilder().setApplication(app).setReplaceNetworkImpl(true)
                .setRpcConfig(RpcConfig.newBuilder().setDomain("127.0.0.1").setAppKey("key").setAppSecret("secret").build())
                .build();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void aGatewayRequestGoesOutThroughUninetsOkHttpCallAndItsAnswerComesBack() throws Exception {
        Call.Factory factory = (Call.Factory) MtopSetting.SETTINGS.get("INNER").get("callFactory");
        Request request = new Request();
        request.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/gw";
        request.seqNo = "seq-1";
        request.headers.put("x-app", "news");

        Response response = factory.newCall(request).execute();

        assertEquals(200, response.code);
        assertEquals("news", appHeader.get());
        assertEquals("{\"ret\":[\"SUCCESS\"],\"data\":{\"title\":\"hello\"}}",
                new String(response.body.getBytes(), StandardCharsets.UTF_8));
    }
}
