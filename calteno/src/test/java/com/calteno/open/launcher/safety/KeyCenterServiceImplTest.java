package com.calteno.open.launcher.safety;

import static com.alibaba.android.arouter.launcher.RouteTables.warehouse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.RouteTables;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$launcher;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$seerbizimpl;
import com.alibaba.android.arouter.routes.ARouter$$Root$$launcher;
import com.alibaba.android.arouter.routes.ARouter$$Root$$seerbizimpl;
import com.calteno.open.support.plugin.security.SecurityPlugin;
import com.calteno.open.foundation.utils.app.AppUtils;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.port.SeerConfig;
import com.calteno.open.service.hub.ServiceCallback;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.safe.IKeyCenterService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import unnamed.ObjectHolder;

@RunWith(RobolectricTestRunner.class)
public class KeyCenterServiceImplTest {

    @Before
    @SuppressWarnings("unchecked")
    public void enterTheSeerService() throws Exception {
        Seer.init(RuntimeEnvironment.getApplication(), new SeerConfig.Builder().build());
        // ARouter finds its route tables in the APK's dex files, which Robolectric has none of: the
        // key centre reports each missing key through Seer, whose service is entered by hand.
        new ARouter$$Providers$$seerbizimpl().loadInto((Map<String, RouteMeta>) warehouse("providersIndex"));
        new ARouter$$Providers$$launcher().loadInto((Map<String, RouteMeta>) warehouse("providersIndex"));
        RouteTables.load(new ARouter$$Root$$seerbizimpl(), new ARouter$$Root$$launcher());
    }

    @After
    public void dropTheInterceptor() {
        AppUtils.setInterceptor(null);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theKeyCentreGivesNoHiddenKeyOnAnUnverifiedDevice() {
        IKeyCenterService keys = ServiceManager.INSTANCE.getService(IKeyCenterService.class);
        assertTrue(keys instanceof KeyCenterServiceImpl);

        // The security guard answers as an unverified device and the remote dictionary holds no key,
        // and the manifest holds no cipher text for the guard's own key.
        assertEquals("", keys.getKey("emas_network_appKey"));
        assertEquals("", keys.getWsgKey());
        // The security plug-in's "getDecryptedInfo" answers through /common/encrypt.
        Map<String, Object> answer = new HashMap<>();
        new SecurityPlugin().getDecryptedInfo(Map.of("key", "cmg_app_key"), new ServiceCallback() {
            public void onSuccess(ObjectHolder result) { answer.putAll((Map<String, Object>) result.getValue()); }
            public void onError(int code, String message) { answer.put("error", message); }
        });
        assertEquals(Map.of("key", ""), answer);

        // Once set up, the listed keys are answered by the key centre, not by the manifest.
        keys.init();
        assertEquals("", AppUtils.getMetaData(RuntimeEnvironment.getApplication(), "emas_network_appKey"));
        assertEquals("ccnews", AppUtils.getMetaData(RuntimeEnvironment.getApplication(), "com.calteno.open.scheme"));
    }
}
