/*
 * Gives static access to the tracking module. init sets up SeerEnvironment and stores a SeerModule
 * built from the application and config, and the getters then return that module's tracker,
 * monitor and JS tracker. Each getter asserts that both are ready but, if the module is still
 * null, returns a fallback whose methods only log, so callers always receive an object. The
 * lifecycle manager and the service registry are reached without going through the module.
 */
package com.calteno.open.seer.adapter;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.seer.adapter.event.ExposureEvent;
import com.calteno.open.seer.adapter.event.HeartEvent;
import com.calteno.open.seer.adapter.event.PlayEvent;
import com.calteno.open.seer.adapter.event.RefreshEvent;
import com.calteno.open.seer.adapter.event.StateEvent;
import com.calteno.open.seer.adapter.event.model.SeerPageInfo;
import com.calteno.open.seer.adapter.js.IJsTracker;
import com.calteno.open.seer.adapter.spm.SpmModel;
import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.liferecycle.ILifecycleManager;
import com.calteno.open.seer.liferecycle.LifecycleManager;
import com.calteno.open.seer.monitor.IMonitor;
import com.calteno.open.seer.port.IService;
import com.calteno.open.seer.port.SeerConfig;
import com.calteno.open.seer.port.tracker.IEventItem;
import com.calteno.open.seer.service.SeerModule;
import com.calteno.open.seer.service.ServiceManager;
import com.calteno.open.seer.util.AssertUtil;
import com.calteno.open.seer.util.Log;

import org.json.JSONObject;

public class Seer {

    /**
     * Null until init runs; init replaces it on every call.
     */
    @Nullable
    public static SeerModule seerModule;

    // Fallback implementations returned when no module has been set up; they only log
    @NonNull
    public static final IMonitor defaultMonitor = new IMonitor() {
        @Override
        public void monitor(MonitorTarget target) {
            Log.e("Seer", "统计打点失败" + target.toString());
        }
    };

    /**
     * Every method only logs; the one method with a return value, getSpm, returns an empty
     * SpmModel so callers never see null.
     */
    public static final ITracker defaultTracker = new ITracker() {
        @Override
        public void refresh(RefreshEvent event) {
            Log.e("Seer", "null impl");
        }

        @Override
        public void updatePageProperties(SeerPageInfo pageData) {
            Log.e("Seer", "null impl");
        }

        @Override
        public void updatePageProperties(Object rootContainerView, SeerPageInfo pageData) {
            Log.e("Seer", "null impl");
        }

        @Override
        public void exposure(ExposureEvent event) {
            Log.e("Seer", "null impl");
        }

        @Override
        public void click(ClickEvent event) {
            Log.e("Seer", "null impl");
        }

        @Override
        public void play(PlayEvent event) {
            Log.e("Seer", "null impl");
        }

        @Override
        public void state(StateEvent event) {
            Log.e("Seer", "null impl");
        }

        @Override
        public void heart(HeartEvent event) {
            Log.e("Seer", "null impl");
        }

        @Override
        public void notifyPageChanged() {
            Log.e("Seer", "null impl");
        }

        @Override
        public void notifyPageChanged(Activity activity) {
            Log.e("Seer", "null impl");
        }

        @Override
        public void notifyPageChanged(View rootContainerView) {
            Log.e("Seer", "null impl");
        }

        @Override
        public void onJsPageLoaded(SeerPageInfo pageData) {
            Log.e("Seer", "null impl");
        }

        @Override
        public void onJsPageUpdate(SeerPageInfo pageData) {
            Log.e("Seer", "null impl");
        }

        @Override
        public SpmModel getSpm(int spmB) {
            Log.e("Seer", "null impl");
            // A new empty model on each call, so changes a caller makes to it are not shared.
            return new SpmModel();
        }

        @Override
        public void track(IEventItem event) {
            Log.e("Seer", "null impl");
        }

        @Override
        public void updateModuleAndElement(SeerPageInfo pageData) {
            Log.e("Seer", "null impl");
        }

        @Override
        public void updateNextPageProperties(SeerPageInfo nextPageData) {
            Log.e("Seer", "null impl");
        }

        @Override
        public void registerPageView(View rootContainerView) {
            Log.e("Seer", "null impl");
        }

        @Override
        public void unregisterPageView(View rootContainerView) {
            Log.e("Seer", "null impl");
        }

        @Override
        public void pageAppear(Activity activity) {
            Log.e("Seer", "null impl");
        }

        @Override
        public void pageAppear(SeerPageInfo seerPageInfo) {
            Log.e("Seer", "null impl");
        }

        @Override
        public void pageAppear(View pageView) {
            Log.e("Seer", "null impl");
        }

        @Override
        public void pageDisappear() {
            Log.e("Seer", "null impl");
        }
    };

    /**
     * Used by getJsTracker when there is no module; both methods only log.
     */
    public static final IJsTracker defaultJsTracker = new IJsTracker() {
        @Override
        public void track(String pageId, JSONObject param) {
            Log.e("Seer", "null impl");
        }

        @Override
        public void pageUpdate(String pageId, JSONObject param) {
            Log.e("Seer", "null impl");
        }
    };

    @NonNull
    public static IJsTracker getJsTracker() {
        AssertUtil.mustOk(SeerEnvironment.isInitialized());
        AssertUtil.mustOk(seerModule != null);
        // The null check still runs after the assertions, so a missing module gives the fallback
        // rather than a null return.
        return seerModule != null ? seerModule.getJsTracker() : defaultJsTracker;
    }

    public static ILifecycleManager getLifecycleManager() {
        // Does not depend on init or on seerModule.
        return LifecycleManager.getInstance();
    }

    @NonNull
    public static IMonitor getMonitorTracker() {
        AssertUtil.mustOk(SeerEnvironment.isInitialized());
        AssertUtil.mustOk(seerModule != null);
        return seerModule != null ? seerModule.getMonitor() : defaultMonitor;
    }

    @Nullable
    public static SeerModule getSeerModule() {
        // Unlike the other getters this one neither asserts nor falls back, and returns null
        // before init.
        return seerModule;
    }

    @NonNull
    public static ITracker getTracker() {
        AssertUtil.mustOk(SeerEnvironment.isInitialized());
        AssertUtil.mustOk(seerModule != null);
        return seerModule != null ? seerModule.getTracker() : defaultTracker;
    }

    @UiThread
    public static void init(@NonNull Application application, @NonNull SeerConfig seerConfig) {
        // init must be called on the UI thread, and before any getter or updateConfig.
        AssertUtil.mustInUiThread();
        SeerEnvironment.init(application, seerConfig);
        // The environment is set up first and the module is built after it; calling init again
        // builds a new module and drops the old one.
        seerModule = new SeerModule(application, seerConfig);
    }

    public static boolean isInitialized() {
        // Requires the same two conditions that the getters assert, so callers can check readiness
        // before calling them.
        return SeerEnvironment.isInitialized() && seerModule != null;
    }

    public static void registerService(Class<? extends IService> clazz, IService service) {
        // Goes straight to ServiceManager, so services can be registered before init.
        ServiceManager.setService(clazz, service);
    }

    public static void updateConfig(String configStr) {
        AssertUtil.mustOk(SeerEnvironment.isInitialized());
        AssertUtil.mustOk(seerModule != null);
        // Without a module the new config string is dropped and nothing is stored for later.
        if (seerModule != null) {
            seerModule.getConfig().updateConfig(configStr);
        }
    }

}
