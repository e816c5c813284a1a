/*
 * Tracks the DLNA renderers currently reported by the MultiScreen engine and tells registered
 * listeners when that list changes. Worker threads post added or removed device ids through
 * MyHandler, and the handler thread calls refreshDevs, which re-reads the engine's clients and
 * reports the difference. search starts an engine search and a search for recently used devices,
 * then opens a six-second "simulated search" window that lasts while its stop message is pending.
 * Losing connectivity, or release, empties the list, cancels queued work and notifies listeners.
 * The single instance is created by init, fetched by getInstance and torn down by destroy.
 */
package com.yunos.tvhelper.youku.dlna.biz.devs;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renretra.tv.lib.ali_tvsharelib.all.connex.ConnExDef;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AppStatObserver;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ConnectivityMgr;
import com.youku.multiscreen.Client;
import com.youku.multiscreen.MultiScreen;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;
import com.yunos.tvhelper.youku.dlna.biz.entry.DlnaEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

import unnamed.DebugAsserts;
import unnamed.NetworkAvailabilityMonitor;
import unnamed.RuntimeConfig;
import unnamed.ThreadManager;
import unnamed.TraceLog2;

public class DlnaDevs implements DlnaPublic.IDlnaDevs {

    /**
     * Moves work onto the thread whose Looper this handler is bound to; each message's what is a
     * MethodType ordinal and its obj is the varargs array.
     */
    public static class MyHandler extends Handler {

        public static enum MethodType {
            ON_DEV_ADDED,
            ON_DEV_REMOVED,
            SIMULATED_DEV_SEARCH_STOP,
            DELAY_SEARCH,
        }

        private DlnaDevs owner;

        public MyHandler(DlnaDevs dlnaDevs) {
            DebugAsserts.assertTrue(null != dlnaDevs);
            this.owner = dlnaDevs;
        }

        /**
         * The varargs arrive as an Object[], which handleMessage casts back and reads by index, so
         * ON_DEV_ADDED and ON_DEV_REMOVED must be given the device id as their first argument.
         */
        public void enqueue(MethodType methodType, Object... arrayobj) {
            Message message = this.obtainMessage(methodType.ordinal(), arrayobj);
            this.sendMessage(message);
        }

        public void enqueueDelayed(MethodType methodType, int delay, Object... arrayobj) {
            Message message = this.obtainMessage(methodType.ordinal(), arrayobj);
            this.sendMessageDelayed(message, delay);
        }

        /**
         * Only pending messages count; once handleMessage has taken a message it is no longer
         * pending.
         */
        public boolean isPending(MethodType methodType) {
            return this.hasMessages(methodType.ordinal());
        }

        public void cancelAll() {
            for (MethodType mt : MethodType.values()) {
                this.removeMessages(mt.ordinal());
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Decodes what by indexing values(), which matches the ordinal() used when enqueueing.
            MethodType methodType = MethodType.values()[msg.what];
            Object[] arrayObj = (Object[]) msg.obj;
            if (MethodType.ON_DEV_ADDED == methodType) {
                this.owner.refreshOnDevAdded((String) arrayObj[0]);
            } else if (MethodType.ON_DEV_REMOVED == methodType) {
                this.owner.refreshOnDevRemoved((String) arrayObj[0]);
            } else if (MethodType.SIMULATED_DEV_SEARCH_STOP == methodType) {
                this.owner.stopSimulatedSearch();
            } else if (MethodType.DELAY_SEARCH == methodType) {
                this.owner.search();
            }
        }

    }

    private static DlnaDevs instance;

    private LinkedList<DlnaPublic.IDlnaDevsListener> listeners = new LinkedList<>();
    /**
     * Replaced wholesale by refreshDevs rather than edited in place, and otherwise only cleared.
     */
    private List<Client> devs = new LinkedList<>();
    /**
     * Ids already passed to recordDevInfo; it only grows, so each id is recorded once for this
     * instance's lifetime.
     */
    private HashSet<String> devUuids = new HashSet<>();

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds this
     * object, so init must run on a thread that has one.
     */
    private DlnaDevs.MyHandler handler = new DlnaDevs.MyHandler(this);
    /**
     * Set by search on the calling thread and cleared by the second pool runnable, so it is
     * volatile to make the clear visible to the next search call.
     */
    private volatile boolean searching;

    public static void init() {
        DebugAsserts.assertTrue(null == instance);
        instance = new DlnaDevs();
    }

    public static void destroy() {
        if (null != instance) {
            DlnaDevs dlnaDevs = instance;
            instance = null;
            dlnaDevs.release();
        }
    }

    public static DlnaDevs getInstance() {
        DebugAsserts.assertTrue(null != instance);
        return instance;
    }

