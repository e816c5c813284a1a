/*
 * Reads what a DLNA renderer is currently playing through a chain of asynchronous MultiScreen
 * queries, and reports the outcome to one listener. start selects the device. Transport state,
 * media info and duration are then queried in turn, and each callback either starts the next step
 * or ends the run through deliverResult. The fields client, listener, result and pendingCall hold
 * the state of the single run in progress, and stop clears them. One shared instance is managed
 * through create, get and destroy.
 */
package com.yunos.tvhelper.youku.dlna.biz.tracking;

import com.youku.multiscreen.Client;
import com.youku.multiscreen.MultiScreen;
import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaPlayerStat;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaTrackingResult;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.IDlnaTracking;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.IDlnaTrackingListener;
import com.yunos.tvhelper.youku.dlna.biz.cb.DlnaCb_duration;
import com.yunos.tvhelper.youku.dlna.biz.cb.DlnaCb_mediaInfo;
import com.yunos.tvhelper.youku.dlna.biz.cb.DlnaCb_transportState;

import java.util.List;

import unnamed.CommonUtils2;
import unnamed.DebugAsserts;
import unnamed.DlnaCbTracker;
import unnamed.TraceLog2;

public class DlnaTracking implements IDlnaTracking {

    private DlnaTracking() {
        TraceLog2.info(tag(), "hit");
    }

    /**
     * Shared instance: create asserts it is still unset, and destroy clears it before releasing
     * the old object.
     */
    public static DlnaTracking instance;

    /**
     * Filled in step by step during a run; start replaces it with a fresh object and stop sets it
     * to null.
     */
    public DlnaPublic.DlnaTrackingResult result = new DlnaTrackingResult();

    public static void create() {
        DebugAsserts.assertTrue(instance == null);
        instance = new DlnaTracking();
    }

    public static void destroy() {
        // The static reference is cleared before release, so get no longer hands out an object
        // that is being torn down.
        DlnaTracking tmp = instance;

        if (null != tmp) {
            instance = null;

            tmp.release();
        }
    }

    public static DlnaTracking get() {
        DebugAsserts.assertTrue(instance != null);
        return instance;
    }

    public final void release() {
        TraceLog2.info(tag(), "hit");

        stop();
    }

    /**
     * Ends the run. The fields are copied to locals first because stop nulls them. The listener
     * then gets onTrackingResult only if a non-empty uri was recorded. For example, a valid play
     * state whose media info had an empty uri ends in onTrackingFailed, even if a duration was
     * read afterwards.
     */
    public final void deliverResult() {
        TraceLog2.info(tag(), "hit");

        DebugAsserts.assertTrue(this.client != null);
        final Client client = this.client;

        DebugAsserts.assertTrue(this.listener != null);
        final IDlnaTrackingListener l = this.listener;

        DebugAsserts.assertTrue(this.result != null);
        final DlnaTrackingResult r = this.result;

        stop();

        if (CommonUtils2.isNotEmpty(r.uri)) {
            l.onTrackingResult(client, r);
        } else {
            l.onTrackingFailed(client);
        }
    }

    public final String tag() {
        return TraceLog2.identityHex(this);
    }

    public final void queryDuration() {
        TraceLog2.info(tag(), "hit");

        // Last step of the chain. Success overwrites the duration taken from media info, and
        // failure still delivers whatever media info stored.
        DlnaCb_duration listener = new DlnaCb_duration(this.pendingCall) {

            @Override
            public void onDuration(long durationInMs) {
                // Narrowed to int, so only durations up to Integer.MAX_VALUE milliseconds keep
                // their value.
                DlnaTracking.this.result.duration = (int) durationInMs;

                DlnaTracking.this.deliverResult();
            }

            @Override
            public void new_failure(int error) {
                DlnaTracking.this.deliverResult();
            }

        };

        MultiScreen.getMediaDurationAsync(listener.run());
    }

