package com.calteno.open.uninet.api.rpc;

import android.app.Application;

import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.Uninet;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Function;

/**
 * Test helper: the RPC gateway's transport (MtopAdapter) runs in the code-protection runtime, which is not rebuilt,
 * so the tests answer each request on this machine.
 */
public final class ServedGateway implements IRpcAdapter {
    private final Function<RpcRequest, String> answer;
    // Robolectric makes an application for each test: a later test's requests get no response from this one.
    private final Application app = RuntimeEnvironment.getApplication();

    private ServedGateway(Function<RpcRequest, String> answer) {
        this.answer = answer;
    }

    /** Starts uninet as the program's start does; each request's answer is the response's data, null no response. */
    public static void install(Function<RpcRequest, String> answer) throws Exception {
        Uninet.newBuilder().setApplication(RuntimeEnvironment.getApplication())
                .setRpcConfig(RpcConfig.newBuilder().setDomain("127.0.0.1").setAppKey("key").setAppSecret("secret").build())
                .build();
        for (String name : new String[]{"mSecuredClient", "mCommonClient"}) {
            Field field = RpcClientHelper.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(RpcClientHelper.getInstance(), new RpcClient(new ServedGateway(answer)));
        }
    }

    /** Answers with what a server on this machine gives for the request's body posted under its API name; none once it stops. */
    public static Function<RpcRequest, String> postingTo(HttpServer server) {
        return request -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:"
                        + server.getAddress().getPort() + "/" + request.getApiName()).openConnection();
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.getData().getBytes(StandardCharsets.UTF_8));
                }
                try (InputStream in = connection.getInputStream()) {
                    return new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            } catch (Exception e) {
                return null;
            }
        };
    }

    @Override
    public Call callRpc(RpcRequest request, RpcResponseCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public RpcResponse callRpc(RpcRequest request) {
        String data = RuntimeEnvironment.getApplication() == app ? answer.apply(request) : null;
        return data == null ? null : new RpcResponse(true, new CommonCallback.Response(request.getApiName(), 0, "ok", data, "r1"), null);
    }

    @Override
    public void init(RpcConfig config) {
    }
}
