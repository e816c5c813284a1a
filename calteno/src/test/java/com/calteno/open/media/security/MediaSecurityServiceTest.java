package com.calteno.open.media.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import com.calteno.open.uninet.api.rpc.ServedGateway;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.media.IMediaSecurity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AppContextHolder;
import unnamed.AuthConfig;

/** The player's key and play-address service, found as the player finds it, answered by the media gateway. */
@RunWith(RobolectricTestRunner.class)
public class MediaSecurityServiceTest {
    private static final byte[] KEY = "sixteen byte key".getBytes(StandardCharsets.UTF_8);
    private final List<String> asked = new CopyOnWriteArrayList<>();

    @Before
    public void startNetwork() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        // The gateway: decrypts the key named in the request, and signs the addresses it knows (a.m3u8 only).
        ServedGateway.install(request -> {
            asked.add(request.getApiName() + " " + request.getData());
            return request.getApiName().endsWith("decryptKey")
                    ? "{\"decryptedKey\":\"" + Base64.encodeToString(KEY, Base64.NO_WRAP) + "\"}"
                    : "[{\"originUrl\":\"http://v/a.m3u8\",\"authUrl\":\"http://v/a.m3u8?auth=1\"}]";
        });
    }

    @Test
    public void anHlsKeyIsFetchedOnceAskedThenHandedOutOnce() throws Exception {
        IMediaSecurity security = ServiceManager.INSTANCE.getService(IMediaSecurity.class);
        String keyUrl = "http://k/key?ekey=ENC1&kmsRegion=cn";
        assertNull(security.getHlsKey(1, "channel9", keyUrl));
        byte[] key = null;
        for (int i = 0; i < 100 && key == null; i++) {
            Thread.sleep(50);
            key = security.getHlsKey(1, "channel9", keyUrl);
        }
        assertArrayEquals(KEY, key);
        assertEquals(1, asked.size());
        assertEquals(true, asked.get(0).contains("ENC1"));
        // Handed out once: the next call asks again; a key address without ekey asks nothing.
        assertNull(security.getHlsKey(1, "channel9", "http://k/key?kmsRegion=cn"));
        Thread.sleep(200);
        assertEquals(1, asked.size());
    }

    @Test
    public void onlyTheAddressesTheGatewaySignsComeBack() throws Exception {
        IMediaSecurity security = ServiceManager.INSTANCE.getService(IMediaSecurity.class);
        List<AuthConfig> signed = new ArrayList<>();
        security.requestAuthorUrl(Arrays.asList("http://v/a.m3u8", "http://v/b.m3u8")).subscribe(signed::addAll);
        for (int i = 0; i < 100 && signed.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, signed.size());
        assertEquals("http://v/a.m3u8?auth=1", signed.get(0).authUrl);
    }
}
