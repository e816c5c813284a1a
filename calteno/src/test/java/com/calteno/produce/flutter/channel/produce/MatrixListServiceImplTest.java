package com.calteno.produce.flutter.channel.produce;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$produceflutter;
import com.calteno.open.media.service.ProduceApiService;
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
import unnamed.MatrixAccountManager;
import unnamed.ObjectHolder;
import unnamed.Request2;
import unnamed.ServiceDispatcher;
import unnamed.SharedPrefsProvider;

/** The matrix account a produce page selects reaches the uploads' account manager through the produce service. */
@RunWith(RobolectricTestRunner.class)
public class MatrixListServiceImplTest {

    @Test
    @SuppressWarnings("unchecked")
    public void anAccountSelectedOnThePageBecomesTheUploadsAccount() throws Exception {
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        // The produce service's account listeners are static: an earlier home page's ProducerRoleManager.init() left one
        // whose role list was never loaded; a fresh process has none until the uploads register theirs.
        ProduceApiService.accountChangeListeners.clear();
        SharedPrefsProvider.getPreferencesByName("mobile_produce").edit()
                .putString("key_produce_matrix_data", "{\"matrix_id\":\"m7\"}").commit();
        java.lang.reflect.Field groups = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("groupsIndex");
        groups.setAccessible(true);
        new ARouter$$Root$$produceflutter().loadInto((Map) groups.get(null));
        ARouter.init(RuntimeEnvironment.getApplication());
        ServiceDispatcher hub = new ServiceDispatcher();
        hub.init();
        // As the media upload channel does when it is attached: the stored account is the current one.
        MatrixAccountManager.getInstance().init();
        assertEquals("m7", MatrixAccountManager.getInstance().currentMatrixId);

        List<Object> answers = new ArrayList<>();
        Map<String, Object> params = new HashMap<>();
        params.put("data", "{\"matrix_id\":\"m8\",\"name\":\"Second desk\"}");
        hub.dispatch(new Request2.Builder<Object>().withService("internal.matrixList").withMethod("matrixAccountSelect")
                .withParams(params).getRequest(), new ServiceCallback() {
            @Override
            public void onSuccess(ObjectHolder result) {
                answers.add(result.getValue());
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                answers.add(errorCode + " " + errorMsg);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(true, ((Map<?, ?>) answers.get(0)).get("result"));
        assertEquals("m8", MatrixAccountManager.getInstance().currentMatrixId);
    }
}
