/*
 * A single shared instance, obtained through getInstance, sets up FlutterBoost and passes its
 * route pushes and engine start to stored callbacks. setCallbacks has to run before initialize,
 * which checks both callbacks. initialize asks FlutterSafeStrategy whether to build an engine. If
 * so, it marks creation and runs recovery before setupFlutterBoost; when the engine starts, it
 * schedules an engine check and notifies both callbacks. Otherwise it flushes the timer and may
 * report a retry. setupFlutterBoost passes an asset's text as the only engine argument.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostConfig;
import com.idlefish.flutterboost.FlutterBoostDelegate;
import com.calteno.open.flutter.interfaces.IEngineInitSuccessCallBack;
import com.calteno.open.flutter.interfaces.IEngineStartCallBack;
import com.calteno.open.flutter.interfaces.IOpenPageCallBack;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sets up FlutterBoost and forwards its route and engine start callbacks.
 */
public class FlutterBoostManager {
    // When set and supporting a method id, calls are dispatched to it instead.
    private static transient IpChange $ipChange;
    /**
     * The delegate reads this on every route push, so a later setCallbacks redirects later pushes;
     * while it is null, pushes are dropped.
     */
    public IOpenPageCallBack openPageCallBack;
    /**
     * Notified in onStart, after the engineStartCallBack passed to initialize.
     */
    public IEngineInitSuccessCallBack engineInitSuccessCallBack;

    public static FlutterBoostManager getInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "893")) {
            return (FlutterBoostManager) change.ipc$dispatch("893", new Object[0]);
        }
        // Holder is initialized by the JVM on first access, so the instance is created lazily and
        // only once, even with concurrent callers.
        return Holder.INSTANCE;
    }

    public void addSnapshotParams(Map<String, Object> params) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "563")) {
            change.ipc$dispatch("563", new Object[]{this, params});
            return;
        }
        // The config default is "1", so the snapshot entries are added unless the config returns
        // something else; Intrinsics.areEqual also handles a null result.
        if (Intrinsics.areEqual(AguaManagerImpl.getInstance().getValue("enable_flutter_draw_snapshot", "1"), (Object) "1")) {
            // params must be mutable, because entries are put into it in place.
            params.put("need_draw_snapshot", true);
            params.put("remove_snapshot_delay_time", 800);
        }
    }

    /**
     * Must run before initialize, which checks that both fields are set.
     */
    public void setCallbacks(IOpenPageCallBack openCb, IEngineInitSuccessCallBack initCb) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "710")) {
            change.ipc$dispatch("710", new Object[]{this, openCb, initCb});
            return;
        }
        this.openPageCallBack = openCb;
        this.engineInitSuccessCallBack = initCb;
    }

    public void initialize(AppConfig3 appConfig, IEngineStartCallBack engineStartCallBack) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "770")) {
            change.ipc$dispatch("770", new Object[]{this, appConfig, engineStartCallBack});
            return;
        }
        if (openPageCallBack == null || engineInitSuccessCallBack == null) {
            AssertUtil.failWith("init method must be called first");
        }

        Logger4.log("FlutterLoginPlugin", "initBoost");
        // start is called only on the engine-setup branch and stop only in onStart; the other
        // branch calls flush without a start.
        PerformanceTimer performanceTimer = new PerformanceTimer();
        final FlutterSafeStrategy strategy = FlutterSafeStrategy.getInstance();

        // When the strategy says not to initialize Flutter, nothing runs, not even the retry
        // report.
        if (!strategy.isInitFlutter()) {
            return;
        }

        // Setup is tried if the strategy asks for fallback or appConfig is enabled; otherwise only
        // the reporting branch runs.
        if (strategy.shouldUseFallback() || appConfig.isEnabled()) {

            // Returns without any setup when the strategy already reports Flutter as available.
            if (strategy.isFlutterAvailable()) {
                return;
            }

            // Engine creation is marked and crash recovery runs before setupFlutterBoost, so both
            // come ahead of any onStart callback.
            strategy.markEngineCreating();

            strategy.recoverIfCrashed();

            performanceTimer.start();
            setupFlutterBoost(appConfig.getApplication(), new FlutterBoost.Callback() {
                private static transient IpChange $ipChange;

                @Override
                public void onStart(FlutterEngine engine) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "32")) {
                        change.ipc$dispatch("32", new Object[]{this, engine});
                        return;
                    }
                    // In onStart: schedule the strategy's engine check, stop the timer, then
                    // notify the start callback and the init-success callback, in that order.
                    strategy.scheduleEngineCheck();

                    performanceTimer.stop();

                    // engineStartCallBack is captured from the initialize argument and may be
                    // null.
                    if (engineStartCallBack != null) {
                        engineStartCallBack.onStart(engine);
                    }
                    if (FlutterBoostManager.this.engineInitSuccessCallBack != null) {
                        FlutterBoostManager.this.engineInitSuccessCallBack.onEngineInitSuccess();
                    }
                }
            });
        } else {
            performanceTimer.flush();
            reportAuthorization();
        }
    }

    public final void setupFlutterBoost(Application application, FlutterBoost.Callback callback) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "847")) {
            change.ipc$dispatch("847", new Object[]{this, application, callback});
            return;
        }
        // hummerAK stays empty if reading throws; the fatal is reported, and the emptiness check
        // below then takes the failure branch.
        String hummerAK = "";
        try {
            hummerAK = AssetFileReader.readAssetText("user_authorization.cc");
        } catch (Exception e) {
            AssertUtil.reportFatal(e);
        }
        // TextUtils.isEmpty treats null and "" alike, so a null read result also reaches failWith.
        if (!TextUtils.isEmpty(hummerAK)) {
            FlutterBoostConfig config = new FlutterBoostConfig.Builder()
                    .setArgs(new String[]{hummerAK})
                    .build();
            // The anonymous delegate keeps FlutterBoostManager.this, so pushes use whatever
            // callback the instance holds at that moment.
            FlutterBoost.instance().setup(application, new FlutterBoostDelegate() {
                private static transient IpChange $ipChange;

                @Override
                public void pushNativeRoute(BundleConfig config) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "336")) {
                        change.ipc$dispatch("336", new Object[]{this, config});
                    } else if (FlutterBoostManager.this.openPageCallBack != null) {
                        FlutterBoostManager.this.openPageCallBack.openNativePage(config);
                    }
                }

                @Override
                public void pushFlutterRoute(BundleConfig config) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "238")) {
                        change.ipc$dispatch("238", new Object[]{this, config});
                    } else if (FlutterBoostManager.this.openPageCallBack != null) {
                        FlutterBoostManager.this.openPageCallBack.openFlutterPage(config);
                    }
                }
            }, callback, config);
        } else {
            // FlutterBoost setup is skipped on this branch, so the callback passed in is not
            // invoked from here.
            AssertUtil.failWith("hummerAk not found");
        }
    }

    public final void reportAuthorization() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "947")) {
            change.ipc$dispatch("947", new Object[]{this});
            return;
        }
        FlutterSafeStrategy strategy = FlutterSafeStrategy.getInstance();
        // The retry report with "0" goes out only when the strict fallback check passes.
        if (!strategy.shouldUseFallbackStrict()) {
            return;
        }

        FlutterSafeStrategy2.reportRetry("0");
    }

    public static final class Holder {
        public static final FlutterBoostManager INSTANCE = new FlutterBoostManager();

        private Holder() {}
    }
}
