/*
 * Follows one DLNA projection request through its callbacks, stamping System.nanoTime ticks, exit
 * data and result codes into the request's runtime info and building Properties sets of timing and
 * outcome values. The constructor binds the request current at creation and decides once whether
 * ignoreUt applies; most callbacks still record ticks but stop before their Properties work when
 * it does. The expected order is onPreReq, onReq, then onReqResp or onSucc, then onProjExit, which
 * may run reportFastReq over the ticks gathered so far.
 */
package unnamed;

import com.youku.multiscreen.Client;
import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;

import java.util.Properties;
import java.util.concurrent.TimeUnit;

public class ProjStatsReporter {

    /**
     * Request bound at construction; every tick below is written into its runtime object.
     */
    public DlnaPublic.DlnaProjReq req;
    public boolean ignoreUt;

    public StopWatch preReqTimer = new StopWatch();
    /**
     * Started only in onReq and only when ignoreUt is false.
     */
    public StopWatch reqTimer = new StopWatch();

    public ProjStatsReporter() {
        TraceLog2.info(getLogTag(), "hit");

        this.req = DlnaApiBu.api().proj().req();

        // Must follow the req assignment, because shouldIgnoreUt2 reads this.req.mUrl.
        this.ignoreUt = shouldIgnoreUt2(this.req.mDev);
        TraceLog2.info(getLogTag(), "ignore ut: " + this.ignoreUt);
    }

    /**
     * Checks whether an exit with no success counts as a fast request: it needs an onReq tick, no
     * STAT or PROG success tick, and less time from onPreReq to exit than the branding interval.
     */
    public final void reportFastReq() {
        long fastReqIntervalS = DlnaApiBu.api().branding().getFastReqInterval(this.req.mDev);
        // An interval of zero or less turns the check off.
        if (fastReqIntervalS <= 0) {
            TraceLog2.info(getLogTag(), "skip for cfg val");
            return;
        }

        DlnaPublic.DlnaProjRuntimeInfo runtime = this.req.runtime();
        TraceLog2.info(getLogTag(), "cur info: " + runtime.toString());
        if (!runtime.checkTick()) {
            TraceLog2.error(getLogTag(), "invalid runtime tick");
            if (RuntimeConfig.getInstance().isDevMode()) {
                DebugAsserts.assertTrue(false);
            }
            return;
        }

        if (0 == runtime.mReqTick) {
            TraceLog2.info(getLogTag(), "skip for no req");
            return;
        }

        if (0 != runtime.mStatSuccTick || 0 != runtime.mProgSuccTick) {
            TraceLog2.info(getLogTag(), "skip for already succ");
            return;
        }

        // Truncated to whole seconds, so with an interval of 5 an exit 4.9 s after onPreReq gives
        // 4 and passes, while 5.0 s gives 5 and is skipped.
        long s = TimeUnit.NANOSECONDS.toSeconds(runtime.mExitTick - runtime.mPreReqTick);
        TraceLog2.info(getLogTag(), "elapsed: " + s);

        if (s >= fastReqIntervalS) {
            TraceLog2.info(getLogTag(), "skip for not fast req: " + s);
            return;
        }

        TraceLog2.info(getLogTag(), "commit fast req");

        Properties props = new Properties();
        DlnaApiBu.api().proj().addUtPropIf(props);
        PropertiesUtils.putPairs(props, "proj_succ_reason", "FAST_REQ_2");
    }

    public void onPrepare() {
        TraceLog2.info(getLogTag(), "hit");
    }

    public void onProjExit(DlnaPublic.DlnaProjExitReason reason) {
        DebugAsserts.assertTrue(null != reason);
        TraceLog2.info(getLogTag(), "hit, reason: " + reason);

        // Stored before the ignoreUt return so the runtime info is complete for ignored requests
        // too; reportFastReq reads mExitTick, so this must precede its call.
        this.req.runtime().mExitTick = System.nanoTime();
        this.req.runtime().mExitReason = reason;

        if (this.ignoreUt) {
            return;
        }

        // Only exit reasons flagged with mProcessFastReq get the fast-request check.
        if (reason.mProcessFastReq) {
            reportFastReq();
        }

        Properties props = new Properties();
        DlnaApiBu.api().proj().addUtPropIf(props);
        PropertiesUtils.putPairs(props, "proj_exit_reason", reason.name());

        // reqTimer is started only by onReq, so an exit before onReq omits the cost entry.
        if (this.reqTimer.isStarted()) {
            PropertiesUtils.putPairs(props, "proj_time_cost", String.valueOf(this.reqTimer.elapsed()));
        }
    }

