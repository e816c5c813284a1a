package cn.tallafen.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cn.tallafen.util.MainConfig;

/**
 * The news screens' tests' server on 127.0.0.1, on a connected Wi-Fi: answers by path (a key with a query answers the
 * requests whose query holds it), what each path was asked, and the screens a test starts, closed again in {@link #stop}.
 * The fixed addresses that the code names reach it through the JVM's proxy setting.
 */
public class LocalNewsServer {
    public final Map<String, byte[]> answers = new ConcurrentHashMap<>();
    public final Map<String, String> asked = new ConcurrentHashMap<>();
    private final List<ActivityController<?>> started = new ArrayList<>();
    private final ProxySelector proxies = ProxySelector.getDefault();
    private HttpServer server;
    public String base;

    public LocalNewsServer() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        final Proxy here = new Proxy(Proxy.Type.HTTP, server.getAddress());
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList("127.0.0.1".equals(uri.getHost()) ? Proxy.NO_PROXY : here);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
    }

    /** Closes the started screens and the server; the next test starts as a fresh process would: no config, no open database. */
    public void stop() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        ProxySelector.setDefault(proxies);
        server.stop(0);
        MainConfig.setMainConfig(null);
        cn.tallafen.util.DBOperateUtils.finalDb = null;
    }

    public void answer(String key, String body) {
        answers.put(key, body.getBytes(StandardCharsets.UTF_8));
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        for (String key : answers.keySet()) {
            if (query != null && key.startsWith(path + "?") && query.contains(key.substring(path.length() + 1))) {
                path = key;
            }
        }
        String form = java.net.URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8");
        asked.put(path, exchange.getRequestURI().toString() + (form.isEmpty() ? "" : "?" + form));
        byte[] body = answers.getOrDefault(path, new byte[0]);
        exchange.sendResponseHeaders(answers.containsKey(path) ? 200 : 404, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The main config (cn.tallafen.util's) naming these addresses; a value starting with / is on this server. */
    public void config(String... pairs) {
        Map<String, String> config = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            config.put(pairs[i], pairs[i + 1].startsWith("/") ? base + pairs[i + 1] : pairs[i + 1]);
        }
        MainConfig.setMainConfig(config);
    }

    public <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Runs the main looper until the condition holds or five seconds pass. */
    public static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a shown text view under view reads text. */
    public static boolean shows(View view, String text) {
        return holds(view, text, true);
    }

    /** Whether a text view under view reads text, shown or not (a row that an adapter makes is not attached). */
    public static boolean holds(View view, String text, boolean shown) {
        return textView(view, text, shown) != null;
    }

    /** The first text view under view that reads text, shown or not; null if none does. */
    public static View textView(View view, String text, boolean shown) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && (!shown || view.isShown())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = textView(((ViewGroup) view).getChildAt(i), text, shown);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
