/*
 * Runs the steps that come before projecting to a device and reports one combined result to
 * DlnaProjMgr. start posts checkAvailTask, which calls stop to stop playback on the device; that
 * result reaches onStopResult, which runs stopDoneTask at once or after the volume delay, and
 * stopDoneTask calls checkAvail to query the device's transport state. onCheckAvailResult then
 * either reads the engine state through startEngine or fails, and notifyResult joins the stored
 * step results into one message. A branding flag can turn a step off, in which case it records
 * "ignore" and moves on.
 */
package com.yunos.tvhelper.youku.dlna.biz.proj;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.youku.multiscreen.MultiScreen;
import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;
import com.yunos.tvhelper.youku.dlna.api.branding.DlnaBranding_preBiz;
import com.yunos.tvhelper.youku.dlna.biz.cb.DlnaCb_action;
import com.yunos.tvhelper.youku.dlna.biz.cb.DlnaCb_transportState;
import com.yunos.tvhelper.youku.dlna.biz.entry.DlnaEntry;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils2;
import unnamed.DebugAsserts;
import unnamed.DlnaCbTracker;
import unnamed.DlnaPlayerHelper;
import unnamed.LegoAppHolder;
import unnamed.TraceLog2;

public class DlnaProjPreBiz {

    /**
     * Taken at construction; its mDev is the device that the stop and transport-state calls
     * target.
     */
    public final DlnaPublic.DlnaProjReq projReq = DlnaApiBu.getInstance().proj().req();
    /**
     * Its stop, delay and checkAvail flags choose which steps run.
     */
    public final DlnaBranding_preBiz branding;
    /**
     * Each step's result text, such as succ, ignore, timeout or failed with an error code;
     * notifyResult joins them in order.
     */
    public String stopResult;
    public String checkAvailResult;
    public String engineStartResult;
    public boolean canStart = true;
    /**
     * Holds the async callbacks made by stop and checkAvail; cancelTasks clears it and sets it to
     * null.
     */
    public DlnaCbTracker callbackGroup;

    public final String getLogTag() {
        return TraceLog2.identityHex(this);
    }

    public DlnaProjPreBiz() {
        TraceLog2.info(this.getLogTag(), "hit, tracking: " + projReq.isTracking());
        // While the request is tracking, all three steps are off, so the message starts with Stop
        // ignore | CheckAvail ignore and success depends only on the engine state.
        if (projReq.isTracking()) {
            this.branding = new DlnaBranding_preBiz();
            this.branding.stop = false;
            this.branding.delay = false;
            this.branding.checkAvail = false;
        } else {
            this.branding = DlnaApiBu.getInstance().branding().preBiz(projReq.mDev);
        }

        this.callbackGroup = new DlnaCbTracker();
    }

    /**
     * Despite its name, this task begins the chain with the stop step.
     */
    public Runnable checkAvailTask = new Runnable() {
        @Override
        public void run() {
            TraceLog2.info(getLogTagOf(DlnaProjPreBiz.this), "hit");
            doStop(DlnaProjPreBiz.this);
        }
    };

    /**
     * Despite its name, this task runs the availability check once the stop step and any delay are
     * done.
     */
    public Runnable stopDoneTask = new Runnable() {
        @Override
        public void run() {
            TraceLog2.info(getLogTagOf(DlnaProjPreBiz.this), "hit");
            doCheckAvail(DlnaProjPreBiz.this);
        }
    };

    public static void reportStop(DlnaProjPreBiz object, String ret) {
        object.onStopResult(ret);
    }

    public static String getLogTagOf(DlnaProjPreBiz object) {
        return object.getLogTag();
    }

    public static void reportCheckAvail(DlnaProjPreBiz object, boolean succ, String ret) {
        object.onCheckAvailResult(succ, ret);
    }

    public static void doStop(DlnaProjPreBiz object) {
        object.stop();
    }

    public static void doCheckAvail(DlnaProjPreBiz object) {
        object.checkAvail();
    }

    public final void checkAvail() {
        TraceLog2.info(this.getLogTag(), "hit");
        if (branding.checkAvail) {
            final DlnaCb_transportState cb = new DlnaCb_transportState(this.callbackGroup) {
                @Override
                public void new_failure(int errCode) {
                    reportCheckAvail(DlnaProjPreBiz.this, false, "failed " + errCode);
                }

                @Override
                public void new_success(String transportState) {
                    TraceLog2.info(getLogTagOf(DlnaProjPreBiz.this), "state: " + transportState);
                    reportCheckAvail(DlnaProjPreBiz.this, true, "succ");
                }

                @Override
                public void onTimeout() {
                    super.onTimeout();
                    reportCheckAvail(DlnaProjPreBiz.this, false, "timeout");
                }
            };
            // The transport-state query times out after the play timeout, and onTimeout then
            // reports a failed check.
            cb.setTimeout(DlnaPlayerHelper.getPlayTimeout());

            MultiScreen.setCurrentClient(projReq.mDev.getDeviceUuid());
            MultiScreen.getTransportStateAsync(cb.run());
        } else {
            onCheckAvailResult(true, "ignore");
        }
    }

