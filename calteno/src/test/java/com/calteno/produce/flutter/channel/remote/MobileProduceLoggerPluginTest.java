package com.calteno.produce.flutter.channel.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$produceflutter;
import com.calteno.open.service.hub.ServiceCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppContextHolder3;
import unnamed.ManuscriptActionReporter;
import unnamed.ObjectHolder;
import unnamed.Request2;
import unnamed.ServiceDispatcher;

/** A produce page's link ids, kept natively: the same id for a link until the page resets it. */
@RunWith(RobolectricTestRunner.class)
public class MobileProduceLoggerPluginTest {
    private final List<Map<?, ?>> answers = new ArrayList<>();
    private ServiceDispatcher hub;

    @Test
    @SuppressWarnings("unchecked")
    public void aLinksIdStaysTheSameUntilThePageResetsIt() throws Exception {
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        java.lang.reflect.Field groups = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("groupsIndex");
        groups.setAccessible(true);
        new ARouter$$Root$$produceflutter().loadInto((Map) groups.get(null));
        ARouter.init(RuntimeEnvironment.getApplication());
        hub = new ServiceDispatcher();
        hub.init();

        String first = linkId(3);
        assertFalse(first.isEmpty());
        assertEquals(first, linkId(3));
        // The manuscript reports carry the manuscript link's id (3); the upload link (2) has its own.
        assertEquals(first, ManuscriptActionReporter.createBaseParams().get("actionId"));
        assertNotEquals(first, linkId(2));

        call("resetIdByLinkName", 3);
        String second = linkId(3);
        assertNotEquals(first, second);
        assertEquals(second, ManuscriptActionReporter.createBaseParams().get("actionId"));
    }

    private String linkId(int linkName) {
        call("getLinkIdByLinkName", linkName);
        return (String) answers.get(answers.size() - 1).get("linkIdKey");
    }

    private void call(String method, int linkName) {
        Map<String, Object> params = new HashMap<>();
        params.put("linkNameKey", linkName);
        hub.dispatch(new Request2.Builder<Object>().withService("internal.mobileProduceLogChannel").withMethod(method)
                .withParams(params).getRequest(), new ServiceCallback() {
            @Override
            public void onSuccess(ObjectHolder result) {
                answers.add((Map<?, ?>) result.getValue());
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                throw new AssertionError(errorCode + " " + errorMsg);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }
}
