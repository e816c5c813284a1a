package unnamed;

import com.calteno.open.torch.video.adapter.controller.VideoSnapshotController.VideoSnapshotMonitor;
import com.calteno.open.torch.video.adapter.controller.VideoSnapshotController.VideoSnapshotPerformanceBean;

/**
 * Reports the outcome of a video snapshot (result, the last stage reached and the stage costs) to
 * the tracker log under the snapshot monitor's module and point.
 */
public class SnapshotReporter {

    public static void reportResult(VideoSnapshotPerformanceBean performance, int result) {
        TrackerLogger2.info(VideoSnapshotMonitor.MODULE, VideoSnapshotMonitor.POINT)
                .message(VideoSnapshotMonitor.RESULT + "=" + result
                        + " " + VideoSnapshotMonitor.END_STAGE + "=" + performance.endStage
                        + " " + VideoSnapshotMonitor.REQUEST_SNAPSHOT_COST + "=" + performance.requestSnapshotCost
                        + " " + VideoSnapshotMonitor.SAVE_2_GALLERY_COST + "=" + performance.save2GalleryCost
                        + " " + VideoSnapshotMonitor.VIDEO_SNAPSHOT_COST + "=" + performance.videoSnapshotCost)
                .commit();
    }

    /** A snapshot chain that broke off with an error counts as a failure. */
    public static void reportError() {
        TrackerLogger2.error(VideoSnapshotMonitor.MODULE, VideoSnapshotMonitor.POINT)
                .message(VideoSnapshotMonitor.RESULT + "=1")
                .commit();
    }
}
