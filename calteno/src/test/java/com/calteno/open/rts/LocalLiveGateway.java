package com.calteno.open.rts;

import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.Uninet;
import com.calteno.open.uninet.api.rpc.Call;
import com.calteno.open.uninet.api.rpc.IRpcAdapter;
import com.calteno.open.uninet.api.rpc.RpcClient;
import com.calteno.open.uninet.api.rpc.RpcClientHelper;
import com.calteno.open.uninet.api.rpc.RpcConfig;
import com.calteno.open.uninet.api.rpc.RpcRequest;
import com.calteno.open.uninet.api.rpc.RpcResponse;
import com.calteno.open.uninet.api.rpc.RpcResponseCallback;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import unnamed.AppContextHolder;

/**
 * The live production API on this machine. The RPC gateway's transport runs in the
 * code-protection runtime, which is not rebuilt: each request goes to a local server with its
 * "api" header (the live API path), and the server's answer for that path comes back as the data.
 */
public class LocalLiveGateway implements IRpcAdapter {

    public final Map<String, String> posted = new ConcurrentHashMap<>();
    private final HttpServer server;

    public LocalLiveGateway(Function<String, String> answerForApi) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String api = exchange.getRequestHeaders().getFirst("api");
            try (InputStream in = exchange.getRequestBody()) {
                posted.put(api, new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            byte[] body = answerForApi.apply(api).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        Uninet.newBuilder().setApplication(RuntimeEnvironment.getApplication())
                .setRpcConfig(RpcConfig.newBuilder().setDomain("127.0.0.1").setAppKey("key").setAppSecret("secret").build())
                .build();
        for (String name : new String[]{"mSecuredClient", "mCommonClient"}) {
            Field field = RpcClientHelper.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(RpcClientHelper.getInstance(), new RpcClient(this));
        }
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public Call callRpc(RpcRequest request, RpcResponseCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public RpcResponse callRpc(RpcRequest request) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:"
                    + server.getAddress().getPort() + "/" + request.getApiName()).openConnection();
            connection.setRequestProperty("api", request.getHttpHeaders().get("api"));
            if (request.getData() != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.getData().getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = connection.getInputStream()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                return new RpcResponse(true, new CommonCallback.Response(request.getApiName(), 0, "ok", body, "r1"), null);
            }
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void init(RpcConfig config) {
    }
}
