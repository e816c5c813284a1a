package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.arouter.routes.ARouter$$Root$$SupportPluginPaas;
import com.calteno.open.service.hub.ServiceCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A page's request reaches the service's method of that name through the service hub. */
@RunWith(RobolectricTestRunner.class)
public class ServiceHubTest {

    @Test
    @SuppressWarnings("unchecked")
    public void aPageAsksTheEnvironmentServiceForTheEnvironmentType() throws Exception {
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        // ARouter finds its route tables in the APK's dex files, which Robolectric has none of:
        // the paas services' table is loaded by hand.
        new ARouter$$Root$$SupportPluginPaas().loadInto((Map) field("com.alibaba.android.arouter.core.Warehouse", "groupsIndex"));
        // The hub is made once a process and may have read the index before this test: it reads it again.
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
        ServiceManager2.getInstance().call(request("getEnvironmentType"), page);
        ServiceManager2.getInstance().call(request("noSuchMethod"), page);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, answers.size());
        assertEquals(0, ((Map<?, ?>) answers.get(0)).get("type"));
        assertTrue(answers.get(1).toString().endsWith("method not found = noSuchMethod"));
    }

    private static Request2<Object> request(String method) {
        return new Request2.Builder<Object>().withService("internal.environment").withMethod(method)
                .withParams(new HashMap<String, Object>()).getRequest();
    }

    private static Object field(String className, String name) throws Exception {
        java.lang.reflect.Field field = Class.forName(className).getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }
}