    private DlnaDevs() {
        TraceLog2.info(this.getTag(), "hit");
        // Both listeners stay registered until release removes them.
        NetworkAvailabilityMonitor.getInstance().addListener(this.connExListener);
        AppStatObserver.getInstance().addListener(this.appStatListener);
    }

    @Override
    public void clearCache() {
        if (null != this.devs) {
            this.devs.clear();
        }
    }

    @Override
    public List<Client> devs() {
        // The view wraps the current list object; because refreshDevs swaps in a new list, a view
        // taken earlier keeps showing the old devices.
        return Collections.unmodifiableList(this.devs);
    }

    @Nullable
    @Override
    public Client getDevByUuidIf(String deviceUuid) {
        // Ids are compared case-insensitively; the first match wins and null means no device has
        // that id.
        for (Client dev : this.devs) {
            if (dev.getDeviceUuid().equalsIgnoreCase(deviceUuid)) {
                return dev;
            }
        }
        return null;
    }

    @Override
    public boolean isInSimulatedSearching() {
        // True from the moment search queues the six-second stop message until the handler
        // dispatches it.
        return this.handler.isPending(MyHandler.MethodType.SIMULATED_DEV_SEARCH_STOP);
    }

    private void release() {
        TraceLog2.info(this.getTag(), "hit");
        // All listeners are expected to have unregistered before teardown.
        DebugAsserts.assertEmpty(this.listeners.toArray(), "dlna devs listener");
        AppStatObserver.getInstance().removeListener(this.appStatListener);
        NetworkAvailabilityMonitor.getInstance().removeListener(this.connExListener);
        // Reuses the disconnect path to empty the list, cancel queued messages and tell listeners.
        this.connExListener.onConnExUnavailable();
    }

    private List<Client> queryClients() {
        List<Client> filteredDevs = new ArrayList<>();
        List<Client> devs = MultiScreen.getClients();
        // A null result from the engine is treated as no devices.
        if (null == devs) {
            devs = new ArrayList<>();
        }
        for (Client dev : devs) {
            if (!dev.checkValid()) {
                TraceLog2.warn(this.getTag(), "invalid dev: " + dev.toString());
                continue;
            }
            // Only clients passing checkValid are kept, each as a new Client built from the
            // engine's one.
            filteredDevs.add(new Client(dev));
        }
        return filteredDevs;
    }

    private void recordDevInfo(Client dev) {
        String deviceUuid = dev.getDeviceUuid();
        if (!this.devUuids.contains(deviceUuid)) {
            this.devUuids.add(deviceUuid);
            Properties prop = new Properties();
            dev.toUtProp(prop, "dev_info");
        }
    }

    private void notifySearchState(boolean isStart) {
        TraceLog2.info(this.getTag(), "hit, is start: " + isStart);
        // Iterates over an array snapshot so a listener may register or unregister during its
        // callback without disturbing the loop.
        Object[] arrayObj = this.listeners.toArray();
        for (Object o : arrayObj) {
            if (o instanceof DlnaPublic.IDlnaDevsListenerEx) {
                // Only IDlnaDevsListenerEx listeners hear search start and stop; plain listeners
                // are skipped.
                if (isStart) {
                    ((DlnaPublic.IDlnaDevsListenerEx) o).onDevSearchStart();
                } else {
                    ((DlnaPublic.IDlnaDevsListenerEx) o).onSimulatedDevSearchStop();
                }
            }
        }
    }

    @WorkerThread
    public void postDevAdded(String deviceUuid) {
        // The id is not used to patch the list; the handler thread responds with a full
        // refreshDevs.
        this.handler.enqueue(MyHandler.MethodType.ON_DEV_ADDED, deviceUuid);
    }

    private void refreshOnDevAdded(String deviceUuid) {
        TraceLog2.info(this.getTag(), "hit: " + deviceUuid + ", engine start: " + DlnaEntry.getInstance().isEngineStarted());
        // Notifications that arrive while the engine is stopped are dropped rather than queued.
        if (DlnaEntry.getInstance().isEngineStarted()) {
            this.refreshDevs();
        }
    }

    @Override
    public void registerListener(DlnaPublic.IDlnaDevsListener listener) {
        DebugAsserts.assertTrue(null != listener);
        // Registering the same listener twice trips a debug assertion.
        DebugAsserts.assertWithMessage("duplicated register", !this.listeners.contains(listener));
        this.listeners.add(listener);
        // Replays every current device to a new extended listener so it starts with the same
        // picture as earlier listeners.
        if (listener instanceof DlnaPublic.IDlnaDevsListenerEx) {
            for (Client dev : this.devs) {
                ((DlnaPublic.IDlnaDevsListenerEx) listener).onDevAdded(dev);
            }
        }
        listener.onDevsChanged();
        // A listener registered during the simulated window is also told a search is running, but
        // it only hears the stop if it is still registered when the window ends.
        if (this.isInSimulatedSearching() && listener instanceof DlnaPublic.IDlnaDevsListenerEx) {
            ((DlnaPublic.IDlnaDevsListenerEx) listener).onDevSearchStart();
        }
    }

