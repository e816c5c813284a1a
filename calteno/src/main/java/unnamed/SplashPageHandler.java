/*
 * Coordinates the blocking splash displays: the ISplashPageService extensions sorted by priority
 * and an optional boot popup service. needProcess must run first, because it is the only place
 * that picks activeService. showSplash then starts both displays, combines their outcomes and
 * reports one boolean to the caller's callback, bounded by a configured timeout and disposed on
 * ON_DESTROY. Reported failures go through reportError, which logs, reports and still finishes the
 * callback with false. getBlockingTime and reportMonitor feed the longer of the two blocking times
 * into monitoring.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.homeimpl.splash.RxCallback;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.boot.IBootPopupBlockingSplashService;
import com.calteno.open.service.module.services.splash.IBlockingSplashService;
import com.calteno.open.service.module.services.splash.ISplashPageService;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class SplashPageHandler {
    private static transient IpChange $ipChange;
    @NonNull
    public final List<ISplashPageService> services = new ArrayList<>();
    @Nullable
    public final IBootPopupBlockingSplashService bootPopupService;
    /**
     * Stays null until needProcess finds a service that needs processing. showActiveService and
     * getBlockingTime treat null as nothing to show and zero blocking time.
     */
    public ISplashPageService activeService;

    public SplashPageHandler() {
        for (ISplashPageService service : ExtensionLoader.load(ISplashPageService.class)) {
            services.add(service);
        }
        /// 按 priority 从小到大排序
        Collections.sort(services, (o1, o2) -> {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "21232")) {
                return (Integer) change.ipc$dispatch("21232", new Object[]{o1, o2});
            }
            // Collections.sort is stable, so services with equal priority keep the order in which
            // ExtensionLoader returned them.
            return Integer.valueOf(o1.priority()).compareTo(o2.priority());
        });
        bootPopupService = ServiceManager.Companion.getService(IBootPopupBlockingSplashService.class);

    }

    /**
     * Static bridge used by the error consumer in showSplash, which passes the outer instance
     * explicitly.
     */
    public static void reportFailure(SplashPageHandler splashPageHandler, IBlockingSplashService.Callback callback, String msg, Throwable e) {
        splashPageHandler.reportError(callback, msg, e);
    }

    /**
     * 用来展示当前生效的闪屏
     *
     * @return 是否打开了新页面的回调
     */
    @NonNull
    public final Observable<Boolean> showActiveService(@Nullable Map<String, Object> params) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21081")) {
            return (Observable) change.ipc$dispatch("21081", new Object[]{this, params});
        }
        // Each branch ends in emitAndComplete, either from the service's callback or at once with
        // false when no service is active. The zip in showSplash therefore gets a value from this
        // side unless the service never calls back.
        RxCallback<Boolean> result = new RxCallback<Boolean>("ReplaySubject");
        Observable<Boolean> resultObserver = result.getSubject();
        if (activeService != null) {
            activeService.showIfNeeded(new IBlockingSplashService.Callback() {
                private static transient IpChange $ipChange;

                @Override
                public void onFinished(boolean openNewPage) {
                    IpChange change1 = $ipChange;
                    if (AndroidInstantRuntime.support(change1, "20955")) {
                        change1.ipc$dispatch("20955", new Object[]{this, openNewPage});
                        return;
                    }
                    result.emitAndComplete(openNewPage);
                }
            }, params);
        } else {
            // Completing with false right away lets the zip proceed without waiting for the
            // timeout.
            result.emitAndComplete(false);
        }
        return resultObserver;
    }

    /**
     * 启动弹窗与当前生效闪屏二者中较长的阻塞耗时
     **/
    public final long getBlockingTime() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21096")) {
            return (Long) change.ipc$dispatch("21096", new Object[]{this});
        }
        // A missing service counts as 0 ms. For example, a popup blocking 1500 and an active
        // service blocking 3000 give 3000.
        long bootPopupServiceBlockingTime = bootPopupService != null ? bootPopupService.getBlockingTime() : 0;
        long activeServiceBlockingTime = activeService != null ? activeService.getBlockingTime() : 0;
        return Math.max(bootPopupServiceBlockingTime, activeServiceBlockingTime);
    }

    /**
     * 用来展示启动弹窗
     *
     * @return 是否打开了新页面的回调
     */
    @NonNull
    public final Observable<Boolean> showBootPopup(@Nullable Map<String, Object> params) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21127")) {
            return (Observable) change.ipc$dispatch("21127", new Object[]{this, params});
        }
        RxCallback<Boolean> result = new RxCallback<Boolean>("ReplaySubject");
        Observable<Boolean> resultObserver = result.getSubject();
        // Same pattern as showActiveService, keyed on the boot popup service instead of
        // activeService.
        if (bootPopupService != null) {
            bootPopupService.showIfNeeded(new IBlockingSplashService.Callback() {
                private static transient IpChange $ipChange;

                @Override
                public void onFinished(boolean openNewPage) {
                    IpChange change1 = $ipChange;
                    if (AndroidInstantRuntime.support(change1, "20900")) {
                        change1.ipc$dispatch("20900", new Object[]{this, openNewPage});
                        return;
                    }
                    result.emitAndComplete(openNewPage);
                }
            }, params);

        } else {
            result.emitAndComplete(false);
        }
        return resultObserver;
    }

    /**
     * 配置的超时时间（未配置时为 2000ms）放大 1.1 倍
     */
    public final long getConfigTimeout() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21164")) {
            return (Long) change.ipc$dispatch("21164", new Object[]{this});
        }
        // The lookup is given 2000 as its default, and a null result is also replaced by 2000.
        Long timeout = AguaManagerImpl.getInstance().getDictValue("boot", "get_config_data_timeout", 2000L);
        if (timeout == null) {
            timeout = 2000L;
        }
        // The cast truncates the scaled value: the default 2000 becomes 2200, and 3000 becomes
        // 3300.
        return (long) (timeout * 1.1);
    }

    public final void reportError(@NonNull IBlockingSplashService.Callback callback, String tips, @Nullable Throwable throwable) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21187")) {
            change.ipc$dispatch("21187", new Object[]{this, callback, tips, throwable});
            return;
        }
        // Log.getStackTraceString returns an empty string for a null throwable, so the message
        // then holds only the tips and the separator.
        String msg = tips + " --- " + Log.getStackTraceString(throwable);

        TrackerLogger2.error("splash", "ad").message(msg).tag("splash_handler").log();
        BizExceptionTracker.report("splash", "ad", "splash_handler", "-1", msg);
        // The callback is finished with false before the fatal report, so the caller has its
        // answer before reportFatal is reached.
        callback.onFinished(false);

        if (null != throwable) {
            AssertUtil.reportFatal(throwable);
        }
    }

    public boolean needProcess() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21295")) {
            return (Boolean) change.ipc$dispatch("21295", new Object[]{this});
        }
        // The first non-null service in priority order whose needProcess returns true is chosen,
        // and later services are not asked. If none matches, activeService keeps whatever value it
        // already had.
        for (ISplashPageService currentService : services) {
            if (currentService != null && currentService.needProcess()) {
                activeService = currentService;
                break;
            }
        }
        TrackerLogger2.info("splash", "ad").message("mActiveService = " + activeService).tag("splash_handler").log();
        // Because of short-circuiting, the boot popup's needProcess is consulted only when no
        // active service was found.
        return activeService != null || (bootPopupService != null && bootPopupService.needProcess());
    }

    public void showSplash(@NonNull LifecycleOwner lifecycleOwner, @NonNull IBlockingSplashService.Callback callback, @Nullable Map<String, Object> params) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21323")) {
            change.ipc$dispatch("21323", new Object[]{this, lifecycleOwner, callback, params});
            return;
        }
        // Both displays are started here, before zip subscribes, so the active service and the
        // boot popup are triggered without either waiting for the other.
        Observable<Boolean> activeResult = showActiveService(params);
        Observable<Boolean> bootPopupResult = showBootPopup(params);
        try {
            // zip waits for a value from both sides and emits true if either opened a new page.
            // For example, false from the active service and true from the popup yields true. If
            // the pair does not arrive within getConfigTimeout milliseconds, timeout signals a
            // TimeoutException to the error consumer.
            Observable.zip(activeResult, bootPopupResult, (openActiveService, openbootPopup) -> {
                IpChange change1 = $ipChange;
                if (AndroidInstantRuntime.support(change1, "21287")) {
                    return (Boolean) change1.ipc$dispatch("21287", new Object[]{openActiveService, openbootPopup});
                }
                Boolean trueValue = Boolean.TRUE;
                return (trueValue.equals(openActiveService) || trueValue.equals(openbootPopup));
            }).timeout(getConfigTimeout(), TimeUnit.MILLISECONDS)
                    // 页面销毁时解除订阅
                    .to(AutoDisposeBinder.bindOwner(lifecycleOwner, Lifecycle.Event.ON_DESTROY))
                    .subscribe(new Consumer<Boolean>() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void accept(Boolean openNewPage) throws Throwable {
                            IpChange change1 = $ipChange;
                            if (AndroidInstantRuntime.support(change1, "20847")) {
                                change1.ipc$dispatch("20847", new Object[]{this, openNewPage});
                                return;
                            }
                            TrackerLogger2.debug("splash", "ad").message("SplashPageHandler 通知闪屏页是否已打开新页面，结果为：" + openNewPage).tag("splash_handler").log();
                            callback.onFinished(Boolean.TRUE.equals(openNewPage));
                        }
                    }, new Consumer<Throwable>() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void accept(Throwable throwable) throws Throwable {
                            IpChange change1 = $ipChange;
                            if (AndroidInstantRuntime.support(change1, "20882")) {
                                change1.ipc$dispatch("20882", new Object[]{this, throwable});
                                return;
                            }
                            String msg = "SplashPageHandler 处理异常,通知闪屏不会打开新页面,异常原因：";
                            // A TimeoutException from the timeout operator gets its own message,
                            // and any other error keeps the generic one. Both end in
                            // reportFailure, which finishes the callback with false.
                            if (throwable instanceof TimeoutException) {

                                msg = "SplashPageHandler 中 callback 一直不回调，触发兜底超时逻辑，关闭闪屏页";

                            }
                            reportFailure(SplashPageHandler.this, callback, msg, throwable);
                        }
                    });
        } catch (Throwable throwable) {
            // Only exceptions thrown synchronously while assembling and subscribing the chain land
            // here. The handle_splash_exception switch, true by default, decides between reporting
            // them with a false result and rethrowing them.
            boolean enableCatchException = AguaManagerImpl.getInstance().getDictValue("common_config", "handle_splash_exception", Boolean.TRUE);
            // 开关关闭时直接抛出异常
            if (enableCatchException) {
                reportError(callback, " rx异常 ", throwable);
            } else {
                throw throwable;
            }

        }

    }

    /**
     * 上报闪屏阻塞耗时监控
     */
    public void reportMonitor() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21342")) {
            change.ipc$dispatch("21342", new Object[]{this});
            return;
        }
        int code = 0;
        // Example: a blocking time of 2500 ms against the default timeout of 2200 ms reports
        // error_code 408 with cost_time 2500.
        long blockTime = getBlockingTime();
        long now = TimeProvider2.getInstance().now();
        // error_code is 408 only when the blocking time exceeds the configured timeout; otherwise
        // it is 0. cost_time always carries blockTime.
        if (blockTime > getConfigTimeout()) {
            code = 408;
        }
        MonitorTarget monitorTarget = MonitorTargetFactory.create("boot_block", "preload").put("error_code", String.valueOf(code)).putLong("cost_time", blockTime).build();
        Seer.getMonitorTracker().monitor(monitorTarget);
    }
}
