/*
 * Supplies polling delays and timeouts for DLNA projection. The status-check delay and the two
 * poll intervals are chosen on each call from the readiness flags, player progress and request
 * duration read from the projection API. The remaining getters return fixed constants. No state is
 * kept between calls, so results change as readiness and progress change.
 */
package unnamed;

import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;

/**
 * 获取轮询超时相关值
 */
public class DlnaPlayerHelper {
    /**
     * When status is ready and playback is not near its end, STOPPED gives 3000 and NONE gives
     * 12000. Any other state fails the debug assertion and returns 0, as does playback near its
     * end.
     */
    static public int getStatusCheckDelay(DlnaPublic.DlnaPlayerStat playerStatus) {
        int delay = 0;
        if (!DlnaApiBu.api().proj().isPlayerStatReady()) {
            delay = 60000;
        } else {
            if (isPlaybackNearEnd()) {
                // noop
            } else {
                // 目前可以只对几种状态进行轮询
                if (DlnaPublic.DlnaPlayerStat.STOPPED == playerStatus) {
                    delay = 3000;
                } else if (DlnaPublic.DlnaPlayerStat.NONE == playerStatus) {
                    delay = 12000;
                } else {
                    DebugAsserts.assertTrue(false);
                }
            }
        }
        return delay;
    }
    static public boolean isPlaybackNearEnd() {
        boolean nearEnd = false;
        DlnaPublic.DlnaProjReq req = DlnaApiBu.api().proj().req();
        // The do/while(false) block lets each guard break out early while still reaching the
        // single return.
        do {
            // A zero or negative duration or progress yields false, so the ratio tests below only
            // run on positive values.
            if (req.mDuration <= 0) {
                break;
            }
            int progress = DlnaApiBu.api().proj().getPlayerProgress();
            if (progress <= 0) {
                break;
            }
            // Example: duration 300000 with progress 100000 passes the second test, one third of a
            // duration no longer than 380000. Duration 600000 needs progress of at least 540000.
            if (progress >= req.mDuration * 9 / 10) {
                nearEnd = true;
            } else if (req.mDuration <= 380000 && progress >= req.mDuration / 3) {
                nearEnd = true;
            }
        } while (false);
        return nearEnd;
    }

    /**
     * Polls at 600 until the projection reports progress as ready, then relaxes to 2000;
     * getStatPollInterval does the same using the status flag.
     */
    static public int getProgressPollInterval() {
        int delay = 600;
        if (DlnaApiBu.api().proj().isPlayerProgReady()) {
            delay = 2000;
        }
        return delay;
    }

    static public int getStatPollInterval() {
        int delay = 600;
        if (DlnaApiBu.api().proj().isPlayerStatReady()) {
            delay = 2000;
        }
        return delay;
    }

    static public int getProjectionTimeout() {
        return 4500;
    }

    static public int getSeekTimeout() {
        return 5000;
    }

    static public int getPlayTimeout() {
        return 5000;
    }

    static public int getVolumeDelay() {
        return 2500;
    }

    static public int getStopDelay() {
        return 3000;
    }

    static public int getRetryCount() {
        return 1;
    }

    static public int getReconnectDelay() {
        return 3000;
    }

    static public int getHeartbeatInterval() {
        return 2000;
    }

    static public int getStatusInterval() {
        return 2000;
    }

    static public int getCastDelay() {
        return 2000;
    }
}