    @WorkerThread
    public void postDevRemoved(String deviceUuid) {
        this.handler.enqueue(MyHandler.MethodType.ON_DEV_REMOVED, deviceUuid);
    }

    @Override
    public void search() {
        // Each check returns early: engine not started, a simulated window already open, discovery
        // disabled by the config value "none", or a previous search call whose runnables have not
        // finished.
        if (!DlnaEntry.getInstance().isEngineStarted()) {
            TraceLog2.info(this.getTag(), "skip search, not start");
            return;
        }
        if (this.isInSimulatedSearching()) {
            TraceLog2.info(this.getTag(), "skip search, already in simulated searching");
            return;
        }
        String cfg = RuntimeConfig.getInstance().getString("DLNA_DISCOVER_SOURCES", "");
        if (cfg.equalsIgnoreCase("none")) {
            TraceLog2.info(this.getTag(), "will not search by Appcfgs");
            return;
        }
        if (this.searching) {
            TraceLog2.info(this.getTag(), "skip search, already in searching.");
            return;
        }
        this.searching = true;

        // The first runnable blocks in MultiScreen.search and only logs its result and time;
        // exceptions from it are caught.
        ThreadManager.runOnThreadPoolThen(new Runnable() {
                                              @Override
                                              public void run() {
                                                  try {
                                                      long tickStart = SystemClock.elapsedRealtime();
                                                      int ret = MultiScreen.search();
                                                      long cost = SystemClock.elapsedRealtime() - tickStart;
                                                      TraceLog2.info(DlnaDevs.this.getTag(), "MultiScreen.search() ret: "
                                                                         + ret + " cost: " + cost);
                                                  } catch (Exception e) {
                                                  }
                                              }
                                          },
                new Runnable() {
                    // searchRecentDesUrls asserts it is on the main thread, so this second
                    // runnable is expected to run there.
                    @Override
                    public void run() {
                        try {
                            long tickStart = SystemClock.elapsedRealtime();
                            DlnaRecentDevs.getInstance().searchRecentDesUrls();
                            long cost = SystemClock.elapsedRealtime() - tickStart;
                            TraceLog2.info(DlnaDevs.this.getTag(), "DlnaRecentDevs.getInst().search() cost: "
                                               + cost);
                            // Queues the stop before notifying listeners, so
                            // isInSimulatedSearching already reads true inside their
                            // onDevSearchStart.
                            DlnaDevs.this.handler.enqueueDelayed(MyHandler.MethodType.SIMULATED_DEV_SEARCH_STOP, 1000 * 6);
                            DlnaDevs.this.notifySearchState(true);
                        } catch (Exception e) {
                        }
                        // Outside the try, so searching is cleared even if the recent-device
                        // search throws.
                        DlnaDevs.this.searching = false;
                    }
                });
    }

    @Override
    public void searchDevDesUrl(DlnaPublic.DlnaDiscoverSource source, List<String> desUrls) {
        DebugAsserts.assertTrue(null != source);
        DebugAsserts.assertTrue(null != desUrls);
        TraceLog2.info(this.getTag(), "source: " + source
                           + ", enabled: " + source.isEnabled()
                           + ", urls: " + JSON.toJSONString(desUrls));
        // One JSONObject is reused; each loop turn overwrites "desUrl" and serialises it at once,
        // so urls [u1, u2] yield result ["{\"desUrl\":\"u1\"}", "{\"desUrl\":\"u2\"}"], a list of
        // JSON strings.
        List<String> jsonStrs = new LinkedList<>();
        JSONObject json = new JSONObject();
        for (String desUrl : desUrls) {
            json.put("desUrl", desUrl);
            jsonStrs.add(json.toString());
        }
        JSONObject root = new JSONObject();
        root.put("result", jsonStrs);
        // A disabled source is still logged, but nothing is sent; the source's ordinal is passed
        // as its numeric id.
        if (source.isEnabled()) {
            MultiScreen.downloadDeviceDesUrls(source.ordinal(),
                root.toJSONString());
        }
    }

