package com.alibaba.android.split.core.splitinstall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;

import com.alibaba.android.split.core.internal.SplitLoaderInternal;
import com.alibaba.android.split.core.splitcompat.SplitCompat;
import com.alibaba.android.split.core.splitcompat.SplitCompatApplication;
import com.alibaba.android.split.core.splitcompat.ThreadPoolFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = SplitCompatApplication.class)
public class SplitInstallSessionTest {
    private static final String ACTION = "com.alibaba.android.split.core.splitinstall.receiver.SplitInstallUpdateIntentService";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aDownloadedSplitThatFailsVerificationEndsTheSessionFailed() throws Exception {
        // The application's start set up split loading and, on the background thread, the registry's receiver.
        ThreadPoolFactory.getScheduleExecutor().submit(() -> { }).get();
        List<SplitInstallSessionState> states = new ArrayList<>();
        SplitInstallListenerRegistry.getInstance(app).registerListener(states::add);

        File download = new File(app.getCacheDir(), "feature.apk");
        try (FileOutputStream out = new FileOutputStream(download)) {
            out.write("not a signed split".getBytes());
        }
        Intent splitFile = new Intent().setData(Uri.fromFile(download)).putExtra("split_id", "feature");
        app.sendBroadcast(update(2, null));
        app.sendBroadcast(update(3, splitFile));
        shadowOf(Looper.getMainLooper()).idle();
        ThreadPoolFactory.getScheduleExecutor().submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();

        List<Integer> statuses = new ArrayList<>();
        for (SplitInstallSessionState state : states) {
            statuses.add(state.status());
            assertEquals(7, state.sessionId());
            assertEquals(Collections.singletonList("feature"), state.moduleNames());
        }
        // downloading, downloaded, verifying, failed: the split's signature does not match the app's
        assertEquals(List.of(2, 3, 10, 6), statuses);
        assertEquals(SplitLoaderInternal.ERROR_VERIFY, states.get(3).errorCode());
        assertFalse(SplitCompat.getInstance().isEmulated("feature"));
        assertFalse(SplitCompat.getFileLogic(SplitCompat.getInstance()).unverifiedSplitFile("feature").exists());
    }

    private static Intent update(int status, Intent splitFile) {
        Bundle state = new Bundle();
        state.putInt("session_id", 7);
        state.putInt("status", status);
        state.putStringArrayList("module_names", new ArrayList<>(Collections.singletonList("feature")));
        ArrayList<Parcelable> intents = new ArrayList<>();
        if (splitFile != null) {
            intents.add(splitFile);
        }
        state.putParcelableArrayList("split_file_intents", intents);
        return new Intent(ACTION).putExtra("session_state", state);
    }
}