    public final void queryMediaInfo() {
        TraceLog2.info(tag(), "hit");

        DlnaCb_mediaInfo listener = new DlnaCb_mediaInfo(this.pendingCall) {

            @Override
            public void onMediaInfo(String uri, String metadata, long durationInMs) {
                TraceLog2.info(DlnaTracking.this.tag(), "player url: " + uri);
                TraceLog2.info(DlnaTracking.this.tag(), "player metadata: " + metadata);

                // An empty uri leaves result untouched, but the chain still goes on to the
                // duration query.
                if (!CommonUtils2.isNotEmpty(uri)) {
                    TraceLog2.warn(DlnaTracking.this.tag(), "invalid uri");
                } else {
                    DlnaTracking.this.result.uri = uri;
                    DlnaTracking.this.result.metaData = metadata;
                    DlnaTracking.this.result.duration = (int) durationInMs;
                }

                DlnaTracking.this.queryDuration();
            }

            @Override
            public void new_failure(int error) {
                DlnaTracking.this.deliverResult();
            }

        };

        MultiScreen.getMediaInfoAsync(listener.run());
    }

    public final void queryTransportState() {
        TraceLog2.info(tag(), "hit");

        DlnaCb_transportState listener = new DlnaCb_transportState(this.pendingCall) {

            public final void handleState(String raw) {
                TraceLog2.info(DlnaTracking.this.tag(), "player stat: " + raw);

                // A failed query passes null here, so the same parse and mIsStatSucc check decide
                // both paths.
                DlnaPlayerStat stat = DlnaPlayerStat.safeValueOf(raw);

                boolean validPlayerStat = stat.mIsStatSucc;

                // Only a state whose mIsStatSucc is set continues to media info; any other state
                // ends the run at once.
                if (!validPlayerStat) {
                    DlnaTracking.this.deliverResult();
                } else {
                    DlnaTracking.this.queryMediaInfo();
                }
            }

            @Override
            public void new_success(String stat) {
                handleState(stat);
            }

            @Override
            public void new_failure(int error) {
                handleState(null);
            }

        };

        MultiScreen.getTransportStateAsync(listener.run());
    }

    public Client client;
    public IDlnaTrackingListener listener;
    /**
     * Created anew for each run and passed to every callback of that run; stop calls
     * clearCallbacks on it and drops it.
     */
    public DlnaCbTracker pendingCall;

    @Override
    public boolean start(Client dev, IDlnaTrackingListener l) {
        DebugAsserts.assertTrue(dev != null);
        DebugAsserts.assertTrue(l != null);
        TraceLog2.info(tag(), "hit, dev: " + dev.toString() + ", listener: " + l.toString());

        // Any earlier run is stopped first without notifying its listener, so the tracker follows
        // at most one device.
        stop();

        boolean bRet = true;

        // Only devices in the manager's current list are accepted, matched by List.contains.
        // Otherwise false is returned and the tracker stays stopped.
        List<Client> mgrDevs = DlnaApiBu.getInstance().devs().devs();
        if (!mgrDevs.contains(dev)) {
            TraceLog2.warn(tag(), "not online dev");
            bRet = false;
        }

        if (bRet) {
            this.client = dev;
            this.listener = l;
            this.result = new DlnaTrackingResult();
            // The device is made MultiScreen's current client before the first query, since the
            // async calls below take no device argument.
            MultiScreen.setCurrentClient(dev.getDeviceUuid());

            this.pendingCall = new DlnaCbTracker();

            queryTransportState();
        }

        return bRet;
    }

    @Override
    public void stop() {
        // client doubles as the running flag: when it is null no run is in progress and the call
        // does nothing.
        if (null == this.client) {
            return;
        }

        TraceLog2.info(tag(), "hit");

        this.client = null;

        this.listener = null;

        this.result = null;

        if (null != this.pendingCall) {
            this.pendingCall.clearCallbacks();
            this.pendingCall = null;
        }
    }

}