    public void onPreResult(boolean succ, String msg) {
        TraceLog2.info(getLogTag(), "hit, succ: " + succ + ", msg: " + msg);

        if (this.ignoreUt) {
            return;
        }

        Properties props = new Properties();
        DlnaApiBu.api().proj().addUtPropIf(props);
        PropertiesUtils.putPairs(props, "proj_pre_result", String.valueOf(succ),
                "proj_pre_msg", msg, "proj_time_cost", String.valueOf(this.preReqTimer.elapsed()));
    }

    public void onPreReq() {
        TraceLog2.info(getLogTag(), "hit");

        // Recorded regardless of ignoreUt; reportFastReq measures its elapsed time from this tick.
        this.req.runtime().mPreReqTick = System.nanoTime();
        this.preReqTimer.start();

        Properties props = new Properties();
        DlnaApiBu.api().proj().addUtPropIf(props);

        if (this.ignoreUt) {
            PropertiesUtils.putPairs(props, "proj_ut_ignore", Boolean.toString(true));
        }
    }

    public void onReqResp(int errorCode, String ignoreErrCodes) {
        TraceLog2.info(getLogTag(), "hit, err code: " + errorCode + ", retry err codes: " + ignoreErrCodes);

        this.req.runtime().mReqRespTick = System.nanoTime();
        this.req.runtime().mReqRespCode = errorCode;

        if (this.ignoreUt) {
            return;
        }

        Properties props = new Properties();
        DlnaApiBu.api().proj().addUtPropIf(props);
        PropertiesUtils.putPairs(props, "proj_ret_code", String.valueOf(errorCode),
                "proj_retry_ret_codes", ignoreErrCodes,
                "proj_time_cost", String.valueOf(this.reqTimer.elapsed()));
    }

    public void onReq() {
        TraceLog2.info(getLogTag(), "hit");

        Properties props = new Properties();
        DlnaApiBu.api().proj().addUtPropIf(props);
        if (null != this.req.mDev && DlnaApiBu.api().branding().shouldUseMp4(this.req.mDev)
                && null != this.req.mUrl) {
            this.req.mUrl.contains(".mp4");
        }

        // reportFastReq treats a zero mReqTick as no request made.
        this.req.runtime().mReqTick = System.nanoTime();

        if (this.ignoreUt) {
            return;
        }

        this.reqTimer.start();
    }

    public void onSucc(DlnaPublic.DlnaProjSuccReason reason, DlnaPublic.DlnaProjSuccMode mode) {
        TraceLog2.info(getLogTag(), "hit, reason: " + reason + ", mode: " + mode);

        // STAT and PROG successes get separate ticks; either being nonzero makes reportFastReq
        // skip.
        if (DlnaPublic.DlnaProjSuccReason.STAT == reason) {
            this.req.runtime().mStatSuccTick = System.nanoTime();
        } else if (DlnaPublic.DlnaProjSuccReason.PROG == reason) {
            this.req.runtime().mProgSuccTick = System.nanoTime();
        } else {
            DebugAsserts.assertTrue(false);
        }

        if (this.ignoreUt) {
            return;
        }

        Properties props = new Properties();
        DlnaApiBu.api().proj().addUtPropIf(props);
        PropertiesUtils.putPairs(props, "proj_succ_reason", reason.name(),
                "proj_time_cost", String.valueOf(this.reqTimer.elapsed()));

        if (DlnaPublic.DlnaProjSuccReason.STAT == reason || DlnaPublic.DlnaProjSuccReason.PROG == reason) {
            String val = DlnaPublic.DlnaProjSuccMode.STAT_OR_PROG.name();
        } else {
            DebugAsserts.assertTrue(false);
        }
    }

    /**
     * True when branding ignores the device, or when the device should use MP4 but the URL has
     * "m3u8" and not ".mp4", as with a URL ending in .m3u8.
     */
    public final boolean shouldIgnoreUt2(Client dev) {
        if (DlnaApiBu.api().branding().shouldIgnoreUt(dev)) {
            TraceLog2.info(getLogTag(), "ignore ut for branding");
            return true;
        }

        if (DlnaApiBu.api().branding().shouldUseMp4(dev) && this.req.mUrl.contains("m3u8")
                && !this.req.mUrl.contains(".mp4")) {
            TraceLog2.warn(getLogTag(), "ignore ut for mp4, url: " + this.req.mUrl);
            return true;
        }

        return false;
    }

    /**
     * Identity hex of this instance, so one reporter's log lines share a tag.
     */
    public final String getLogTag() {
        return TraceLog2.identityHex(this);
    }

}