    private void refreshOnDevRemoved(String deviceUuid) {
        TraceLog2.info(this.getTag(), "hit: " + deviceUuid + ", engine start: " + DlnaEntry.getInstance().isEngineStarted());
        if (DlnaEntry.getInstance().isEngineStarted()) {
            this.refreshDevs();
        }
    }

    public void refreshDevs() {
        // Callers must only refresh while the engine is started.
        DebugAsserts.assertTrue(DlnaEntry.getInstance().isEngineStarted());
        TraceLog2.info(this.getTag(), "hit");
        List<Client> devicesNew = this.queryClients();
        // Set differences using Client.equals: old [A, B] and new [B, C] give added [C] and
        // removed [A].
        List<Client> devsAdded = new ArrayList<>(devicesNew);
        devsAdded.removeAll(this.devs);
        for (Client dev : devsAdded) {
            TraceLog2.info(this.getTag(), "added dev: " + dev.toString());
            this.recordDevInfo(dev);
        }
        List<Client> devsRemoved = new ArrayList<>(this.devs);
        devsRemoved.removeAll(devicesNew);
        for (Client dev : devsRemoved) {
            TraceLog2.info(this.getTag(), "removed dev: " + dev.toString());
        }
        // Swapped in before any callback, so a listener calling devs() sees the new list.
        this.devs = devicesNew;
        Object[] arrayObj = this.listeners.toArray();
        for (Object o : arrayObj) {
            if (o instanceof DlnaPublic.IDlnaDevsListenerEx) {
                for (Client cd : devsAdded) {
                    ((DlnaPublic.IDlnaDevsListenerEx) o).onDevAdded(cd);
                }
                for (Client cd : devsRemoved) {
                    ((DlnaPublic.IDlnaDevsListenerEx) o).onDevRemoved(cd);
                }
            }
            ((DlnaPublic.IDlnaDevsListener) o).onDevsChanged();
        }
    }

    @Override
    public void unregisterListenerIf(DlnaPublic.IDlnaDevsListener listener) {
        DebugAsserts.assertTrue(null != listener);
        // Removing a listener that was never registered is allowed and does nothing.
        this.listeners.remove(listener);
    }

    public void forceRefresh() {
        DebugAsserts.assertTrue(DlnaEntry.getInstance().isEngineStarted());
        TraceLog2.info(this.getTag(), "hit");
        // search only starts asynchronous work, so the refresh below reads whatever the engine
        // reports at this moment.
        this.search();
        // Emptying the list first makes refreshDevs report every current client as added.
        this.clearCache();
        DebugAsserts.assertTrue(this.devs.isEmpty());
        this.refreshDevs();
    }

    private void stopSimulatedSearch() {
        TraceLog2.info(this.getTag(), "hit");
        // The handler has already taken the stop message, and search refuses to queue another
        // while one is pending, so none should remain.
        DebugAsserts.assertTrue(!this.isInSimulatedSearching());
        this.notifySearchState(false);
    }

    private String getTag() {
        return TraceLog2.identityHex(this);
    }

    private ConnExDef.IConnExListener connExListener = new ConnExDef.IConnExListener() {
        @Override
        public void onConnExAvailable(ConnectivityMgr.ConnectivityType type, boolean is3rdP) {
        }

        @Override
        public void onConnExUnavailable() {
            // Read before cancelAll, which removes the stop message and would make this read
            // false.
            boolean wasInSimulatedSearching = DlnaDevs.this.isInSimulatedSearching();
            DlnaDevs.this.devs.clear();
            // Drops pending device updates, the stop message and any delayed search together.
            DlnaDevs.this.handler.cancelAll();
            if (wasInSimulatedSearching) {
                // The stop message was cancelled, so extended listeners are told the simulated
                // search ended here instead.
                DlnaDevs.this.notifySearchState(false);
            }
            Object[] arrayObj = DlnaDevs.this.listeners.toArray();
            for (Object o : arrayObj) {
                ((DlnaPublic.IDlnaDevsListener) o).onDevsChanged();
            }
        }

    };

    private AppStatObserver.IAppStatListener appStatListener = new AppStatObserver.IAppStatListener() {
        @Override
        public void onAppForeground() {
            TraceLog2.info(DlnaDevs.this.getTag(), "hit");
            // Entering the foreground queues a search after 3000 ms; search still applies all its
            // own checks when it runs.
            DlnaDevs.this.handler.enqueueDelayed(MyHandler.MethodType.DELAY_SEARCH, 1000 * 3);
        }

        @Override
        public void onAppBackground() {
            TraceLog2.info(DlnaDevs.this.getTag(), "hit");
            // Going to the background queues a search with no delay.
            DlnaDevs.this.handler.enqueueDelayed(MyHandler.MethodType.DELAY_SEARCH, 0);
        }

    };

}
