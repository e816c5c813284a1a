package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$flutter;
import com.calteno.open.service.hub.ServiceCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A Flutter page's calls to the app's flutter services (route group "flutter") through the service hub. */
@RunWith(RobolectricTestRunner.class)
public class FlutterPageServiceTest {

    @Test
    @SuppressWarnings("unchecked")
    public void aPageReadsANativeStringAndAsksTheAudioControllerForATap() throws Exception {
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        java.lang.reflect.Field groups = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("groupsIndex");
        groups.setAccessible(true);
        new ARouter$$Root$$flutter().loadInto((Map) groups.get(null));
        ARouter.openDebug();
        ARouter.init(RuntimeEnvironment.getApplication());
        // The hub hands each call to its dispatcher, which finds the service by the route tables it
        // indexed when it was made; a dispatcher of its own sees the table loaded above.
        ServiceDispatcher hub = new ServiceDispatcher();
        hub.init();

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
        Map<String, Object> name = new HashMap<>();
        name.put("string_name", "app_name");
        hub.dispatch(request("app.native_string", "getNativeString", name), page);
        hub.dispatch(request("app.audio_controller", "audioVibrator", new HashMap<>()), page);
        hub.dispatch(request("app.audio_controller", "noSuchMethod", new HashMap<>()), page);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, answers.size());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name), ((Map<?, ?>) answers.get(0)).get("result"));
        assertTrue(((Map<?, ?>) answers.get(1)).isEmpty());
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(10L, shadowOf(vibrator).getMilliseconds());
        assertTrue(answers.get(2).toString().endsWith("method not found = noSuchMethod"));
    }

    private static Request2<Object> request(String service, String method, Map<String, Object> params) {
        return new Request2.Builder<Object>().withService(service).withMethod(method).withParams(params).getRequest();
    }
}
