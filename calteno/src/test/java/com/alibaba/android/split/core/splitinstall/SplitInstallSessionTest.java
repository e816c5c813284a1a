package com.alibaba.android.split.core.splitinstall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.split.core.internal.SplitLoaderInternal;
import com.alibaba.android.split.core.splitcompat.SplitCompat;
import com.alibaba.android.split.core.splitcompat.SplitCompatApplication;
import com.alibaba.android.split.core.tasks.Task;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(application = SplitInstallSessionTest.FreshSplitCompatApplication.class)
public class SplitInstallSessionTest {
    /**
     * The split-compat instance and the listener registry are kept for the process, and the program's application
     * installs them in every earlier test of this JVM: this application drops those before its own start installs them.
     */
    public static class FreshSplitCompatApplication extends SplitCompatApplication {
        @Override
        public void attachBaseContext(Context base) {
            try {
                Field instance = SplitCompat.class.getDeclaredField("sInstance");
                instance.setAccessible(true);
                ((AtomicReference<?>) instance.get(null)).set(null);
                Field registry = SplitInstallListenerRegistry.class.getDeclaredField("installListenerRegistry");
                registry.setAccessible(true);
                registry.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            super.attachBaseContext(base);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Integer> statuses = new ArrayList<>();
    private final List<SplitInstallSessionState> states = new ArrayList<>();
    private SplitInstallManagerImpl manager;

    @Before
    public void bindTheInstallService() throws Exception {
        // Robolectric does not bind services itself: hand it the install service's binder.
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true);
        SplitInstallServiceImpl service = Robolectric.setupService(SplitInstallServiceImpl.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SplitInstallServiceImpl.class),
                service.onBind(new Intent()));
        manager = new SplitInstallManagerImpl(new SplitInstallService(app), app);
        // The application's start registers the registry's receiver on the split thread.
        waitFor(() -> SplitCompat.hasInstance());
        manager.getRegistry().init(true);
        manager.registerListener(state -> {
            statuses.add(state.status());
            states.add(state);
        });
        File store = new File(app.getFilesDir(), "split_store");
        store.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(store, "feature.apk"))) {
            out.write("not a signed split".getBytes());
        }
    }

    @Test
    public void aSessionGoesFromPendingToDownloadedAndFailsForAnUnsignedSplitAndAPendingOneCancels() throws Exception {
        // The registry is kept for the process, so the cases share one application.
        Task<Integer> started = manager.startInstall(request("feature"));
        // sessions are numbered from 1
        Task<Void> cancel = manager.cancelInstall(1);
        // the main thread, where the session's states go out, waits until the service has answered the cancel
        long end = System.currentTimeMillis() + 5000;
        while (!cancel.isComplete() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        waitFor(() -> statuses.contains(7));
        assertEquals(Integer.valueOf(1), started.getResult());
        assertTrue(cancel.isSuccessful());
        // nothing is downloaded after the cancel, and a cancelled session cannot be cancelled again
        assertEquals(List.of(7), statuses);
        Task<Void> again = manager.cancelInstall(1);
        waitFor(again::isComplete);
        assertEquals(SplitInstallServiceImpl.ERROR_INVALID_REQUEST, ((SplitInstallException) again.getException()).getErrorCode());

        Task<Integer> missing = manager.startInstall(request("absent"));
        waitFor(missing::isComplete);
        assertEquals(SplitInstallServiceImpl.ERROR_MODULE_UNAVAILABLE, ((SplitInstallException) missing.getException()).getErrorCode());

        statuses.clear();
        states.clear();
        Task<Integer> task = manager.startInstall(request("feature"));
        waitFor(() -> statuses.contains(6));
        assertEquals(Integer.valueOf(2), task.getResult());
        // pending, downloading, downloaded, verifying, then failed: the split's signature is not the app's
        assertEquals(List.of(1, 2, 3, 10, 6), statuses);
        SplitInstallSessionState failed = states.get(4);
        assertEquals(2, failed.sessionId());
        assertEquals(List.of("feature"), failed.moduleNames());
        assertEquals(SplitLoaderInternal.ERROR_VERIFY, failed.errorCode());
        assertFalse(SplitCompat.getInstance().isEmulated("feature"));
        assertFalse(manager.getInstalledModules().contains("feature"));
    }

    private static SplitInstallRequest request(String module) {
        return new SplitInstallRequest(Collections.singletonList(module), Collections.emptyList());
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }
}
