package app.ads.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ReportSender2;
import unnamed.ReportStore;

@RunWith(RobolectricTestRunner.class)
public class ProgressVideoControllerTest {

    private static void settle() throws InterruptedException {
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void quartersAreReportedOneAfterAnotherAndTheEndOnlyOnce() throws Exception {
        ProgressVideoController controller = new ProgressVideoController(RuntimeEnvironment.getApplication(), new ReportSender2("P1"), "P1");
        List<String> calls = new ArrayList<>();
        controller.setListener(new ProgressVideoController.ProgressListener() {
            public void onProgress(long position) { calls.add("at " + position); }
            public void onCompleted() { calls.add("completed"); }
            public void onPlaying() { calls.add("playing"); }
            public void onBuffering() { calls.add("buffering"); }
            public void onBuffered() { calls.add("buffered"); }
            public void onPrePared() { calls.add("prepared"); }
        });
        int reportsBefore = ReportStore.getInstance().reportCount;

        controller.updateProgress(10000, 2500);
        // A seek past the half blocks the later quarters until the half is played.
        controller.updateProgress(10000, 8000);
        assertEquals(25, controller.reportedStage);
        controller.updateProgress(10000, 5000);
        controller.updateProgress(10000, 7500);
        // 90% to 95% matches no quarter.
        controller.updateProgress(10000, 9200);
        assertEquals(75, controller.reportedStage);
        controller.updateProgress(10000, 9600);
        controller.setPlayState(5);
        settle();

        assertEquals(100, controller.reportedStage);
        // 25, 50, 75 and the end; completion after the last quarter sends no second end.
        assertEquals(reportsBefore + 4, ReportStore.getInstance().reportCount);
        assertEquals(List.of("at 2500", "at 8000", "at 5000", "at 7500", "at 9200", "at 9600", "completed"), calls);

        // A new position starts the quarters again, and completion before the end reports it.
        controller.setPosId("P2");
        controller.setPlayState(5);
        settle();
        assertEquals(0, controller.reportedStage);
        assertEquals(reportsBefore + 5, ReportStore.getInstance().reportCount);
    }
}