    public final void startEngine() {
        // No engine is started here: the result is DlnaEntry's started flag, read through
        // isEngineStarted, which asserts the main thread.
        boolean started = DlnaEntry.getInstance().isEngineStarted();
        TraceLog2.info(this.getLogTag(), "hit, engine start: " + started);
        this.engineStartResult = started ? "succ" : "failed";
        this.notifyResult(started);
    }

    public void cancelTasks() {
        TraceLog2.info(this.getLogTag(), "hit");
        LegoAppHolder.getHandler().removeCallbacks(this.stopDoneTask);
        LegoAppHolder.getHandler().removeCallbacks(this.checkAvailTask);
        // A null check is needed because a second call finds the tracker already dropped.
        if (null != this.callbackGroup) {
            this.callbackGroup.clearCallbacks();
            this.callbackGroup = null;
        }
    }

    /**
     * Expects the stop and check results to be set already; EngineStart appears only when
     * startEngine ran. With stop ignored and the check failing with errCode 7, the message is Stop
     * ignore | CheckAvail failed 7 and succ is false.
     */
    public final void notifyResult(boolean succ) {
        List<String> segs = new ArrayList<>();
        DebugAsserts.assertTrue(CommonUtils2.isNotEmpty(this.stopResult));
        segs.add("Stop " + this.stopResult);
        DebugAsserts.assertTrue(CommonUtils2.isNotEmpty(this.checkAvailResult));
        segs.add("CheckAvail " + this.checkAvailResult);
        if (CommonUtils2.isNotEmpty(this.engineStartResult)) {
            segs.add("EngineStart " + this.engineStartResult);
        }
        String result = TextUtils.join(" | ", segs);

        TraceLog2.info(this.getLogTag(), "succ: " + succ + ", msg: " + result);
        DlnaProjMgr.get().onPreBizResult(succ, result);
    }

    public final void onCheckAvailResult(boolean succ, String ret) {
        DebugAsserts.assertTrue(CommonUtils2.isNotEmpty(ret));
        TraceLog2.info(this.getLogTag(), "hit, check avail result: " + ret);
        this.checkAvailResult = ret;
        // A failed check ends the chain at once, so the engine state is never read.
        if (succ) {
            this.startEngine();
        } else {
            this.notifyResult(false);
        }
    }

    public final void onStopResult(String ret) {
        DebugAsserts.assertTrue(CommonUtils2.isNotEmpty(ret));
        TraceLog2.info(this.getLogTag(), "hit, stop result: " + ret + ", delay: " + branding.delay);
        this.stopResult = ret;
        // With delay on, the check waits getVolumeDelay on the app handler; otherwise it runs at
        // once on the current thread.
        if (branding.delay) {
            LegoAppHolder.getHandler().postDelayed(this.stopDoneTask, DlnaPlayerHelper.getVolumeDelay());
        } else {
            this.stopDoneTask.run();
        }
    }

    public void start() {
        TraceLog2.info(this.getLogTag(), "hit, param: " + JSON.toJSONString(this.branding));
        // canStart is never reset, so each instance runs the chain once and a second start fails
        // the assertion.
        DebugAsserts.assertWithMessage("duplicated called", this.canStart);
        this.canStart = false;
        // Posted rather than run, so the chain starts on a later turn of the app handler, after
        // start has returned.
        LegoAppHolder.getHandler().post(this.checkAvailTask);
    }

    public final void stop() {
        TraceLog2.info(this.getLogTag(), "hit, need stop: " + branding.stop);
        if (branding.stop) {
            DlnaCb_action cb = new DlnaCb_action(this.callbackGroup) {
                @Override
                public void onSuccess() {
                    reportStop(DlnaProjPreBiz.this, "succ");
                }

                @Override
                public void new_failure(int errCode) {
                    reportStop(DlnaProjPreBiz.this, "failed " + errCode);
                }

                @Override
                public void onTimeout() {
                    super.onTimeout();
                    reportStop(DlnaProjPreBiz.this, "timeout");
                }
            };
            // The stop call times out after the stop delay and is then reported as timeout.
            cb.setTimeout(DlnaPlayerHelper.getStopDelay());

            MultiScreen.setCurrentClient(projReq.mDev.getDeviceUuid());
            MultiScreen.stopAsync(cb.run());
        } else {
            // A skipped stop still goes through onStopResult, so the delay and check steps still
            // run.
            this.onStopResult("ignore");
        }
    }
}
