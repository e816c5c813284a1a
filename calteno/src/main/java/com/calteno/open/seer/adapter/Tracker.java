/*
 * Turns tracking calls from the UI into event records and keeps page and spm state in step with
 * what is on screen. Event methods such as click, exposure, heart, play, refresh and state all
 * route into track, which reads page, spm and parameter values on the calling thread and then
 * builds the final log map on a private executor before posting it to the module's store. Page
 * methods forward either to the page watcher or to the spm manager; notifyPageChanged drives both,
 * using isCurrentPage to skip repeats. currentPageIdentity, assigned only by isCurrentPage,
 * remembers the last page seen.
 */
package com.calteno.open.seer.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.adapter.call.CallParamsService;
import com.calteno.open.seer.adapter.event.AbstractEvent;
import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.seer.adapter.event.ExposureEvent;
import com.calteno.open.seer.adapter.event.HeartEvent;
import com.calteno.open.seer.adapter.event.PlayEvent;
import com.calteno.open.seer.adapter.event.RefreshEvent;
import com.calteno.open.seer.adapter.event.StateEvent;
import com.calteno.open.seer.adapter.event.model.SeerPageInfo;
import com.calteno.open.seer.adapter.page.BasePageWatcher;
import com.calteno.open.seer.adapter.page.PageWatcherUtils;
import com.calteno.open.seer.adapter.page.pagedetector.PageWatcherProxy;
import com.calteno.open.seer.adapter.spm.ISpmManager;
import com.calteno.open.seer.adapter.spm.SpmManager;
import com.calteno.open.seer.adapter.spm.SpmModel;
import com.calteno.open.seer.adapter.tracker.EventTrackerManager;
import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.config.ConfigModule;
import com.calteno.open.seer.config.model.ConfigItem;
import com.calteno.open.seer.monitor.IMonitor;
import com.calteno.open.seer.port.SeerConfig;
import com.calteno.open.seer.port.service.IGlobalParamsService;
import com.calteno.open.seer.port.service.IKnife;
import com.calteno.open.seer.port.tracker.IEventItem;
import com.calteno.open.seer.service.IModule;
import com.calteno.open.seer.service.SeerModule;
import com.calteno.open.seer.service.ServiceManager;
import com.calteno.open.seer.tracker.EventItem;
import com.calteno.open.seer.tracker.TrackerLogger;
import com.calteno.open.seer.util.AssertUtil;
import com.calteno.open.seer.util.GsonUtil;
import com.calteno.open.seer.util.ThreadPool;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Each instance is bound to one SeerModule, whose store receives finished events and whose monitor
 * receives monitor calls.
 */
public class Tracker implements ITracker, IMonitor, IModule, ConfigModule.IConfigObserver {

    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * Starts null, so the first isCurrentPage check differs from any non-null page identity.
     */
    public String currentPageIdentity;

    @NonNull
    public SeerModule module;

    public final EventTrackerManager eventTrackerManager;
    public final ISpmManager spmManager;
    public final BasePageWatcher pageWatcher;

    /**
     * Created per Tracker from ThreadPool.createSingleThreadExecutor and named after this class;
     * track hands all event assembly to it.
     */
    public final ExecutorService executor;

    public Tracker(@NonNull SeerModule module2) {
        this.module = module2;
        this.eventTrackerManager = new EventTrackerManager();
        // Obtained from SpmManager.getInstance instead of being built here; notifyPageChanged
        // locks on this object around its disappear/appear pair.
        this.spmManager = SpmManager.getInstance();
        this.pageWatcher = new PageWatcherProxy();
        this.executor = ThreadPool.createSingleThreadExecutor(getClass().getName());
    }

    /**
     * Static bridge that lets the Runnable inside track reach postEvent2 on the outer instance.
     */
    public static void postEvent(Tracker tracker, EventItem eventItem) {
        tracker.postEvent2(eventItem);
    }

