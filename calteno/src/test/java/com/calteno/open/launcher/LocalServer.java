package com.calteno.open.launcher;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.Signature;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.Executors;

/**
 * The server that StartProgramB's program talks to, at the manifest's settings (127.0.0.1:8080): it serves the files of
 * a folder (src/test/resources/served, or the folder -Dcalteno.served names). A gateway request
 * (/gw/&lt;api&gt;/&lt;version&gt;/) is answered with the file gateway/&lt;api&gt;/&lt;k=v,...&gt;.json whose pairs the
 * request's query and JSON body all hold, else gateway/&lt;api&gt;.json, in the gateway's envelope; any other path
 * with the file at that path (agua's /dispatch: dispatch.json). What it could not answer is listed at the end.
 */
final class LocalServer {
    private final File root = new File(System.getProperty("calteno.served", "src/test/resources/served"));
    private final Set<String> unanswered = new ConcurrentSkipListSet<>();
    private final Set<String> answered = new ConcurrentSkipListSet<>();
    // The gateway's signing key, made for the run: the run hands its public half to the signer (StartProgramB).
    private final KeyPair keys;
    private HttpServer server;

    private LocalServer() throws Exception {
        keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
    }

    static LocalServer start() throws Exception {
        LocalServer local = new LocalServer();
        local.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        local.server.createContext("/", local::serve);
        local.server.setExecutor(Executors.newCachedThreadPool());
        local.server.start();
        System.out.println("== serving " + local.root.getAbsolutePath() + " at 127.0.0.1:8080");
        return local;
    }

    PublicKey publicKey() {
        return keys.getPublic();
    }

    void stop() {
        server.stop(0);
        System.out.println("== served: " + answered);
        System.out.println("== not served (no file): " + unanswered);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        byte[] answer = null;
        try {
            if (path.startsWith("/gw/")) {
                String api = path.split("/")[2];
                String payload = payload(api, params(exchange.getRequestURI().getRawQuery(), new String(body, StandardCharsets.UTF_8)));
                if (payload == null) {
                    unanswered.add(path);
                } else {
                    answer = envelope(api, path.split("/")[3], payload).getBytes(StandardCharsets.UTF_8);
                }
            } else {
                File file = new File(root, path.equals("/dispatch") ? "dispatch.json" : path);
                if (file.isFile()) {
                    answer = Files.readAllBytes(file.toPath());
                } else {
                    unanswered.add(path);
                }
            }
        } catch (Exception e) {
            unanswered.add(path + " (" + e + ")");
        }
        if (answer != null) {
            answered.add(path);
        }
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (answer != null) {
                out.write(answer);
            }
        }
    }

    /** The request's query parameters and the top-level fields of its JSON body. */
    private static Map<String, String> params(String query, String body) throws Exception {
        Map<String, String> params = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        if (body.startsWith("data=")) {
            body = URLDecoder.decode(body.substring(5), "UTF-8");
        }
        if (body.trim().startsWith("{")) {
            JSONObject json = new JSONObject(body);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, json.optString(key));
            }
        }
        return params;
    }

    /** The most specific file of the API whose pairs the request holds, else its plain file; null with neither. */
    private String payload(String api, Map<String, String> params) throws IOException {
        File[] variants = new File(root, "gateway/" + api).listFiles();
        File best = new File(root, "gateway/" + api + ".json");
        int most = -1;
        for (File variant : variants == null ? new File[0] : variants) {
            String[] pairs = variant.getName().replaceAll("\\.json$", "").split(",");
            boolean held = Arrays.stream(pairs).allMatch(pair -> {
                String[] kv = pair.split("=", 2);
                return kv.length == 2 && kv[1].equals(params.get(kv[0]));
            });
            if (held && pairs.length > most) {
                best = variant;
                most = pairs.length;
            }
        }
        return best.isFile() ? new String(Files.readAllBytes(best.toPath()), StandardCharsets.UTF_8) : null;
    }

    /** The gateway's answer: the secured client's body, its content the payload, signed with the run's key. */
    private String envelope(String api, String version, String payload) throws Exception {
        byte[] content = new JSONObject().put("code", 0).put("msg", "ok").put("data", payload).put("gw_id", "local").toString()
                .getBytes(StandardCharsets.UTF_8);
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(keys.getPrivate());
        signature.update(content);
        JSONObject data = new JSONObject().put("response", Base64.getEncoder().encodeToString(content))
                .put("sign", Base64.getEncoder().encodeToString(signature.sign()));
        return new JSONObject().put("api", api).put("v", version).put("ret", new org.json.JSONArray().put("SUCCESS::ok"))
                .put("data", data).toString();
    }
}
