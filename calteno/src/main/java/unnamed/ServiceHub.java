/*
 * Hub for a service layer that combines ARouter lookup with a ServiceDispatcher registry. init
 * sets up both, after which requests go through the registry either on the calling thread (call)
 * or on ThreadManager queue 1 (asyncCall). The volatile initialized flag gates loadService, call
 * and asyncCall; before init succeeds, they report an error instead of doing work. Each request
 * wraps the caller's callback in a TimedCallback built with the monitor field as it stands at that
 * moment. If the first init attempt throws, one retry is posted to ThreadManager queue 2.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.service.hub.ServiceCallback;
import com.calteno.open.service.hub.config.Error;
import com.calteno.open.service.hub.core.IServiceHub;
import com.calteno.open.service.hub.monitor.IServiceMonitor;
import com.calteno.open.service.hub.protocol.IService;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ServiceHub implements IServiceHub {
    private static transient IpChange $ipChange;
    /**
     * Volatile so that a true value written by doInit, possibly on the retry thread, is seen by
     * callers on other threads.
     */
    public volatile boolean initialized;
    /**
     * Only the init paths null-check it before use. It is also passed as is to
     * TimedCallback.create, so a monitor set later is not attached to callbacks created earlier.
     */
    public IServiceMonitor monitor;
    /**
     * Created in doInit and null until initialization succeeds, which is why loadService checks
     * initialized before using it.
     */
    public ServiceModuleLoader loader;
    /**
     * Created together with the hub but initialized only in doInit. It holds the services that
     * requests are dispatched to and the group names reported by getServices.
     */
    public final ServiceDispatcher registry = new ServiceDispatcher();

    @Override
    public <T extends IService> void loadService(Class<T> cls, String serviceName, String groupName) {
        com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3132")) {
            ipChange.ipc$dispatch("3132", new Object[]{this, cls, serviceName, groupName});
            return;
        }
        // Before init, failWith is called and nothing is loaded.
        if (!initialized) {
            AssertUtil.failWith("init failed, please init first");
            return;
        }
        loader.load(serviceName, groupName, cls);
    }

    @Override
    public <T extends IService> T getService(String serviceName) {
        com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2774")) {
            return (T) ipChange.ipc$dispatch("2774", new Object[]{this, serviceName});
        }
        // Unlike loadService, this name lookup goes to the registry without checking initialized.
        return registry.findService(serviceName);
    }

    @Override
    public <T extends IService> T getService(Class<? extends T> cls) {
        com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2677")) {
            return(T) ipChange.ipc$dispatch("2677", new Object[]{this, cls});
        }
        // Lookup by class goes through ARouter rather than the registry, so it depends on
        // ARouter.init having run in doInit.
        return (T) ARouter.getInstance().navigation(cls);
    }

    @Override
    public List<String> getServices() {
        com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2913")) {
            return (List<String>) ipChange.ipc$dispatch("2913", new Object[]{this});
        }
        // These group names are also what containService searches.
        return registry.getGroupNames();
    }

    @Override
    public boolean containService(String service) {
        com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2623")) {
            return ((Boolean) ipChange.ipc$dispatch("2623", new Object[]{this, service})).booleanValue();
        }
        // A null or empty name is answered with false without touching the registry.
        if (TextUtils.isEmpty(service)) {
            return false;
        }
        return registry.getGroupNames().contains(service);
    }

    @Override
    public <T> void asyncCall(final Request2<T> request, ServiceCallback callback) {
        com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2471")) {
            ipChange.ipc$dispatch("2471", new Object[]{this, request, callback});
            return;
        }
        // The callback is wrapped before the checks, so the init and illegal-request errors below
        // also pass through the TimedCallback.
        final ServiceCallback timedCallback = TimedCallback.create(request, callback, monitor);
        if (!initialized) {
            ServiceLogger.warn("please init");
            notifyError(Error.SERVICE_INIT_ERROR, timedCallback);
        } else if (request == null) {
            notifyError(Error.SERVICE_ILLEGAL_REQUEST, timedCallback);
        } else {
            // The dispatch happens later on ThreadManager queue 1, after asyncCall has returned to
            // its caller.
            ThreadManager.postTo(1, new Runnable() {
                private static transient IpChange $ipChange;

                @Override // java.lang.Runnable
                public void run() {
                    com.android.alibaba.ip.runtime.IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "2233")) {
                        ipChange2.ipc$dispatch("2233", new Object[]{this});
                        return;
                    }
                    // The static getRegistry accessor reaches the enclosing hub's registry from
                    // inside the anonymous Runnable.
                    ServiceHub.getRegistry(ServiceHub.this).dispatch(request, timedCallback);
                }
            });
        }
    }

    @Override
    public <T> void call(Request2<T> request, ServiceCallback callback) {
        com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2540")) {
            ipChange.ipc$dispatch("2540", new Object[]{this, request, callback});
            return;
        }
        TimedCallback timedCallback = TimedCallback.create(request, callback, monitor);
        if (!initialized) {
            ServiceLogger.warn("please init");
            notifyError(Error.SERVICE_INIT_ERROR, timedCallback);
        } else if (request == null) {
            notifyError(Error.SERVICE_ILLEGAL_REQUEST, timedCallback);
        } else {
            // Dispatches on the caller's thread; results reach the original callback only through
            // the TimedCallback wrapper.
            this.registry.dispatch(request, timedCallback);
        }
    }

    /**
     * Passes the error's code and message to onError; a null callback makes this a no-op.
     */
    public final void notifyError(Error error, ServiceCallback callback) {
        com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3207")) {
            ipChange.ipc$dispatch("3207", new Object[]{this, error, callback});
        } else if (callback != null) {
            callback.onError(error.getCode(), error.getMessage());
        }
    }

    @Override
    public void setMonitor(IServiceMonitor monitor) {
        com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3464")) {
            ipChange.ipc$dispatch("3464", new Object[]{this, monitor});
        } else {
            this.monitor = monitor;
        }
    }

    @Override // com.calteno.open.service.hub.core.IServiceHub
    public void init(final Application application) {
        com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2921")) {
            ipChange.ipc$dispatch("2921", new Object[]{this, application});
            return;
        }
        // Once initialized is true, further init calls return at once without touching ARouter or
        // the registry again.
        if (initialized) {
            return;
        }
        // The counter starts at 1 for the first attempt; the retry's incrementAndGet makes the
        // second attempt report 2 to the monitor.
        final AtomicInteger initCount = new AtomicInteger(1);
        try {
            doInit(application, initCount.get());
        } catch (Exception ex) {
            // On failure the exception is reported, System.gc is requested and a single retry is
            // posted to ThreadManager queue 2. That retry runs safeInit, which catches its own
            // failure and does not post another attempt.
            AssertUtil.reportFatal(ex);
            System.gc();
            ThreadManager.postTo(2, new Runnable() {
                private static transient IpChange $ipChange;

                @Override // java.lang.Runnable
                public void run() {
                    com.android.alibaba.ip.runtime.IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "2314")) {
                        ipChange2.ipc$dispatch("2314", new Object[]{this});
                        return;
                    }
                    ServiceHub.retryInit(ServiceHub.this, application, initCount.incrementAndGet());
                }
            });
        }
    }

    /**
     * Static accessors that let the anonymous Runnables reach the registry and safeInit.
     */
    public static ServiceDispatcher getRegistry(ServiceHub serviceHub) {
        return serviceHub.registry;
    }

    public static void retryInit(ServiceHub serviceHub, Application application, int attemptCount) {
        serviceHub.safeInit(application, attemptCount);
    }

    /**
     * Runs doInit but catches failures: the exception is reported and, when a monitor is set,
     * passed to monitorStartError. A failure before initialized is set leaves it false, so later
     * requests keep getting the init error.
     */
    public final void safeInit(Application application, int attemptCount) {
        com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3247")) {
            ipChange.ipc$dispatch("3247", new Object[]{this, application, Integer.valueOf(attemptCount)});
            return;
        }
        try {
            doInit(application, attemptCount);
        } catch (Exception ex) {
            AssertUtil.reportFatal(ex);
            if (this.monitor != null) {
                this.monitor.monitorStartError(ex);
            }
        }
    }

    public final void doInit(Application application, int attemptCount) {
        com.android.alibaba.ip.runtime.IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3006")) {
            ipChange.ipc$dispatch("3006", new Object[]{this, application, Integer.valueOf(attemptCount)});
            return;
        }
        // When FeatureSwitch.isEnabled returns true, ARouter debug mode is opened before
        // ARouter.init runs.
        if (FeatureSwitch.isEnabled()) {
            ARouter.openDebug();
        }
        ARouter.init(application);
        this.registry.init();
        this.loader = new ServiceModuleLoader();
        // initialized is set only after ARouter, the registry and the loader are ready, so a
        // reader that sees true can use all three.
        this.initialized = true;
        // attemptCount tells the monitor which attempt succeeded: 1 for the first init, 2 for the
        // posted retry.
        if (this.monitor != null) {
            this.monitor.monitorStartSuccess(attemptCount);
        }
    }
}