    /**
     * Compares obj's unique identity with the stored one and, as a side effect, stores the new
     * identity when they differ. Example: calls with page A, then A, then B return false, true,
     * false, and afterward currentPageIdentity holds B's identity.
     */
    public final boolean isCurrentPage(Object obj) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4436")) {
            return ((Boolean) ipChange.ipc$dispatch("4436", new Object[]{this, obj})).booleanValue();
        }
        String pageUniqueIdentity = PageWatcherUtils.getPageUniqueIdentity(obj);
        boolean equals = TextUtils.equals(this.currentPageIdentity, pageUniqueIdentity);
        if (!equals) {
            this.currentPageIdentity = pageUniqueIdentity;
        }
        return equals;
    }

    /**
     * Only events that are AbstractEvent and return true from uiThread() are asserted to run on
     * the main thread; other IEventItem implementations pass unchecked.
     */
    public final void assertUiThread(IEventItem iEventItem) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4484")) {
            ipChange.ipc$dispatch("4484", new Object[]{this, iEventItem});
            return;
        }
        if ((iEventItem instanceof AbstractEvent) && ((AbstractEvent) iEventItem).uiThread()) {
            AssertUtil.mustInUiThread();
        }
    }

    @Override
    @UiThread
    public void click(ClickEvent clickEvent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4605")) {
            ipChange.ipc$dispatch("4605", new Object[]{this, clickEvent});
            return;
        }
        track(clickEvent);
    }

    /**
     * Last step of track, run on the executor thread: hands the finished EventItem to the store of
     * the module this tracker was built with.
     */
    public final void postEvent2(EventItem eventItem) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6121")) {
            ipChange.ipc$dispatch("6121", new Object[]{this, eventItem});
        } else {
            this.module.getStore().postEvent(eventItem);
        }
    }

    @Override
    @UiThread
    public void exposure(ExposureEvent exposureEvent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4650")) {
            ipChange.ipc$dispatch("4650", new Object[]{this, exposureEvent});
            return;
        }
        track(exposureEvent);
    }

    @Override
    public SpmModel getSpm(int i) {
        // The index goes straight to the spm manager; track reads index 0 for page id, business
        // and page, and indexes 1 and 2 for the values logged as spm_pre and spm_pre_pre.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4745")) {
            return (SpmModel) ipChange.ipc$dispatch("4745", new Object[]{this, Integer.valueOf(i)});
        }
        return this.spmManager.getSpm(i);
    }

    @Override
    public void heart(HeartEvent heartEvent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4756")) {
            ipChange.ipc$dispatch("4756", new Object[]{this, heartEvent});
            return;
        }
        track(heartEvent);
    }

    @Override
    public void init(Context context, SeerConfig seerConfig) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4793")) {
            ipChange.ipc$dispatch("4793", new Object[]{this, context, seerConfig});
        }
    }

    @Override
    public void monitor(MonitorTarget monitorTarget) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4837")) {
            ipChange.ipc$dispatch("4837", new Object[]{this, monitorTarget});
            return;
        }
        this.module.getMonitor().monitor(monitorTarget);
    }

    @Override
    @Deprecated
    public void notifyPageChanged() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4912")) {
            ipChange.ipc$dispatch("4912", new Object[]{this});
            return;
        }
        // This form only notifies the watcher; unlike notifyPageChanged(Activity) it neither
        // checks for a repeated page nor updates spm state or currentPageIdentity.
        this.pageWatcher.notifyPageChanged();
    }

    @Override
    public void onConfigChange(ConfigItem configItem) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5053")) {
            ipChange.ipc$dispatch("5053", new Object[]{this, configItem});
        }
    }

    @Override
    public void onJsPageLoaded(SeerPageInfo seerPageInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5130")) {
            ipChange.ipc$dispatch("5130", new Object[]{this, seerPageInfo});
            return;
        }
        this.pageWatcher.onJsPageLoaded(seerPageInfo);
    }

    @Override
    public void onJsPageUpdate(SeerPageInfo seerPageInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5189")) {
            ipChange.ipc$dispatch("5189", new Object[]{this, seerPageInfo});
            return;
        }
        this.pageWatcher.onJsPageUpdate(seerPageInfo);
    }

    @Override
    @UiThread
    public void pageAppear(Activity activity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5280")) {
            ipChange.ipc$dispatch("5280", new Object[]{this, activity});
            return;
        }
        // Moves only spm state; the page watcher and currentPageIdentity are left as they were, so
        // a later notifyPageChanged with the same activity still runs in full.
        this.spmManager.pageAppear(activity);
    }

    @Override
    @UiThread
    public void pageDisappear() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5650")) {
            ipChange.ipc$dispatch("5650", new Object[]{this});
            return;
        }
        this.spmManager.pageDisappear();
    }

    @Override
    @UiThread
    public void play(PlayEvent playEvent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5656")) {
            ipChange.ipc$dispatch("5656", new Object[]{this, playEvent});
            return;
        }
        track(playEvent);
    }

    @Override
    @UiThread
    public void refresh(RefreshEvent refreshEvent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5793")) {
            ipChange.ipc$dispatch("5793", new Object[]{this, refreshEvent});
            return;
        }
        track(refreshEvent);
    }

    @Override
    @UiThread
    public void registerPageView(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5870")) {
            ipChange.ipc$dispatch("5870", new Object[]{this, view});
            return;
        }
        this.pageWatcher.registerPageView(view);
    }

    @Override
    public void state(StateEvent stateEvent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5954")) {
            ipChange.ipc$dispatch("5954", new Object[]{this, stateEvent});
            return;
        }
        track(stateEvent);
    }

    /**
     * Records one event in two phases: values that can change as the user navigates (spm entries,
     * page and type overrides, dynamic params, server time) are read here on the calling thread,
     * and the log map is assembled later on the executor, so a page switch after this call does
     * not change what is logged for it.
     */
    @Override
    @UiThread
    public void track(final IEventItem iEventItem) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6006")) {
            ipChange.ipc$dispatch("6006", new Object[]{this, iEventItem});
        } else if (SeerEnvironment.sEnable || SeerEnvironment.sDebug) {
            assertUiThread(iEventItem);
            final EventItem eventItem = new EventItem();
            final IGlobalParamsService globalParamsService = ServiceManager.getService(IGlobalParamsService.class);
            final Map handleEventArgs = this.eventTrackerManager.handleEventArgs(iEventItem);
            final Map handleBizArgs = this.eventTrackerManager.handleBizArgs(iEventItem);
            final String handleBizPage = this.eventTrackerManager.handleBizPage(iEventItem);
            final String handleBizType = this.eventTrackerManager.handleBizType(iEventItem);
            // Captured now but copied into a new HashMap on the worker, so the puts below never
            // modify the map the service returned.
            final Map dynamicParams = globalParamsService.getDynamicParams();
            SpmModel spm = this.spmManager.getSpm(0);
            final String pageId = spm.getPageId();
            // A non-empty biz type or page from the event wins over the spm values; for example an
            // empty or null handleBizType falls back to spm.getBusiness(), while a value such as
            // "order" replaces it.
            final String business = !TextUtils.isEmpty(handleBizType) ? handleBizType : spm.getBusiness();
            final String page = !TextUtils.isEmpty(handleBizPage) ? handleBizPage : spm.getPage();
            final String spm2 = this.spmManager.getSpm(1).getSpm();
            final String spm3 = this.spmManager.getSpm(2).getSpm();
            // Taken at call time, so the event's timestamp reflects when it was tracked, not when
            // the worker got to it.
            final long serverTimeMillion = ServiceManager.getService(IKnife.class).getServerTimeMillion();
            this.executor.execute(new Runnable() {
                private static transient /* synthetic */ IpChange $ipChange;

                @Override
                public void run() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "4397")) {
                        ipChange.ipc$dispatch("4397", new Object[]{this});
                        return;
                    }
                    // Fetched on the worker rather than captured, and asserted to be non-null.
                    eventItem.staticParamsMap = globalParamsService.getStaticParams();
                    AssertUtil.mustOk(eventItem.staticParamsMap != null);
                    // The dynamic params are copied first and the fixed keys are put afterward, so
                    // a dynamic param sharing a key such as event_id is overwritten by the event's
                    // own value.
                    Map hashMap = new HashMap(dynamicParams);
                    // Event and biz arguments are stored as JSON strings, not as nested maps.
                    hashMap.put("event_args", GsonUtil.toJson(handleEventArgs));
                    hashMap.put("event_id", iEventItem.eventId());
                    hashMap.put("biz_args", GsonUtil.toJson(handleBizArgs));
                    // Unlike the captured values, the call parameter is read when the worker runs,
                    // not when track was called.
                    hashMap.put("call", CallParamsService.getInstance().get());
                    hashMap.put("page_id", pageId);
                    hashMap.put("biz_type", business);
                    hashMap.put("biz_page", page);
                    hashMap.put("spm_pre", spm2);
                    hashMap.put("spm_pre_pre", spm3);
                    eventItem.time = serverTimeMillion;
                    eventItem.logObject = hashMap;
                    eventItem.category = iEventItem.logCategory();
                    // The event id appears twice: in its original type under event_id in the map,
                    // and as a string on the item itself.
                    eventItem.eventId = String.valueOf(iEventItem.eventId());
                    // Logged before posting, so the log shows the same item that reaches the
                    // store.
                    TrackerLogger.log(eventItem);
                    Tracker.postEvent(Tracker.this, eventItem);
                }
            });
        }
    }

    @Override
    @UiThread
    public void unregisterPageView(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6132")) {
            ipChange.ipc$dispatch("6132", new Object[]{this, view});
            return;
        }
        this.pageWatcher.unregisterPageView(view);
    }

    @Override
    @UiThread
    public void updateModuleAndElement(SeerPageInfo seerPageInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6215")) {
            ipChange.ipc$dispatch("6215", new Object[]{this, seerPageInfo});
            return;
        }
        this.spmManager.updateModuleAndElement(seerPageInfo);
    }

    @Override
    @UiThread
    public void updateNextPageProperties(SeerPageInfo seerPageInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6287")) {
            ipChange.ipc$dispatch("6287", new Object[]{this, seerPageInfo});
            return;
        }
        this.spmManager.updateNextPageProperties(seerPageInfo);
    }

    @Override
    @UiThread
    public void updatePageProperties(SeerPageInfo seerPageInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6373")) {
            ipChange.ipc$dispatch("6373", new Object[]{this, seerPageInfo});
            return;
        }
        this.spmManager.updatePageProperties(seerPageInfo);
    }

    @Override
    @UiThread
    public void updatePageProperties(@NonNull Object obj, @NonNull SeerPageInfo seerPageInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6515")) {
            ipChange.ipc$dispatch("6515", new Object[]{this, obj, seerPageInfo});
            return;
        }
        String currentPageUniqueIdentity = PageWatcherUtils.getPageUniqueIdentity(obj);
        BasePageWatcher basePageWatcher = this.pageWatcher;
        // Properties are applied only when obj is the page the watcher currently treats as active;
        // this compares with the watcher's identity, not with currentPageIdentity, and updates for
        // any other page are dropped.
        if (TextUtils.equals(basePageWatcher != null ? basePageWatcher.getCurrentPageUniqueIdentity() : null, currentPageUniqueIdentity)) {
            this.spmManager.updatePageProperties(obj, seerPageInfo);
        }
    }

    @Override
    @UiThread
    public void notifyPageChanged(Activity activity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4947")) {
            ipChange.ipc$dispatch("4947", new Object[]{this, activity});
            return;
        }
        //重复页面
        if (isCurrentPage(activity)) {
            return;
        }
        // Order matters: the watcher's identity is updated first, then the old page is told it
        // disappeared before the new one appears, and spm state is closed for the old page before
        // it is opened for the new one.
        pageWatcher.updatePageUniqueIdentity(activity);
        pageWatcher.notifyPageDisappear();
        pageWatcher.notifyPageAppear(activity);
        //spm相关
        synchronized (spmManager) {
            spmManager.pageDisappear();
            spmManager.pageAppear(activity);
        }
    }

    @Override
    @UiThread
    public void pageAppear(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5444")) {
            ipChange.ipc$dispatch("5444", new Object[]{this, view});
            return;
        }
        // Like the Activity form, this touches only spm state and leaves the watcher and
        // currentPageIdentity alone.
        this.spmManager.pageAppear(view);
    }

    @Override
    @UiThread
    public void pageAppear(SeerPageInfo seerPageInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5459")) {
            ipChange.ipc$dispatch("5459", new Object[]{this, seerPageInfo});
            return;
        }
        // Page info given directly, without a view or activity, is likewise passed only to the spm
        // manager.
        this.spmManager.pageAppear(seerPageInfo);
    }

    @Override
    @UiThread
    public void notifyPageChanged(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5039")) {
            ipChange.ipc$dispatch("5039", new Object[]{this, view});
            return;
        }
        //重复页面
        if (isCurrentPage(view)) {
            return;
        }
        // Same sequence as the Activity form; views and activities share currentPageIdentity and
        // the watcher, so switching between a view page and an activity page counts as a change
        // whenever their identities differ.
        pageWatcher.updatePageUniqueIdentity(view);
        pageWatcher.notifyPageDisappear();
        pageWatcher.notifyPageAppear(view);
        //spm相关
        synchronized (spmManager) {
            spmManager.pageDisappear();
            spmManager.pageAppear(view);
        }
    }
}
