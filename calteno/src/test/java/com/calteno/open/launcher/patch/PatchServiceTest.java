package com.calteno.open.launcher.patch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.arouter.routes.ARouter$$Root$$launcher;
import com.alibaba.android.rimet.instantfix.InstantPatchUtil;
import com.calteno.open.service.hub.ServiceCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.AppContextHolder3;
import unnamed.ObjectHolder;
import unnamed.Request2;
import unnamed.ServiceHub;
import unnamed.ServiceManager2;

/** A page asks the hub's patch plugin (/internal/patch, in the launcher's "launch" group) for the installed patch. */
@RunWith(RobolectricTestRunner.class)
public class PatchServiceTest {

    @Test
    @SuppressWarnings("unchecked")
    public void thePatchVersionIsAnsweredAndEmptyWithNoPatchInstalled() throws Exception {
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        // The crash SDK's start task hands the hot-patch util its context.
        InstantPatchUtil.setContext(RuntimeEnvironment.getApplication());
        // ARouter finds its route tables in the APK's dex files, which Robolectric has none of.
        java.lang.reflect.Field index = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("groupsIndex");
        index.setAccessible(true);
        new ARouter$$Root$$launcher().loadInto((Map) index.get(null));
        ((ServiceHub) ServiceManager2.getInstance().serviceHub).registry.init();

        List<Object> answers = new ArrayList<>();
        ServiceManager2.getInstance().call(new Request2.Builder<Object>().withService("internal.patch").withMethod("getInfo")
                .withParams(Collections.emptyMap()).getRequest(), new ServiceCallback() {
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

        assertEquals(List.of(Collections.singletonMap("version", "")), answers);
    }
}
