package com.calteno.open.uninet.api.rpc;

import android.app.Application;

import com.calteno.open.signer.sign.TocSignChecker;
import com.calteno.open.uninet.api.Uninet;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.function.Function;

import unnamed.SecurityComponents;

/**
 * Test helper: the RPC gateway on this machine. Requests go out as the program sends them (MtopAdapter, the mtop
 * stand-in, the program's okhttp) to an HTTP server here, which answers each with the gateway's signed answer
 * (README "Program B's network layer") holding what the test's function gives for the request.
 */
public final class ServedGateway {
    // The gateway's signing key. The device's key is the security guard's, which is not rebuilt: the signer takes this
    // one's public half as a key update hands it one.
    private static KeyPair keys;
    private static HttpServer server;
    // Robolectric makes an application for each test: a later test's requests get no answer from this one.
    private static volatile Application app;
    private static volatile Function<RpcRequest, String> answer;
    private static volatile int code;
    private static volatile String message;

    private ServedGateway() {
    }

    /** Starts uninet as the program's start does, pointed at the gateway here; each request's answer is the response's data, null no answer. */
    public static void install(Function<RpcRequest, String> answer) throws Exception {
        install(answer, 0, "ok");
    }

    /** As install, the gateway refusing every request with the code and message given. */
    public static void refuse(int code, String message) throws Exception {
        install(request -> "", code, message);
    }

    private static synchronized void install(Function<RpcRequest, String> answer, int code, String message) throws Exception {
        if (server == null) {
            keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/gw/", ServedGateway::serve);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        ServedGateway.app = RuntimeEnvironment.getApplication();
        ServedGateway.answer = answer;
        ServedGateway.code = code;
        ServedGateway.message = message;
        String gateway = "127.0.0.1:" + server.getAddress().getPort();
        Uninet.newBuilder().setApplication(app).setReplaceNetworkImpl(true)
                .setRpcConfig(RpcConfig.newBuilder().setDomain(gateway).setApiDomain(gateway).setSslEnabled(false).setAppKey("key").setAppSecret("secret").build())
                .build();
        SecurityComponents.getDataSecurityInitializer().configContext(app).configAppData("app").configPublicKeyUpdatable(false).init();
        TocSignChecker.getInstance().session.setPublicKey(keys.getPublic());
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

    // A request at /gw/<api>/<version>/: its data is the JSON body, the form field data or the query parameter data.
    private static void serve(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        Map<String, String> query = decode(exchange.getRequestURI().getRawQuery());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String data = body.isEmpty() ? query.remove("data") : type.startsWith("application/x-www-form-urlencoded") ? decode(body).get("data") : body;
        RpcRequest.Builder builder = RpcRequest.newBuilder();
        // Header names are looked up as HTTP takes them, in any case.
        builder.httpHeaders = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            builder.addHttpHeaders(header.getKey(), header.getValue().get(0));
        }
        RpcRequest request = builder.setApiName(path[2]).setVersion(path[3]).setData(data)
                .setMethod(Method.valueOf(exchange.getRequestMethod())).addHttpQueryParameter(query).build();
        String payload;
        try {
            payload = RuntimeEnvironment.getApplication() == app ? answer.apply(request) : null;
        } catch (RuntimeException | Error e) {
            payload = null;
        }
        if (payload == null) {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
            return;
        }
        try {
            byte[] content = new JSONObject().put("code", code).put("msg", message).put("data", payload).put("gw_id", "r1")
                    .toString().getBytes(StandardCharsets.UTF_8);
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(keys.getPrivate());
            signature.update(content);
            JSONObject secured = new JSONObject().put("response", Base64.getEncoder().encodeToString(content))
                    .put("sign", Base64.getEncoder().encodeToString(signature.sign()));
            byte[] out = new JSONObject().put("api", path[2]).put("v", path[3]).put("ret", new JSONArray().put("SUCCESS::ok"))
                    .put("data", secured).toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
        } catch (Exception e) {
            throw new IOException(e);
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> decode(String form) {
        Map<String, String> fields = new HashMap<>();
        for (String field : form == null || form.isEmpty() ? new String[0] : form.split("&")) {
            int split = field.indexOf('=');
            fields.put(URLDecoder.decode(split < 0 ? field : field.substring(0, split), StandardCharsets.UTF_8),
                    split < 0 ? "" : URLDecoder.decode(field.substring(split + 1), StandardCharsets.UTF_8));
        }
        return fields;
    }
}
