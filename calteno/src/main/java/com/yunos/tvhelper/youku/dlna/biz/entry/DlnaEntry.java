/*
 * Runs the multiscreen engine on its own worker thread and keeps it in step with network
 * availability, as a single instance made by createInstance. Network gain calls requestStart and
 * network loss calls requestStop; both must run on the main thread, clear the started flag and
 * queue START or STOP messages to MyHandler, which runs initEngine or releaseEngine on the worker
 * thread. After init, startCheckTask goes to the LegoAppHolder handler and sets started only if
 * the network is still available, then refreshes devices. engineInited is changed only by
 * initEngine and releaseEngine on the worker thread.
 */
package com.yunos.tvhelper.youku.dlna.biz.entry;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.MainThread;
import androidx.annotation.WorkerThread;

import com.renretra.tv.lib.ali_tvsharelib.all.connex.ConnExDef;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ConnectivityMgr;
import com.youku.multiscreen.MultiScreen;
import com.yunos.tvhelper.youku.dlna.biz.devs.DlnaDevs;

import unnamed.DebugAsserts;
import unnamed.LegoAppHolder;
import unnamed.NetworkAvailabilityMonitor;
import unnamed.ThreadUtils;
import unnamed.TraceLog2;

public class DlnaEntry {

    /**
     * Handler on the entry's own HandlerThread looper, so initEngine and releaseEngine run off the
     * main thread, one at a time, in message order. The message code is the MethodType ordinal:
     * START_UPNP_ENGINE is 0 and STOP_UPNP_ENGINE is 1.
     */
    public static class MyHandler extends Handler {
        public static enum MethodType {
            START_UPNP_ENGINE,
            STOP_UPNP_ENGINE,
        }

        public DlnaEntry owner;

        public MyHandler(DlnaEntry owner) {
            // The owner's handlerThread must already be started so its looper exists; the
            // DlnaEntry constructor starts it before building this handler.
            super(owner.handlerThread.getLooper());
            this.owner = owner;
        }

        public void cancelMessages(MethodType what) {
            this.removeMessages(what.ordinal());
        }

        /**
         * params become the message obj, but handleMessage reads only what, so neither MethodType
         * uses them.
         */
        public void sendDelayed(MethodType what, int delay, Object... params) {
            Message msg = this.obtainMessage(what.ordinal(), params);
            this.sendMessageDelayed(msg, delay);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Reverses the ordinal encoding; a what outside the enum range would throw
            // ArrayIndexOutOfBoundsException.
            MethodType what = MethodType.values()[msg.what];
            TraceLog2.info(owner.getLogTag(), "message: " + what);
            if (MethodType.START_UPNP_ENGINE == what) {
                owner.initEngine();
            } else if (MethodType.STOP_UPNP_ENGINE == what) {
                owner.releaseEngine();
            }
        }
    }

    public static void startFromEntry(DlnaEntry entry) {
        entry.requestStart();
    }

    public static void stopFromEntry(DlnaEntry entry) {
        entry.requestStop();
    }

    public boolean started;

    public static boolean isStartedOf(DlnaEntry entry) {
        return entry.started;
    }

    public static boolean setStartedOf(DlnaEntry entry, boolean started) {
        return entry.started = started;
    }

    public static String getLogTagOf(DlnaEntry entry) {
        return entry.getLogTag();
    }
    public static HandlerThread getThreadOf(DlnaEntry entry) {
        return entry.handlerThread;
    }

    public static void initEngineOf(DlnaEntry entry) {
        entry.initEngine();
    }

    public static void releaseEngineOf(DlnaEntry entry) {
        entry.releaseEngine();
    }

    /**
     * Worker thread that owns the engine, named after the class; started in the constructor and
     * quit in destroy.
     */
    public HandlerThread handlerThread = new HandlerThread(DlnaEntry.class.getName());
    public MyHandler handler;
    /**
     * True from a finished MultiScreen.init until the next releaseEngine, which keeps repeated
     * START messages from running init twice.
     */
    public boolean engineInited;

    private DlnaEntry() {
        TraceLog2.info(this.getLogTag(), "hit");
        this.handlerThread.start();
        this.handler = new MyHandler(this);
        // From here on, network changes drive requestStart and requestStop through connExListener.
        NetworkAvailabilityMonitor.getInstance().addListener(this.connExListener);
    }

    public static DlnaEntry instance;

    public ConnExDef.IConnExListener connExListener = new ConnExDef.IConnExListener() {
        @Override
        public void onConnExAvailable(ConnectivityMgr.ConnectivityType type, boolean onceVpn) {
            startFromEntry(DlnaEntry.this);
        }

        @Override
        public void onConnExUnavailable() {
            stopFromEntry(DlnaEntry.this);
        }
    };

    public static void createInstance() {
        // Only one entry may exist, so createInstance must not run again before destroyInstance.
        DebugAsserts.assertTrue(null == instance);
        instance = new DlnaEntry();
    }

    public static void destroyInstance() {
        // instance is cleared before destroy runs, so getInstance never hands out an entry that is
        // being torn down.
        DlnaEntry old = instance;
        if (null != old) {
            instance = null;
            old.destroy();
        }
    }

