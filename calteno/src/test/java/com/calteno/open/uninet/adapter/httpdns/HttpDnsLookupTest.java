package com.calteno.open.uninet.adapter.httpdns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.calteno.httpdns.DnsConstant;
import com.calteno.httpdns.model.IDnsBean;
import com.calteno.httpdns.service.ILoadDnsCallback;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.AppContextHolder3;
import unnamed.CacheConfig3;
import unnamed.HttpDnsCacheManager;
import unnamed.HttpDnsManager;
import unnamed.RetryDnsCheckStrategy;

@RunWith(RobolectricTestRunner.class)
public class HttpDnsLookupTest {
    private HttpServer server;
    private volatile int status = 200;

    @Before
    public void startDnsServerAndAdapter() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/dns", exchange -> {
            String host = exchange.getRequestURI().getQuery().replace("host=", "");
            byte[] body = ("{\"dns\":[{\"host\":\"" + host + "\",\"ttl\":60,\"ips\":[\"10.0.0.7\"]}]}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, status == 200 ? body.length : -1);
            if (status == 200) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder3.setApplication(app);
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE);
        HttpDnsAdapter adapter = HttpDnsAdapter.getInstance();
        adapter.init(app);
        adapter.applyConfig("{\"isDnsOpen\":\"1\",\"hosts\":[\"news.example\"],\"maxHostCountPerOnce\":5,"
                + "\"badHostLimit\":3,\"serviceErrorLimit\":3,\"ttl\":60,"
                + "\"httpsDnsUrl\":\"http://127.0.0.1:" + server.getAddress().getPort() + "/dns\"}");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void aHostIsAnsweredByTheDnsServerAndThenServedFromTheCache() throws Exception {
        HttpDnsManager manager = HttpDnsManager.getInstance();
        // The first lookup misses the cache and asks the server in the background.
        assertEquals(Collections.emptyList(), manager.getIps("news.example"));
        long end = System.currentTimeMillis() + 5000;
        List<String> ips = Collections.emptyList();
        while (ips.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            Thread.sleep(20);
            ips = manager.getIps("news.example");
        }
        assertEquals(Collections.singletonList("10.0.0.7"), ips);
    }

    @Test
    public void aHostLeftWithoutAnswerPastTheBadHostLimitIsGivenUp() {
        RetryDnsCheckStrategy strategy = new RetryDnsCheckStrategy(2);
        assertEquals(200, strategy.checkHost("nowhere.example").getCode());
        assertEquals(200, strategy.checkHost("nowhere.example").getCode());
        assertEquals(DnsConstant.DnsResponseCode.BAD_HOST_ERROR, strategy.checkHost("nowhere.example").getCode());
    }

    @Test
    public void theDirtyCacheCleanupIsPostedAgainAfterEachRound() {
        HttpDnsCacheManager cacheManager = new HttpDnsCacheManager(CacheConfig3.create().setRefreshIntervalMillis(60));
        cacheManager.startCleanupLoop();
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);
        assertTrue(cacheManager.handler.hasCallbacks(cacheManager.cleanupRunnable));
    }

    @Test
    public void aServerErrorReachesTheCallerWithItsStatus() throws Exception {
        status = 503;
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Integer> code = new AtomicReference<>();
        HttpDnsManager.getInstance().asyncLoadDns("news.example", new ILoadDnsCallback() {
            @Override
            public void onSuccess(List<IDnsBean> dnsList) {
                done.countDown();
            }

            @Override
            public void onFail(int failCode, String error) {
                code.set(failCode);
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(Integer.valueOf(503), code.get());
    }
}
