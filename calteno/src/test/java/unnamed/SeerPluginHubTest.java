package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.arouter.routes.ARouter$$Root$$SupportPlugin;
import com.calteno.open.service.hub.ServiceCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A page's seer calls reach the hub's seer plugin (/internal/seer). */
@RunWith(RobolectricTestRunner.class)
public class SeerPluginHubTest {

    @Test
    @SuppressWarnings("unchecked")
    public void aPageTrackCallIsTakenAndOneWithoutAParamMapFails() throws Exception {
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        // ARouter finds its route tables in the APK's dex files, which Robolectric has none of.
        java.lang.reflect.Field index = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("groupsIndex");
        index.setAccessible(true);
        new ARouter$$Root$$SupportPlugin().loadInto((Map) index.get(null));
        ((ServiceHub) ServiceManager2.getInstance().serviceHub).registry.init();

        List<Object> answers = new ArrayList<>();
        ServiceCallback page = new ServiceCallback() {
            @Override
            public void onSuccess(ObjectHolder result) {
                answers.add(result.getValue());
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                answers.add(errorCode + " " + errorMsg);
            }
        };
        ServiceManager2.getInstance().call(new Request2.Builder<Object>().withService("internal.seer").withMethod("track")
                .withParams(Collections.singletonMap("eventId", "click")).getRequest(), page);
        ServiceManager2.getInstance().call(new Request2.Builder<Object>().withService("internal.seer").withMethod("track")
                .withParams("click").getRequest(), page);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, answers.size());
        assertNull(answers.get(0));
        assertEquals("-1 internal.seer | track | track error", answers.get(1));
    }
}