    public static DlnaEntry getInstance() {
        DebugAsserts.assertTrue(null != instance);
        return instance;
    }

    public final void destroy() {
        TraceLog2.info(this.getLogTag(), "hit");
        // Acts as a network loss: started is cleared, pending START work and startCheckTask are
        // dropped, and a STOP message with no delay is queued.
        this.connExListener.onConnExUnavailable();
        NetworkAvailabilityMonitor.getInstance().removeListener(this.connExListener);
        this.handler = null;
        // quitSafely still delivers messages that are already due, so the STOP queued above runs
        // releaseEngine before the thread ends, while a START still inside its 2000 ms delay is
        // dropped.
        this.handlerThread.quitSafely();
    }

    public boolean isEngineStarted() {
        DebugAsserts.assertTrue(ThreadUtils.isMainThread());
        return this.started;
    }

    @MainThread
    public final void requestStart() {
        DebugAsserts.assertTrue(ThreadUtils.isMainThread());
        TraceLog2.info(this.getLogTag(), "hit, is start: " + this.started);
        // started stays false until startCheckTask confirms the engine after init, so
        // isEngineStarted reports false during the wait.
        this.started = false;
        // Cancelling first folds a burst of requests into one START that runs 2000 ms after the
        // last one; requests at 0 ms and 1500 ms give a single init at 3500 ms.
        this.handler.cancelMessages(MyHandler.MethodType.START_UPNP_ENGINE);
        this.handler.sendDelayed(MyHandler.MethodType.START_UPNP_ENGINE, 2000);
    }

    @WorkerThread
    public final void initEngine() {
        DebugAsserts.assertTrue(!ThreadUtils.isMainThread());
        TraceLog2.info(this.getLogTag(), "hit, is start: " + this.engineInited);
        // A repeated START while the engine is up does not init again, but startCheckTask is
        // still posted so the started flag is set back.
        if (!this.engineInited) {
            // The current gateway IP is handed to the engine before each init.
            MultiScreen.setGatewayIp(ConnectivityMgr.getInstance().getGatewayIp());
            long bgn = System.currentTimeMillis();
            int ret = MultiScreen.init();
            TraceLog2.info(this.getLogTag(), "init result: " + ret + ", time cost: " + (System.currentTimeMillis() - bgn));
            // the started flag is checked and set back on the main thread
            Handler handler = LegoAppHolder.getHandler();
            handler.post(this.startCheckTask);
            this.engineInited = true;
        } else {
            LegoAppHolder.getHandler().post(this.startCheckTask);
        }
    }

    public Runnable startCheckTask = new Runnable() {
        @Override
        public void run() {
            // Runs after every initEngine; if requestStop has removed it, or the network has gone
            // by the time it runs, started stays false.
            if (isStartedOf(DlnaEntry.this)) {
                TraceLog2.warn(getLogTagOf(DlnaEntry.this), "already start");
            } else {
                if (!NetworkAvailabilityMonitor.getInstance().isAvailable()) {
                    TraceLog2.warn(getLogTagOf(DlnaEntry.this), "entry not start");
                } else {
                    TraceLog2.info(getLogTagOf(DlnaEntry.this), "engine started");
                    // This is the only path inside this class that sets started to true; DlnaDevs
                    // is then asked to refresh now that the engine is up.
                    setStartedOf(DlnaEntry.this, true);
                    DlnaDevs.getInstance().forceRefresh();
                }
            }
        }
    };

    @WorkerThread
    public final void releaseEngine() {
        DebugAsserts.assertTrue(!ThreadUtils.isMainThread());
        TraceLog2.info(this.getLogTag(), "hit, is start: " + this.engineInited);
        if (this.engineInited) {
            this.engineInited = false;
            // Drops a startCheckTask still pending from the last init, so it cannot set started
            // after the release.
            LegoAppHolder.getHandler().removeCallbacks(this.startCheckTask);
            long bgn = System.currentTimeMillis();
            int ret = MultiScreen.release();
            TraceLog2.info(this.getLogTag(), "release result: " + ret + ", time cost: " + (System.currentTimeMillis() - bgn));
        }
    }

    @MainThread
    public final void requestStop() {
        DebugAsserts.assertTrue(ThreadUtils.isMainThread());
        TraceLog2.info(this.getLogTag(), "hit, is start: " + this.started);
        this.started = false;
        // Removed here as well, because releaseEngine removes it only when the engine was inited.
        LegoAppHolder.getHandler().removeCallbacks(this.startCheckTask);
        // Both pending START and STOP are cancelled, so the single STOP sent with delay 0 is the
        // last engine action queued.
        this.handler.cancelMessages(MyHandler.MethodType.START_UPNP_ENGINE);
        this.handler.cancelMessages(MyHandler.MethodType.STOP_UPNP_ENGINE);
        this.handler.sendDelayed(MyHandler.MethodType.STOP_UPNP_ENGINE, 0);
    }

    public final String getLogTag() {
        return TraceLog2.identityHex(this);
    }
}
